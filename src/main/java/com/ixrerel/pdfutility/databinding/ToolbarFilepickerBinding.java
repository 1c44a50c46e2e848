/*
 * Binds the file-picker toolbar, which holds the close and folder-back icons, a title and the
 * storage path text. bind casts the given view to Toolbar, looks up the four children by id
 * beneath it, and hands them to the private constructor. rootView and toolbar end up as the same
 * object, so getRoot and the toolbar field return one view.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ixrerel.pdfutility.R;

/**
 * View binding of toolbar_filepicker, whose root is the toolbar itself, so bind works on an
 * include that gives the root another id.
 */
public final class ToolbarFilepickerBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFolderBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvStoragePath;

  private ToolbarFilepickerBinding(@NonNull Toolbar rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivFolderBack, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvStoragePath) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFolderBack = ivFolderBack;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvStoragePath = tvStoragePath;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFilepickerBinding bind(@NonNull View rootView) {
    // A root that is not a Toolbar fails here with ClassCastException, before any lookup runs.
    Toolbar toolbar = (Toolbar) rootView;
    // Lookups search only the root's subtree, so these ids must sit inside this toolbar; the id
    // toolbar_title fills the toolbarTitle field.
    return new ToolbarFilepickerBinding(toolbar, rootView.findViewById(R.id.ivClose),
        rootView.findViewById(R.id.ivFolderBack), toolbar,
        rootView.findViewById(R.id.toolbar_title), rootView.findViewById(R.id.tvStoragePath));
  }
}
