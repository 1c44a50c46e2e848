package com.ixrerel.pdfutility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixrerel.pdfutility.R;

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

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMain2Binding>inflateInternal(inflater, R.layout.activity_main2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMain2Binding bind(@NonNull View view) {
    return (ActivityMain2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main2);
  }
}
