/*
 * Binds the rating dialog layout, whose root view is a DynamicHeightViewPager, and it has no
 * variables or expressions. Construction maps the root into a one-slot array and passes it to the
 * superclass as ratingViewPager. It then tags the root with this binding and requests a first
 * rebind. The dirty flags are the only state: invalidateAll sets them, hasPendingBindings reads
 * them and executeBindings clears them, each under the binding's lock.
 */
package com.belvotra.gigaguy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RatingDialogFragmentBindingImpl extends RatingDialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The pager is the layout root, so it is found by its tag in slot 0 and nothing is looked
        // up by id.
        sViewsWithIds = null;
    }

    public RatingDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a single slot, index 0, with the root view, which it finds by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RatingDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvotra.gigaguy.ui.rating.DynamicHeightViewPager) bindings[0]
            );
        // The marker tag that located the view is no longer needed once mapping is done, so it is
        // cleared.
        this.ratingViewPager.setTag(null);
        setRootTag(root);
        // The flags start dirty, so the next frame runs executeBindings once.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no observable fields are registered, so there is never a
        // change to report.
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
