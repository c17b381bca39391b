/*
 * Fills an avatar_item row from a Billable and a Context. setContext and setBillable store the
 * value, set a dirty bit and request a rebind, and executeBindings later takes and clears all
 * dirty bits under the lock, derives the frame, text color, price text and visibilities, and
 * writes them to the views. Bit 0x1 marks a context change, 0x2 a billable change and 0x4 a full
 * invalidation. The avatar image and name react to any of the three bits, the rest only to 0x2 or
 * 0x4. Higher bits are set on the local copy inside executeBindings to route later branches.
 */
package com.belvotra.gigaguy.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvotra.gigaguy.BR;
import com.belvotra.gigaguy.R;
import com.belvotra.gigaguy.ui.adapter.AvatarListAdapterKt;
import com.belvotra.gigaguy.vo.Billable;

public class AvatarItemBindingImpl extends AvatarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only avatarSelector is looked up by id, into slot 6 of the bindings array; mapBindings
        // fills slots 0 to 5 from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarSelector, 6);
    }

    public AvatarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the 7 views in slot order, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AvatarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views; avatarSelector was
        // found by id, so its tag is left as it is.
        this.avatarFrameImageView.setTag(null);
        this.avatarImageView.setTag(null);
        this.constraintLayout.setTag(null);
        this.lockedBackground.setTag(null);
        this.name.setTag(null);
        this.priceTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills every view even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x7 and the 0x6 tests in executeBindings, so each view
                // gets recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, and after any setter
            // until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only context and billable belong to this layout. Any other id returns false, so the caller
        // can tell that the variable is not part of this layout.
        if (BR.context == variableId) {
            setContext((Context) variable);
        }
        else if (BR.billable == variableId) {
            setBillable((Billable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContext(@Nullable Context Context) {
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x1 passes only the 0x7 tests, so a new context re-resolves the name and avatar
            // but leaves the frame, color, price and visibilities as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }
    @Override
    public void setBillable(@Nullable Billable Billable) {
        this.mBillable = Billable;
        synchronized(this) {
            // Bit 0x2 passes both the 0x7 and the 0x6 tests, so a new billable refreshes every
            // bound view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.billable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count passed up is 0, so there
        // is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so a setter that runs during this
        // pass marks a new rebind and its change is kept.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Context context = mContext;
        Billable billable = mBillable;
        int billableNameResId = 0;
        int billableAvatarResId = 0;
        String contextGetStringBillableNameResId = null;
        Drawable contextGetDrawableBillableAvatarResId = null;
        boolean billableSelected = false;
        boolean billablePending = false;
        boolean billableForSale = false;
        boolean billableSelectable = false;
        Drawable avatarFrameDrawable = null;
        int nameTextColor = 0;
        String billablePrice = null;
        String priceText = null;
        boolean locked = false;
        int lockedVisibility = 0;
        int priceVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                // With a null billable, both ids stay 0.
                if (billable != null) {
                    // read billable.nameResId
                    billableNameResId = billable.getNameResId();
                    // read billable.avatarResId
                    billableAvatarResId = billable.getAvatarResId();
                }

                // Both lookups need the context; with a null context, the name and avatar are
                // later set from null.
                if (context != null) {
                    // read context.getString(billable.nameResId)
                    contextGetStringBillableNameResId = context.getString(billableNameResId);
                    // read context.getDrawable(billable.avatarResId)
                    contextGetDrawableBillableAvatarResId = context.getDrawable(billableAvatarResId);
                }

            // Selection and pending state come only from the billable, so a change that touches
            // only the context skips this block.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (billable != null) {
                        // read billable.isSelected()
                        billableSelected = billable.isSelected();
                        // read billable.isPending()
                        billablePending = billable.isPending();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(billableSelected) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Not pending sets 0x8 and 0x20, which lead below to reading isForSale and the
                // price; pending sets neither bit, so both reads are skipped.
                if((dirtyFlags & 0x6L) != 0) {
                    if(billablePending) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read billable.isSelected() ? @drawable/avatar_frame_selected : @drawable/avatar_frame
                    avatarFrameDrawable = AppCompatResources.getDrawable(avatarFrameImageView.getContext(),
                        billableSelected ? R.drawable.avatar_frame_selected : R.drawable.avatar_frame);
                    // read billable.isSelected() ? @android:color/white : @android:color/darker_gray
                    nameTextColor = getColorFromResource(this.name,
                        billableSelected ? android.R.color.white : android.R.color.darker_gray);
            }
        }
        // Reached only when the billable is not pending.
        if ((dirtyFlags & 0x28L) != 0) {

            if ((dirtyFlags & 0x8L) != 0) {

                    if (billable != null) {
                        // read billable.isForSale()
                        billableForSale = billable.isForSale();
                    }
                // For sale sets 0x1000, which leads to reading isSelectable; not for sale skips
                // that read, and locked stays false.
                if((dirtyFlags & 0x8L) != 0) {
                    if(billableForSale) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x20L) != 0) {

                    if (billable != null) {
                        // read billable.getPrice()
                        billablePrice = billable.getPrice();
                    }
            }
        }
        // A pending billable shows the pending string in place of the price, so its price is never
        // read.
        if ((dirtyFlags & 0x6L) != 0) {

                // read billable.isPending() ? @string/pending : billable.getPrice()
                priceText = billablePending
                    ? priceTextView.getResources().getString(R.string.pending)
                    : billablePrice;
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                if (billable != null) {
                    // read billable.isSelectable()
                    billableSelectable = billable.isSelectable();
                }

                // read !billable.isSelectable()
                locked = !billableSelectable;
        }
        // Example: a billable that is not pending, is for sale and is not selectable gives locked
        // true and VISIBLE; one that is not for sale gives locked false and GONE, whatever
        // isSelectable returns.
        if ((dirtyFlags & 0x8L) != 0) {

                // read billable.isForSale() ? !billable.isSelectable() : false
                locked = billableForSale ? locked : false;
            if((dirtyFlags & 0x8L) != 0) {
                if(locked) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // For a pending billable this block is skipped and lockedVisibility keeps 0, and
                // priceVisibility below does not use it.
                lockedVisibility = locked
                    ? View.VISIBLE
                    : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // a pending billable always shows the price text and the locked background
                priceVisibility = billablePending
                    ? View.VISIBLE
                    : lockedVisibility;
        }

        // The locked background and the price text share priceVisibility, so they show and hide
        // together, and a billable that is not pending and not for sale hides both.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.avatarFrameImageView, avatarFrameDrawable);
            // Passes the whole billable, which may be null, to setAvatarMargin on each billable
            // change.
            AvatarListAdapterKt.setAvatarMargin(this.avatarImageView, billable);
            this.lockedBackground.setVisibility(priceVisibility);
            this.name.setTextColor(nameTextColor);
            TextViewBindingAdapter.setText(this.priceTextView, priceText);
            this.priceTextView.setVisibility(priceVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Also runs on a context-only change, so the avatar and name follow the current
            // context.
            ImageViewBindingAdapter.setImageDrawable(this.avatarImageView, contextGetDrawableBillableAvatarResId);
            TextViewBindingAdapter.setText(this.name, contextGetStringBillableNameResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
