package com.ixrerel.pdfutility.adapter.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a row's drag handle is touched, so the screen's ItemTouchHelper can start the drag.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
