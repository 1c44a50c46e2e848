/*
 * Builds the two-pages-per-sheet binding: mapBindings fills a four-slot array from the inflated
 * tree by the id table, and the private constructor casts the slots into the parent's fields and
 * binds the toolbar include. A dirty long tracks pending work: invalidateAll sets it and requests
 * a rebind, executeBindings only clears it, and setHandler only stores the handler.
 */
package com.ixrerel.pdfutility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.BR;
import com.ixrerel.pdfutility.R;

/**
 * Holds the views of the two-pages-per-sheet layout. The handler is stored, but no view reads it:
 * the buttons reach the screen through android:onClick.
 */
public class ActivityPdfPagemergeBindingImpl extends ActivityPdfPagemergeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root RelativeLayout, and the 3 ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarview, 1);
        sViewsWithIds.put(R.id.tvSelectedFileLocation, 2);
        sViewsWithIds.put(R.id.btn2SidePagePDF, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPdfPagemergeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root RelativeLayout at 0 plus the three ids at 1 to 3; the count must
        // grow with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPdfPagemergeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button from slot 3 goes first to match the parent's parameters; slot 1 becomes a
        // ToolBarBinding only when a view was found there.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (bindings[1] != null) ? com.ixrerel.pdfutility.databinding.ToolBarBinding.bind((View) bindings[1]) : null
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.handler is accepted; a value of another type makes the cast throw
        // ClassCastException, and null clears the handler.
        if (BR.handler == variableId) {
            setHandler((com.ixrerel.pdfutility.ui.PdfPageMergeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.ixrerel.pdfutility.ui.PdfPageMergeActivity Handler) {
        // Leaves mDirtyFlags untouched and requests no rebind, so no executeBindings run follows a
        // new handler.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
