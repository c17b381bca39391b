/*
 * Binds the energy pack info dialog to its one Boolean variable. The setter stores the value, sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings takes and
 * clears the bits under the lock and unboxes the value with null read as false. From that one flag
 * it picks two strings and two visibilities, then applies them to the text in slot 1, the view in
 * slot 2, the negative text and the positive text.
 */
package com.belvotra.gigaguy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvotra.gigaguy.BR;
import com.belvotra.gigaguy.R;

public class EnergyPackInfoDialogFragmentBindingImpl extends EnergyPackInfoDialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all five views come from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 0 to 2 have no public field in the base class, so they are kept here for
     * executeBindings to write.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View mboundView2;

    public EnergyPackInfoDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of slots mapBindings fills: the root, the slot 1 text, the slot 2
        // view, and the positive and negative texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EnergyPackInfoDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the negative text view and slot 3 the positive one, in the order the base
        // constructor takes them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.negativeTextView.setTag(null);
        this.positiveTextView.setTag(null);
        setRootTag(root);
        // Ensures that the first rebind applies the strings and visibilities for false, even if
        // the variable is never set.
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
        // Any other id returns false, so the caller knows that the variable does not belong to
        // this layout.
        if (BR.isEnergyPackEquipped == variableId) {
            setIsEnergyPackEquipped((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEnergyPackEquipped(@Nullable Boolean isEnergyPackEquipped) {
        this.mIsEnergyPackEquipped = isEnergyPackEquipped;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isEnergyPackEquipped);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so a set that runs during this pass
        // schedules a new rebind and its change is kept.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped = false;
        int mboundView2Visibility = 0;
        java.lang.String negativeTextViewText = null;
        int positiveTextViewVisibility = 0;
        java.lang.Boolean isEnergyPackEquipped = mIsEnergyPackEquipped;
        java.lang.String mboundView1Text = null;

        // Either bit, a new value or a full invalidation, recomputes all four outputs from the one
        // unboxed flag.
        if ((dirtyFlags & 0x3L) != 0) {


                // read isEnergyPackEquipped != null ? isEnergyPackEquipped : false
                androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped = androidx.databinding.ViewDataBinding.safeUnbox(isEnergyPackEquipped);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read isEnergyPackEquipped ? View.GONE : View.VISIBLE
                mboundView2Visibility = (androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read isEnergyPackEquipped ? @string/info_negative_equipped : @string/info_negative_disabled
                negativeTextViewText = negativeTextView.getResources()
                    .getString(androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped ? R.string.info_negative_equipped : R.string.info_negative_disabled);
                // read isEnergyPackEquipped ? View.GONE : View.VISIBLE
                positiveTextViewVisibility = (androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read isEnergyPackEquipped ? @string/info_line2_equipped : @string/info_line2_disabled
                mboundView1Text = mboundView1.getResources()
                    .getString(androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped ? R.string.info_line2_equipped : R.string.info_line2_disabled);
        }

        // Example: null or false shows the disabled strings and leaves the positive text and the
        // slot 2 view VISIBLE; true switches to the equipped strings and hides both with GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1Text);
            this.mboundView2.setVisibility(mboundView2Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeTextView, negativeTextViewText);
            this.positiveTextView.setVisibility(positiveTextViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
