/*
 * Binds the main screen with no dirty tracking. mapBindings fills a four-slot array, and the
 * private constructor casts the slots into the parent's fields and binds the toolbar include. The
 * rebind methods do nothing, so hasPendingBindings is always false.
 */
package com.ixrerel.pdfutility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarview, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus tabs, toolbar and pager at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar is bound only when slot 1 holds a view; otherwise the parent gets null.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (bindings[1] != null) ? com.ixrerel.pdfutility.databinding.ToolBarBinding.bind((View) bindings[1]) : null
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /**
     * Empty because no view takes a bound value, so there is nothing to mark or rebind.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
