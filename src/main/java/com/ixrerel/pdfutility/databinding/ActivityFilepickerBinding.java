/*
 * Abstract binding of the file picker screen, with typed fields for the floating action button,
 * the frame that hosts fragments, and the included toolbar. No variables are declared, and
 * ActivityFilepickerBindingImpl fills the fields.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed views of activity_filepicker; it has no variables.
 */
public abstract class ActivityFilepickerBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Bound from the included toolbar layout, unlike the two plain views.
   */
  @NonNull
  public final ToolbarFilepickerBinding toolbarview;

  protected ActivityFilepickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, FrameLayout fragmentContainer,
      ToolbarFilepickerBinding toolbarview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.fragmentContainer = fragmentContainer;
    this.toolbarview = toolbarview;
  }
}
