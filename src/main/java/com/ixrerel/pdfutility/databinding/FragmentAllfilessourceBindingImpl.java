/*
 * Binds a layout whose root is itself the RecyclerView. With no id map, mapBindings fills a single
 * slot with the root, and that slot becomes rvAllFiles. There are no variables or observed fields,
 * so every binding-cycle method does nothing and hasPendingBindings always reports false.
 */
package com.ixrerel.pdfutility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentAllfilessourceBindingImpl extends FragmentAllfilessourceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null means no ids are looked up; only the root is collected, into slot 0, which is why
        // the slot count passed below is 1.
        sViewsWithIds = null;
    }

    public FragmentAllfilessourceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentAllfilessourceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // rvAllFiles and the root are the same view, so this clears the root's tag before
        // setRootTag records this binding on it for DataBindingUtil.getBinding to find.
        this.rvAllFiles.setTag(null);
        setRootTag(root);
    }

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
