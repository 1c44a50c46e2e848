/*
 * Shows the picked images as draggable rows and reorders the list it was given as the rows move.
 * setSelectedData hands in the list, and the adapter keeps that same object, so each onItemMove
 * swap changes the caller's list directly. A press on a row's handle goes out through
 * OnStartDragListener, so the screen's ItemTouchHelper can start dragging. ReorderHelperCallback
 * then calls onItemMove for each step and onReorderCompleted on release.
 */
package com.ixrerel.pdfutility.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.pdfutility.adapter.utils.OnStartDragListener;
import com.ixrerel.pdfutility.databinding.ListItemImageDraggableBinding;
import com.ixrerel.pdfutility.model.MultiSelectedImages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picked images, one row each, in the order the PDF pages will get. Touching a row's handle
 * starts its drag; ReorderHelperCallback moves the rows and reports the drop.
 */
public class ReorderAdapter extends RecyclerView.Adapter<ReorderAdapter.ViewHolder> {
    private final Context context;
    private final OnStartDragListener dragListener;
    /**
     * Run by onReorderCompleted each time a dragged row is released.
     */
    private final Runnable onReorderCompleted;
    private List<MultiSelectedImages> selectedData = new ArrayList<>();

    public ReorderAdapter(Context context, OnStartDragListener dragListener, Runnable onReorderCompleted) {
        this.context = context;
        this.dragListener = dragListener;
        this.onReorderCompleted = onReorderCompleted;
    }

    /**
     * Shows this list; drags reorder the list itself.
     */
    public void setSelectedData(List<MultiSelectedImages> selectedData) {
        // Stored, not copied: onItemMove rearranges this same list object.
        this.selectedData = selectedData;
    }

    public Uri getImagePath(int position) {
        // Throws IndexOutOfBoundsException when position is outside 0 to getItemCount() - 1.
        return selectedData.get(position).getUri();
    }

    void onItemMove(int fromPosition, int toPosition) {
        // Only the two positions trade places, so the size and contents stay the same.
        // notifyItemMoved lets RecyclerView move the row rather than rebind the whole list.
        Collections.swap(selectedData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    void onReorderCompleted() {
        onReorderCompleted.run();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemImageDraggableBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvImageName.setText(selectedData.get(position).getName());
        holder.binding.tvDragHandle.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN starts the drag, so it begins the moment the handle is pressed.
            // Returning false leaves the event unconsumed.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(holder);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return selectedData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ListItemImageDraggableBinding binding;

        ViewHolder(ListItemImageDraggableBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
