/*
 * Builds the file picker binding from an inflated tree. mapBindings fills four slots, the root
 * plus three ids, and the constructor casts each into the base fields, wrapping the toolbar's view
 * with ToolbarFilepickerBinding.bind. The root gets no field; only its tag is cleared. With no
 * variables, the dirty flag is the only state: it is set on construction and cleared by
 * executeBindings.
 */
package com.ixrerel.pdfutility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.R;

/**
 * Maps the views of activity_filepicker; the toolbar slot is an included view-binding layout.
 */
public class ActivityFilepickerBindingImpl extends ActivityFilepickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarview, 1);
        // Slot indexes must match the constructor's reads: 3 is the fab and 2 is the fragment
        // container.
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.fab, 3);
    }

    public ActivityFilepickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFilepickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing toolbar view leaves the toolbar slot null instead of calling bind.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (bindings[1] != null) ? com.ixrerel.pdfutility.databinding.ToolbarFilepickerBinding.bind((View) bindings[1]) : null
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Every variable id is rejected, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag set by invalidateAll; there are no views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
