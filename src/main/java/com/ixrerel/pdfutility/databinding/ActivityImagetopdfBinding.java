/*
 * Declares typed references to the image-to-PDF screen's views and its bindable ImageToPdfActivity
 * handler, filled once by a subclass through the protected constructor. Callers get an instance
 * from the inflate factories, which inflate R.layout.activity_imagetopdf, or from bind, which
 * wraps a view already inflated from that layout. Overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated ones. Every path therefore
 * reaches inflateInternal or the base bind helper with the same layout id.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.ui.ImageToPdfActivity;

/**
 * Typed views of activity_imagetopdf with an ImageToPdfActivity handler. Its list field is
 * rvSelectedFileList, not rvSelectedImages.
 */
public abstract class ActivityImagetopdfBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton fabCreatePdfFile;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView rvSelectedFileList;

  /**
   * Holds the toolbar's own binding, not a raw View.
   */
  @NonNull
  public final ToolBarBinding toolbarview;

  @NonNull
  public final TextView tvAddImages;

  /**
   * Written only by a subclass's setHandler; getHandler returns null until a handler has been set.
   */
  @Bindable
  protected ImageToPdfActivity mHandler;

  protected ActivityImagetopdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, FloatingActionButton fabCreatePdfFile, CoordinatorLayout mainContent,
      RecyclerView rvSelectedFileList, ToolBarBinding toolbarview, TextView tvAddImages) {
    // The subclass passes its count of observed fields, which is 0 when no expression observes
    // data.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.fabCreatePdfFile = fabCreatePdfFile;
    this.mainContent = mainContent;
    this.rvSelectedFileList = rvSelectedFileList;
    this.toolbarview = toolbarview;
    this.tvAddImages = tvAddImages;
  }

  public abstract void setHandler(@Nullable ImageToPdfActivity Handler);

  @Nullable
  public ImageToPdfActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityImagetopdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImagetopdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImagetopdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImagetopdfBinding>inflateInternal(inflater, R.layout.activity_imagetopdf, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImagetopdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImagetopdfBinding>inflateInternal(inflater, R.layout.activity_imagetopdf, root, attachToRoot, component);
  }

  public static ActivityImagetopdfBinding bind(@NonNull View view) {
    // Expects the root view of an activity_imagetopdf inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImagetopdfBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImagetopdfBinding)bind(component, view, R.layout.activity_imagetopdf);
  }
}
