/*
 * Abstract binding of the add-images screen. Its public final fields give typed access to six
 * views, and ActivityAddimagetopdfBindingImpl fills them from the inflated layout. With no
 * variables there is nothing to bind, so the screen reads these fields and sets listeners and
 * adapters itself.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrerel.pdfutility.R;

/**
 * Typed views of activity_addimagetopdf. It has no variables: the screen sets its listeners itself.
 */
public abstract class ActivityAddimagetopdfBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSelectFile;

  @NonNull
  public final FloatingActionButton fabCreatePdfFile;

  @NonNull
  public final RecyclerView rvSelectedImages;

  /**
   * A binding of the included toolbar layout rather than a View; its own fields reach the
   * toolbar's children.
   */
  @NonNull
  public final ToolBarBinding toolbarview;

  @NonNull
  public final TextView tvAddImages;

  @NonNull
  public final TextView tvSelectedFileLocation;

  protected ActivityAddimagetopdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSelectFile, FloatingActionButton fabCreatePdfFile, RecyclerView rvSelectedImages,
      ToolBarBinding toolbarview, TextView tvAddImages, TextView tvSelectedFileLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectFile = btnSelectFile;
    this.fabCreatePdfFile = fabCreatePdfFile;
    this.rvSelectedImages = rvSelectedImages;
    this.toolbarview = toolbarview;
    this.tvAddImages = tvAddImages;
    this.tvSelectedFileLocation = tvSelectedFileLocation;
  }

  @NonNull
  public static ActivityAddimagetopdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent. The default component is passed because no adapter instance is needed.
    return ViewDataBinding.<ActivityAddimagetopdfBinding>inflateInternal(inflater, R.layout.activity_addimagetopdf, null, false, DataBindingUtil.getDefaultComponent());
  }
}
