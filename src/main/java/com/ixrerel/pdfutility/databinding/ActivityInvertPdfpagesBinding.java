/*
 * Holds, as public final fields assigned once in the protected constructor, the views of the
 * invert-pages layout that a generated subclass has looked up. These are the page field with its
 * TextInputLayout, the save-as-new-file checkbox, the action button, the file location text and
 * the toolbar. The protected handler field is written only by the subclass's setHandler.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ixrerel.pdfutility.ui.InvertPDFPagesActivity;

/**
 * Typed views of activity_invert_pdfpages with an InvertPDFPagesActivity handler.
 */
public abstract class ActivityInvertPdfpagesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnInvertPage;

  @NonNull
  public final CheckBox cbSaveNewFile;

  @NonNull
  public final EditText etInvertAt;

  @NonNull
  public final TextInputLayout textInputLayoutInvertAt;

  /**
   * A nested binding for the included toolbar rather than a View; its own fields give the
   * toolbar's children.
   */
  @NonNull
  public final ToolBarBinding toolbarview;

  @NonNull
  public final TextView tvSelectedFileLocation;

  @Bindable
  protected InvertPDFPagesActivity mHandler;

  protected ActivityInvertPdfpagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnInvertPage, CheckBox cbSaveNewFile, EditText etInvertAt,
      TextInputLayout textInputLayoutInvertAt, ToolBarBinding toolbarview,
      TextView tvSelectedFileLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInvertPage = btnInvertPage;
    this.cbSaveNewFile = cbSaveNewFile;
    this.etInvertAt = etInvertAt;
    this.textInputLayoutInvertAt = textInputLayoutInvertAt;
    this.toolbarview = toolbarview;
    this.tvSelectedFileLocation = tvSelectedFileLocation;
  }

  public abstract void setHandler(@Nullable InvertPDFPagesActivity Handler);
}
