/*
 * Holds the two-pages-per-sheet layout's action button, file location text and toolbar binding as
 * public final fields set once by the protected constructor. The protected handler field is
 * written only through the subclass's setHandler.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.ui.PdfPageMergeActivity;

/**
 * Typed views of activity_pdf_pagemerge with a PdfPageMergeActivity handler.
 */
public abstract class ActivityPdfPagemergeBinding extends ViewDataBinding {
  @NonNull
  public final Button btn2SidePagePDF;

  @NonNull
  public final ToolBarBinding toolbarview;

  @NonNull
  public final TextView tvSelectedFileLocation;

  @Bindable
  protected PdfPageMergeActivity mHandler;

  protected ActivityPdfPagemergeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn2SidePagePDF, ToolBarBinding toolbarview, TextView tvSelectedFileLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn2SidePagePDF = btn2SidePagePDF;
    this.toolbarview = toolbarview;
    this.tvSelectedFileLocation = tvSelectedFileLocation;
  }

  /**
   * Abstract, so the generated subclass decides how the new handler is stored.
   */
  public abstract void setHandler(@Nullable PdfPageMergeActivity Handler);
}
