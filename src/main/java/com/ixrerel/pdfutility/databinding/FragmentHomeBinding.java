/*
 * Holds typed references to the six buttons of the home layout. The static inflate asks the data
 * binding library for the concrete subclass, which finds the buttons and hands them to the
 * protected constructor. Parameters arrive in alphabetical order of field name, not in layout
 * order, so any caller of that constructor must follow the same order.
 */
package com.ixrerel.pdfutility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddImages;

  @NonNull
  public final Button btnImageWatermark;

  @NonNull
  public final Button btnInvertColours;

  @NonNull
  public final Button btnOpenPdf;

  @NonNull
  public final Button btnSelectFolder;

  @NonNull
  public final Button btnTwoPagesPerSheet;

  /**
   * The six buttons arrive alphabetically, btnAddImages first and btnTwoPagesPerSheet last, and
   * each is stored unchanged.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAddImages, Button btnImageWatermark, Button btnInvertColours, Button btnOpenPdf, Button btnSelectFolder, Button btnTwoPagesPerSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddImages = btnAddImages;
    this.btnImageWatermark = btnImageWatermark;
    this.btnInvertColours = btnInvertColours;
    this.btnOpenPdf = btnOpenPdf;
    this.btnSelectFolder = btnSelectFolder;
    this.btnTwoPagesPerSheet = btnTwoPagesPerSheet;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
