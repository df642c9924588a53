/*
 * Drives drag reordering of the DragHorizontalAdapter tabs through ItemTouchHelper. Dragging is
 * allowed only while the adapter's isEdit is true. A drag start tints the row, each move is
 * forwarded to itemMove, and when the drag ends the tint is cleared and all click flags are reset.
 */
package com.peldeno.adapter;

import android.graphics.Canvas;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragHorizontalItemCallBack extends ItemTouchHelper.Callback {

    private final DragHorizontalAdapter dragHorizontalAdapter;
    private boolean isEdit;

    public DragHorizontalItemCallBack(DragHorizontalAdapter adapter){
        this.dragHorizontalAdapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        DragHorizontalAdapter.ChannelHolder itemViewHolder = (DragHorizontalAdapter.ChannelHolder) viewHolder;
        // Resets the drag tint to a fully transparent color, and then notifyDataChange rebinds
        // every row so the normal backgrounds return.
        itemViewHolder.name.setBackgroundColor(Color.parseColor("#00ffffff"));
        dragHorizontalAdapter.notifyDataChange();
    }


    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning 0 turns off both drag and swipe, while in edit mode drag works in all four
        // directions and swipe stays off.
        isEdit = ((DragHorizontalAdapter)recyclerView.getAdapter()).isEdit;
        if (!isEdit) {
            return 0;
        } else {
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                    |ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Refreshes the cached flag while the row is actively held or is offset on both axes.
        if((dX != 0 && dY != 0) || isCurrentlyActive){
            isEdit = ((DragHorizontalAdapter)recyclerView.getAdapter()).isEdit;
        }
    }

    /**
     * Left empty because the swipe flags are always 0.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * 拖拽时触发
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target){
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Returning true tells ItemTouchHelper that the move was applied.
        dragHorizontalAdapter.itemMove(fromPosition, toPosition);
        return true;
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the drag state tints the row.
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG){
            RecyclerView.ViewHolder holder = viewHolder;
            DragHorizontalAdapter.ChannelHolder itemViewHolder = (DragHorizontalAdapter.ChannelHolder) holder;
            itemViewHolder.name.setBackgroundColor(Color.parseColor("#e6bf6c"));
        }
    }
}
