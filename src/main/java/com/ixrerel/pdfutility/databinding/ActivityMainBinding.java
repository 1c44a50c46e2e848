/*
 * Holds the main screen's tab strip, view pager and toolbar binding as public final fields set
 * once by the protected constructor; it has no variables and no setter.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ToolBarBinding toolbarview;

  @NonNull
  public final ViewPager viewpager;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabs, ToolBarBinding toolbarview, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.toolbarview = toolbarview;
    this.viewpager = viewpager;
  }
}
