// Stand-in for gragwithflowlayout's ItemTouchHelperAdapter: an adapter that moves its items when dragged and says which may move; not the real library.
package com.develop.rth.gragwithflowlayout;

public interface ItemTouchHelperAdapter {
    /** An item was dragged from one adapter position over another. */
    void onItemMove(int fromPosition, int toPosition);

    /** The ItemTouchHelper drag directions allowed for the item at position; 0 means it stays put. */
    int movementFlags(int position);
}
