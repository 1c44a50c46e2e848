/*
 * Builds a file-row binding from an inflated row. mapBindings fills a six-slot array, with the
 * root at 0 and the five views at the slots registered in the static block. The private
 * constructor passes them on in the base class's order. A single dirty bit runs the cycle:
 * invalidateAll in the constructor sets it, and the scheduled executeBindings clears it.
 * hasPendingBindings reports whether that pass is still due.
 */
package com.ixrerel.pdfutility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.R;

/**
 * Maps the views of item_file_browser into the fields of the base class; no variables.
 */
public class ItemFileBrowserBindingImpl extends ItemFileBrowserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 run from the icon to the menu button; the count 6 passed to mapBindings
        // covers these plus the root.
        sViewsWithIds.put(R.id.ivFileIcon, 1);
        sViewsWithIds.put(R.id.tvFileName, 2);
        sViewsWithIds.put(R.id.tvFileDetails, 3);
        sViewsWithIds.put(R.id.cbSelect, 4);
        sViewsWithIds.put(R.id.ivMore, 5);
    }

    public ItemFileBrowserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFileBrowserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: cbSelect is the first parameter but lives in slot 4, so bindings[4]
        // comes first, then ivFileIcon from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings and hasPendingBindings also read or
        // write under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; after construction that is the bit set by
            // invalidateAll, until the scheduled pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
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
