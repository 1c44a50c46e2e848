/*
 * Gives one file-list row typed access to its five views. inflate creates a row by asking the data
 * binding library for the concrete subclass. That subclass finds the views and passes them, in
 * alphabetical field order, to the protected constructor, which stores each once.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.R;

/**
 * Typed views of item_file_browser, one row of a file list: icon, name, details, a check box
 * for multi-select and a "more" button.
 */
public abstract class ItemFileBrowserBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvFileDetails;

  @NonNull
  public final TextView tvFileName;

  /**
   * Parameter order is alphabetical by field name: cbSelect, ivFileIcon, ivMore, tvFileDetails,
   * tvFileName.
   */
  protected ItemFileBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, ImageView ivFileIcon, ImageView ivMore, TextView tvFileDetails,
      TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.ivFileIcon = ivFileIcon;
    this.ivMore = ivMore;
    this.tvFileDetails = tvFileDetails;
    this.tvFileName = tvFileName;
  }

  @NonNull
  public static ItemFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false lets the row's layout parameters resolve against
    // that parent without adding the row to it.
    return ViewDataBinding.<ItemFileBrowserBinding>inflateInternal(inflater, R.layout.item_file_browser, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
