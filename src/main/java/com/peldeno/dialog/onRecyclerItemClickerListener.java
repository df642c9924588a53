package com.peldeno.dialog;

import android.view.View;

/**
 * Click on an entry of the list and picture dialogs: the tapped view, the entry's data (the text,
 * or the BaseImgBean) and its position.
 */
public interface onRecyclerItemClickerListener {
    void onRecyclerItemClick(View view, Object data, int position);
}
