/*
 * Holds the viewer layout's views as public final fields that the protected constructor sets once.
 * These are two ViewPagers, a TabLayout, a message TextView, a LinearLayout, and the toolbar as
 * its own ToolBarBinding. The layout has no variables, so no setter is declared.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Typed references to the views with ids in activity_main2 (the viewer). It has no variables.
 */
public abstract class ActivityMain2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContentBookmark;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolBarBinding toolbarview;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ViewPager vpContentBookmark;

  /**
   * Both pagers share the ViewPager type, so a swapped argument in a subclass still compiles.
   */
  @NonNull
  public final ViewPager vpPages;

  protected ActivityMain2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContentBookmark, TabLayout tabLayout, ToolBarBinding toolbarview,
      TextView tvMessage, ViewPager vpContentBookmark, ViewPager vpPages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContentBookmark = llContentBookmark;
    this.tabLayout = tabLayout;
    this.toolbarview = toolbarview;
    this.tvMessage = tvMessage;
    this.vpContentBookmark = vpContentBookmark;
    this.vpPages = vpPages;
  }
}
