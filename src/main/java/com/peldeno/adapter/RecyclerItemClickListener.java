/*
 * Receives a tapped row's position along with that row's tag object.
 */
package com.peldeno.adapter;

public interface RecyclerItemClickListener {

    void onRecyclerItemClick(int position, Object tag);
}
