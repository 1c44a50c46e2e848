/*
 * Gives each entry of the draggable image list typed access to its drag handle and its name text.
 * inflate asks the data binding library for the concrete subclass. That subclass passes the two
 * views, handle first, to the protected constructor, which stores them once.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.R;

/**
 * Typed views of list_item_image_draggable, a row of the image reorder list.
 */
public abstract class ListItemImageDraggableBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDragHandle;

  @NonNull
  public final TextView tvImageName;

  protected ListItemImageDraggableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDragHandle, TextView tvImageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDragHandle = tvDragHandle;
    this.tvImageName = tvImageName;
  }

  @NonNull
  public static ListItemImageDraggableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemImageDraggableBinding>inflateInternal(inflater, R.layout.list_item_image_draggable, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
