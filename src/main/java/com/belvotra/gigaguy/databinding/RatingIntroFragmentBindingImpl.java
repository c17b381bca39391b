/*
 * Concrete binding for rating_intro_fragment. Its constructor maps the inflated tree into three
 * slots, hands the two text views to the superclass, keeps the LinearLayout root, tags the root
 * with this binding and requests a first rebind. There are no variables or expressions, so
 * executeBindings only resets the dirty flags. invalidateAll, hasPendingBindings and
 * executeBindings share those flags under the binding's lock.
 */
package com.belvotra.gigaguy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvotra.gigaguy.R;

public class RatingIntroFragmentBindingImpl extends RatingIntroFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text views have no binding expression, so they are found by id into slots 1 to 2.
        // The root layout is found by its tag in slot 0.
        sViewsWithIds.put(R.id.positiveTextView, 1);
        sViewsWithIds.put(R.id.negativeTextView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RatingIntroFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root by tag at 0, and the positive and negative text views by id at 1
        // and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RatingIntroFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 because the superclass takes negativeTextView before
        // positiveTextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The marker tag only served to locate the root during mapping, so it is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings is true until executeBindings runs.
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
            // Any nonzero value counts as pending: the all-ones start value, or the single bit
            // that invalidateAll sets.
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
