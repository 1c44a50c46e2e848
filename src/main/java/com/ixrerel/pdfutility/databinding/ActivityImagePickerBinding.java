/*
 * Holds, as public final fields set once by the protected constructor, the views that a generated
 * subclass looks up in the inflated image picker layout. The toolbar comes in as its own
 * ToolBarBinding rather than a View, so its children are reached through that object. The handler
 * lives in a protected field that only the subclass's setHandler fills.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrerel.pdfutility.ui.ImageToPdfActivity;

/**
 * Typed views of activity_image_picker with an ImageToPdfActivity handler.
 */
public abstract class ActivityImagePickerBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton fabCreatePdfFile;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView rvSelectedImages;

  @NonNull
  public final ToolBarBinding toolbarview;

  @NonNull
  public final TextView tvAddImages;

  @NonNull
  public final TextView tvAddMoreImages;

  /**
   * Protected so the subclass's setHandler can write it directly.
   */
  @Bindable
  protected ImageToPdfActivity mHandler;

  protected ActivityImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, FloatingActionButton fabCreatePdfFile, CoordinatorLayout mainContent,
      RecyclerView rvSelectedImages, ToolBarBinding toolbarview, TextView tvAddImages,
      TextView tvAddMoreImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.fabCreatePdfFile = fabCreatePdfFile;
    this.mainContent = mainContent;
    this.rvSelectedImages = rvSelectedImages;
    this.toolbarview = toolbarview;
    this.tvAddImages = tvAddImages;
    this.tvAddMoreImages = tvAddMoreImages;
  }

  /**
   * Abstract, so each generated subclass decides how a new handler is stored.
   */
  public abstract void setHandler(@Nullable ImageToPdfActivity Handler);
}
