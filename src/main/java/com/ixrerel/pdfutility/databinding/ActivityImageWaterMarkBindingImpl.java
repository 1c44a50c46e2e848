/*
 * Fills ActivityImageWaterMarkBinding's view fields from an inflated watermark layout and keeps
 * the dirty-flag state used for rebinding. The static table assigns each named view a slot from 1
 * to 24. mapBindings walks the tree into an array of 25, with slot 0 holding the root
 * RelativeLayout. The private constructor casts each slot into the matching superclass parameter,
 * then marks the binding dirty and requests a rebind. No expression reads the handler, so
 * executeBindings only clears the flags.
 */
package com.ixrerel.pdfutility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.BR;
import com.ixrerel.pdfutility.R;

public class ActivityImageWaterMarkBindingImpl extends ActivityImageWaterMarkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number is the index the constructor reads. For example, R.id.etWatermarkAt
        // maps to 10, so bindings[10] is cast to EditText and lands in etWatermarkAt. Adding a
        // view means adding an entry here, raising the array size, and passing the new slot to
        // super.
        sViewsWithIds.put(R.id.toolbarview, 1);
        sViewsWithIds.put(R.id.adView, 2);
        sViewsWithIds.put(R.id.tvSelectedFileLocation, 3);
        sViewsWithIds.put(R.id.btnSelectFile, 4);
        sViewsWithIds.put(R.id.llWatermarkPageAt, 5);
        sViewsWithIds.put(R.id.rgPageseletionType, 6);
        sViewsWithIds.put(R.id.rbAllPages, 7);
        sViewsWithIds.put(R.id.rbSpecificPages, 8);
        sViewsWithIds.put(R.id.textInputLayoutWatermarkAt, 9);
        sViewsWithIds.put(R.id.etWatermarkAt, 10);
        sViewsWithIds.put(R.id.llWatermarkType, 11);
        sViewsWithIds.put(R.id.spWatermarkType, 12);
        sViewsWithIds.put(R.id.llWatermarkImage, 13);
        sViewsWithIds.put(R.id.flSelectWatermarkImage, 14);
        sViewsWithIds.put(R.id.tvBrowseImage, 15);
        sViewsWithIds.put(R.id.ivWatermarkImage, 16);
        sViewsWithIds.put(R.id.llWatermarkOpacity, 17);
        sViewsWithIds.put(R.id.spWatermarkOpacity, 18);
        sViewsWithIds.put(R.id.rgWatermarkSizeSelection, 19);
        sViewsWithIds.put(R.id.rbWatermarkSizeFitScreen, 20);
        sViewsWithIds.put(R.id.rbWatermarkCustomSize, 21);
        sViewsWithIds.put(R.id.llWatermarkSize, 22);
        sViewsWithIds.put(R.id.spWatermarkImageSize, 23);
        sViewsWithIds.put(R.id.fabApplyWatermark, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityImageWaterMarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the highest slot, 24. The array must be larger than every slot in
        // the table, or mapBindings has nowhere to store the view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityImageWaterMarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which is alphabetical by field and
        // unrelated to slot order. Many neighbours share a type, such as the Spinners from slots
        // 23, 18 and 12, so a misordered slot still compiles. The toolbar slot is wrapped in
        // ToolBarBinding when present and passed as null otherwise.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[24]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.Spinner) bindings[23]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.Spinner) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (bindings[1] != null) ? com.ixrerel.pdfutility.databinding.ToolBarBinding.bind((View) bindings[1]) : null
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, and setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just bit 0x2. Any non-zero value reads
                // as pending in hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.ixrerel.pdfutility.ui.ImageWatermarkActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.ixrerel.pdfutility.ui.ImageWatermarkActivity Handler) {
        // Stores the reference without setting a dirty bit, so assigning a handler never schedules
        // executeBindings.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no observable fields, so there is never a change notification
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; only the pending state is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
