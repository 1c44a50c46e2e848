/*
 * Gives typed access to the one ListView of the folder-list layout. The static inflate passes the
 * layout id to the data binding library, which builds the concrete subclass. That subclass finds
 * the view and hands it to the protected constructor, which stores it once, so the field is never
 * replaced.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.R;

/**
 * Typed views of document_select_layout, the folder list of the file pickers.
 */
public abstract class DocumentSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  protected DocumentSelectLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @NonNull
  public static DocumentSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated view is not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<DocumentSelectLayoutBinding>inflateInternal(inflater, R.layout.document_select_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
