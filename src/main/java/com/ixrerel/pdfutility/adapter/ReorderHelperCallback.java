/*
 * Connects ItemTouchHelper to a ReorderAdapter. Vertical drags move rows through onItemMove, and
 * the end of each drag calls onReorderCompleted. Swiping is turned off.
 */
package com.ixrerel.pdfutility.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a ReorderAdapter be dragged up and down; a drop reports the reorder as done.
 */
public class ReorderHelperCallback extends ItemTouchHelper.Callback {
    private final ReorderAdapter adapter;

    public ReorderHelperCallback(ReorderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags of 0 mean ItemTouchHelper never swipes a row, so onSwiped stays empty.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // True tells ItemTouchHelper the move was applied, so the dragged row takes the target's
        // place.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // ItemTouchHelper calls clearView once the interaction and its animation end. The callback
        // therefore runs after each release, even one with no move.
        adapter.onReorderCompleted();
    }
}
