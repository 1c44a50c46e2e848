package com.ixrerel.pdfutility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.cloud.dropbox.DownloadFileActivity;

/**
 * Typed views of activity_download_file with a DownloadFileActivity handler.
 */
public abstract class ActivityDownloadFileBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlDownloadingPDFInfo;

  @NonNull
  public final ToolBarBinding toolbarview;

  @Bindable
  protected DownloadFileActivity mHandler;

  protected ActivityDownloadFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlDownloadingPDFInfo, ToolBarBinding toolbarview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDownloadingPDFInfo = rlDownloadingPDFInfo;
    this.toolbarview = toolbarview;
  }

  public abstract void setHandler(@Nullable DownloadFileActivity Handler);

  @Nullable
  public DownloadFileActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDownloadFileBinding>inflateInternal(inflater, R.layout.activity_download_file, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDownloadFileBinding>inflateInternal(inflater, R.layout.activity_download_file, root, attachToRoot, component);
  }

  public static ActivityDownloadFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDownloadFileBinding)bind(component, view, R.layout.activity_download_file);
  }
}
