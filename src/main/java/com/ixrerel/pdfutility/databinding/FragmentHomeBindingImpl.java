/*
 * Maps the home layout into its six button fields. The static block gives each button id a slot,
 * and mapBindings walks the inflated tree into a seven-slot array with the root at slot 0. The
 * private constructor then reorders those slots into the base class's alphabetical parameters.
 * There are no variables, so the binding cycle is empty and hasPendingBindings always returns
 * false.
 */
package com.ixrerel.pdfutility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrerel.pdfutility.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order in which the ids are registered here, 1 to 6, and have nothing to
        // do with the constructor's parameter order.
        sViewsWithIds.put(R.id.btnInvertColours, 1);
        sViewsWithIds.put(R.id.btnTwoPagesPerSheet, 2);
        sViewsWithIds.put(R.id.btnAddImages, 3);
        sViewsWithIds.put(R.id.btnImageWatermark, 4);
        sViewsWithIds.put(R.id.btnSelectFolder, 5);
        sViewsWithIds.put(R.id.btnOpenPdf, 6);
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one root slot plus six id slots; adding an id means raising this count and adding a
        // matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: btnInvertColours sits in slot 1 but is the third parameter, so
        // bindings[1] appears third; likewise slot 3, btnAddImages, comes first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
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
