/*
 * Builds the viewer binding: mapBindings fills a seven-slot array from the inflated tree by the id
 * table, and the private constructor casts the slots into the parent's fields and binds the
 * toolbar include. With no variables, its dirty long uses a single bit, 0x1: invalidateAll sets it
 * and requests a rebind, and executeBindings only clears it.
 */
package com.ixrerel.pdfutility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.R;

public class ActivityMain2BindingImpl extends ActivityMain2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarview, 1);
        sViewsWithIds.put(R.id.vpPages, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.llContentBookmark, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.vpContentBookmark, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMain2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root LinearLayout at 0 plus the six ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMain2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: the LinearLayout from slot 4 first, then tabs
        // from 5, toolbar from 1, message from 3, the pager from 6 and the pager from 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (bindings[1] != null) ? com.ixrerel.pdfutility.databinding.ToolBarBinding.bind((View) bindings[1]) : null
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has used it; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound values exist, so clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
