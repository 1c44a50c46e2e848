/*
 * Exposes the RecyclerView of the all-files layout as a typed field. inflate hands the layout id
 * to the data binding library, which returns the concrete subclass. That subclass passes the view
 * into the protected constructor, which stores it once.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.R;

public abstract class FragmentAllfilessourceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAllFiles;

  protected FragmentAllfilessourceBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvAllFiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAllFiles = rvAllFiles;
  }

  @NonNull
  public static FragmentAllfilessourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentAllfilessourceBinding>inflateInternal(inflater, R.layout.fragment_allfilessource, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
