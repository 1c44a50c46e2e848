/*
 * Abstract binding of the download screen. It has typed fields for the progress panel and the
 * included toolbar, plus a handler variable that the layout can refer to as a
 * DownloadFileActivity. ActivityDownloadFileBindingImpl supplies the fields and setHandler.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.cloud.dropbox.DownloadFileActivity;

/**
 * Typed views of activity_download_file with a DownloadFileActivity handler.
 */
public abstract class ActivityDownloadFileBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlDownloadingPDFInfo;

  @NonNull
  public final ToolBarBinding toolbarview;

  /**
   * Set through setHandler, or through setVariable with BR.handler.
   */
  @Bindable
  protected DownloadFileActivity mHandler;

  protected ActivityDownloadFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlDownloadingPDFInfo, ToolBarBinding toolbarview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDownloadingPDFInfo = rlDownloadingPDFInfo;
    this.toolbarview = toolbarview;
  }

  public abstract void setHandler(@Nullable DownloadFileActivity Handler);
}
