// Stand-in for gragwithflowlayout's DragItemTouchCallBack: an ItemTouchHelper callback that lets the adapter decide which items drag and moves them on a long press; not the real library.
package com.develop.rth.gragwithflowlayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragItemTouchCallBack extends ItemTouchHelper.Callback {
    private final ItemTouchHelperAdapter mAdapter;

    public DragItemTouchCallBack(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    /** Drag directions come from the adapter; swiping is off. */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        int dragFlags = position == RecyclerView.NO_POSITION ? 0 : mAdapter.movementFlags(position);
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        mAdapter.onItemMove(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
