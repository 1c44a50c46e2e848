package com.ixrerel.pdfutility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of tool_bar, whose root is the toolbar itself, so bind works on an include that
 * gives the root another id.
 */
public final class ToolBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolBar;

  private ToolBarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    Toolbar toolBar = (Toolbar) rootView;
    return new ToolBarBinding(toolBar, toolBar);
  }
}
