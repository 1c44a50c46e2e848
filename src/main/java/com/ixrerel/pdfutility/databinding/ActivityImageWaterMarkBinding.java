/*
 * Declares a typed, non-null reference to each named view of the watermark screen's layout, plus a
 * bindable ImageWatermarkActivity handler. A concrete subclass supplies the views through the
 * protected constructor and implements setHandler. Callers get an instance from the static inflate
 * or bind factories, all of which resolve to R.layout.activity_image_water_mark. The constructor
 * assigns every field once, so the view references stay fixed for the binding's life. Overloads
 * without a component argument fill in DataBindingUtil's default component and forward to the
 * deprecated overloads.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.ui.ImageWatermarkActivity;

public abstract class ActivityImageWaterMarkBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final Button btnSelectFile;

  @NonNull
  public final EditText etWatermarkAt;

  @NonNull
  public final FloatingActionButton fabApplyWatermark;

  @NonNull
  public final FrameLayout flSelectWatermarkImage;

  @NonNull
  public final ImageView ivWatermarkImage;

  @NonNull
  public final LinearLayout llWatermarkImage;

  @NonNull
  public final LinearLayout llWatermarkOpacity;

  @NonNull
  public final LinearLayout llWatermarkPageAt;

  @NonNull
  public final LinearLayout llWatermarkSize;

  @NonNull
  public final LinearLayout llWatermarkType;

  @NonNull
  public final RadioButton rbAllPages;

  @NonNull
  public final RadioButton rbSpecificPages;

  @NonNull
  public final RadioButton rbWatermarkCustomSize;

  @NonNull
  public final RadioButton rbWatermarkSizeFitScreen;

  @NonNull
  public final RadioGroup rgPageseletionType;

  @NonNull
  public final RadioGroup rgWatermarkSizeSelection;

  @NonNull
  public final Spinner spWatermarkImageSize;

  @NonNull
  public final Spinner spWatermarkOpacity;

  @NonNull
  public final Spinner spWatermarkType;

  @NonNull
  public final TextInputLayout textInputLayoutWatermarkAt;

  /**
   * Holds the toolbar's own binding rather than its View, so the toolbar's inner views are reached
   * through this object.
   */
  @NonNull
  public final ToolBarBinding toolbarview;

  @NonNull
  public final TextView tvBrowseImage;

  @NonNull
  public final TextView tvSelectedFileLocation;

  @Bindable
  protected ImageWatermarkActivity mHandler;

  protected ActivityImageWaterMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, Button btnSelectFile, EditText etWatermarkAt,
      FloatingActionButton fabApplyWatermark, FrameLayout flSelectWatermarkImage,
      ImageView ivWatermarkImage, LinearLayout llWatermarkImage, LinearLayout llWatermarkOpacity,
      LinearLayout llWatermarkPageAt, LinearLayout llWatermarkSize, LinearLayout llWatermarkType,
      RadioButton rbAllPages, RadioButton rbSpecificPages, RadioButton rbWatermarkCustomSize,
      RadioButton rbWatermarkSizeFitScreen, RadioGroup rgPageseletionType,
      RadioGroup rgWatermarkSizeSelection, Spinner spWatermarkImageSize, Spinner spWatermarkOpacity,
      Spinner spWatermarkType, TextInputLayout textInputLayoutWatermarkAt,
      ToolBarBinding toolbarview, TextView tvBrowseImage, TextView tvSelectedFileLocation) {
    // _localFieldCount tells the base class how many observable fields to track, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnSelectFile = btnSelectFile;
    this.etWatermarkAt = etWatermarkAt;
    this.fabApplyWatermark = fabApplyWatermark;
    this.flSelectWatermarkImage = flSelectWatermarkImage;
    this.ivWatermarkImage = ivWatermarkImage;
    this.llWatermarkImage = llWatermarkImage;
    this.llWatermarkOpacity = llWatermarkOpacity;
    this.llWatermarkPageAt = llWatermarkPageAt;
    this.llWatermarkSize = llWatermarkSize;
    this.llWatermarkType = llWatermarkType;
    this.rbAllPages = rbAllPages;
    this.rbSpecificPages = rbSpecificPages;
    this.rbWatermarkCustomSize = rbWatermarkCustomSize;
    this.rbWatermarkSizeFitScreen = rbWatermarkSizeFitScreen;
    this.rgPageseletionType = rgPageseletionType;
    this.rgWatermarkSizeSelection = rgWatermarkSizeSelection;
    this.spWatermarkImageSize = spWatermarkImageSize;
    this.spWatermarkOpacity = spWatermarkOpacity;
    this.spWatermarkType = spWatermarkType;
    this.textInputLayoutWatermarkAt = textInputLayoutWatermarkAt;
    this.toolbarview = toolbarview;
    this.tvBrowseImage = tvBrowseImage;
    this.tvSelectedFileLocation = tvSelectedFileLocation;
  }

  /**
   * The subclass implementation decides whether assigning a handler triggers a rebind.
   */
  public abstract void setHandler(@Nullable ImageWatermarkActivity Handler);

  @Nullable
  public ImageWatermarkActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityImageWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the four-argument overload with the default component. With attachToRoot true the
    // inflated view is added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImageWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates through the base class helper, which builds the binding for this layout id, and
    // returns it typed.
    return ViewDataBinding.<ActivityImageWaterMarkBinding>inflateInternal(inflater, R.layout.activity_image_water_mark, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImageWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageWaterMarkBinding>inflateInternal(inflater, R.layout.activity_image_water_mark, root, attachToRoot, component);
  }

  public static ActivityImageWaterMarkBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_image_water_mark; pass that layout's
    // root view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageWaterMarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base helper looks up the binding for this layout id, and the cast narrows the result to
    // this type.
    return (ActivityImageWaterMarkBinding)bind(component, view, R.layout.activity_image_water_mark);
  }
}
