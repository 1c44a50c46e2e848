/*
 * Exposes the clear button and the file list of the recent and favourite files layout as typed
 * fields. inflate lets the data binding library build the concrete subclass. That subclass locates
 * both views and passes them, button first, to the protected constructor, which stores them once.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.R;

public abstract class FragmentRecentFavouritesFilesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClearRecent;

  @NonNull
  public final RecyclerView rvFiles;

  protected FragmentRecentFavouritesFilesBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnClearRecent, RecyclerView rvFiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearRecent = btnClearRecent;
    this.rvFiles = rvFiles;
  }

  @NonNull
  public static FragmentRecentFavouritesFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRecentFavouritesFilesBinding>inflateInternal(inflater, R.layout.fragment_recent_favourites_files, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
