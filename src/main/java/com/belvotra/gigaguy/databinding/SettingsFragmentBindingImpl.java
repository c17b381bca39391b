/*
 * Binds the settings screen layout to nine nullable values and to a SettingsViewModel. Each setter
 * stores its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under a lock, computes display values only for the groups whose bits are
 * set, and pushes them to the views. Bit 0x200 means "refresh everything" and is the only path
 * that attaches the seven click listeners. Those listeners call back into _internalCallbackOnClick
 * with a source id, which forwards the tap to the view model if one is set.
 */
package com.belvotra.gigaguy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvotra.gigaguy.BR;
import com.belvotra.gigaguy.R;

/**
 * Implements the callback Listener interface so each OnClickListener created in the constructor
 * can route its click back here with its numeric source id.
 */
public class SettingsFragmentBindingImpl extends SettingsFragmentBinding implements com.belvotra.gigaguy.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, for the six views that mapBindings finds by id
     * rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 19 to 24 are reserved for id-located views, so the tagged views use slots 0 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 19);
        sViewsWithIds.put(R.id.characterRecyclerView, 20);
        sViewsWithIds.put(R.id.stageRecyclerView, 21);
        sViewsWithIds.put(R.id.dayStageSpinner, 22);
        sViewsWithIds.put(R.id.nightStageSpinner, 23);
        sViewsWithIds.put(R.id.animationQualitySeekBar, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Energy pack icon, switched between the enabled and disabled drawables by
     * isEnergyPackEquipped.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Shows dayTime and forwards taps as source id 3.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Shows nightTime and forwards taps as source id 4.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Has no bound text; it only forwards taps as source id 5.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Has no bound text; it only forwards taps as source id 1.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows the energy pack status: pending, equipped or disabled.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Controls purchase button: its text is controlsPrice, and it is hidden once controls are
     * unlocked.
     */
    @NonNull
    private final android.widget.Button mboundView4;
    /**
     * The text colours of this view and of mboundView7 and mboundView9 follow areControlsUnlocked
     * (white when unlocked, darker gray when locked).
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;

    public SettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills an array of 25 slots, indexed 0 to 24,
        // with the tagged views and the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange always returning
        // false. The casts fix each slot to the view type the superclass field expects, so a
        // layout change that alters a view's type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Spinner) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.Button) bindings[17]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.RadioButton) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.Button) bindings[18]
            );
        // Clears the tag each view carried so that mapBindings could find it.
        this.animationQualityTextView.setTag(null);
        this.attackSpinner.setTag(null);
        this.dashSpinner.setTag(null);
        this.dayNightModeRadioButton.setTag(null);
        this.energyPackButton.setTag(null);
        this.jumpSpinner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.singleModeRadioButton.setTag(null);
        this.startButton.setTag(null);
        // Associates the root view with this binding so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.belvotra.gigaguy.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.belvotra.gigaguy.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.belvotra.gigaguy.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.belvotra.gigaguy.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.belvotra.gigaguy.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.belvotra.gigaguy.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.belvotra.gigaguy.generated.callback.OnClickListener(this, 3);
        // Must come after the listeners are created, because the first executeBindings pass
        // attaches them under bit 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x200 is part of every group mask in
                // executeBindings except 0x1000, and that bit is set during the pass whenever
                // pending is false. So this one bit makes the next pass refresh every view and
                // reattach the listeners.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings for a later pass instead of running it synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even one not tested by a group in executeBindings, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isEnergyPackEquipped == variableId) {
            setIsEnergyPackEquipped((Boolean) variable);
        }
        else if (BR.animationQuality == variableId) {
            setAnimationQuality((String) variable);
        }
        else if (BR.areControlsUnlocked == variableId) {
            setAreControlsUnlocked((Boolean) variable);
        }
        else if (BR.controlsPrice == variableId) {
            setControlsPrice((String) variable);
        }
        else if (BR.stageSetupMode == variableId) {
            setStageSetupMode((com.belvotra.gigaguy.vo.stage.StageSetupMode) variable);
        }
        else if (BR.nightTime == variableId) {
            setNightTime((String) variable);
        }
        else if (BR.dayTime == variableId) {
            setDayTime((String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvotra.gigaguy.ui.settings.SettingsViewModel) variable);
        }
        else if (BR.isEnergyPackPending == variableId) {
            setIsEnergyPackPending((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the field, marks its bit, notifies property observers and requests a
     * rebind. Because bits accumulate with |=, several setters called before the next pass are
     * applied together in one executeBindings. Bit 0x1 feeds the icon, the energy button
     * visibility and the status text.
     */
    public void setIsEnergyPackEquipped(@Nullable Boolean IsEnergyPackEquipped) {
        this.mIsEnergyPackEquipped = IsEnergyPackEquipped;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isEnergyPackEquipped);
        super.requestRebind();
    }
    /**
     * Bit 0x2 drives only the text of animationQualityTextView.
     */
    public void setAnimationQuality(@Nullable String AnimationQuality) {
        this.mAnimationQuality = AnimationQuality;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.animationQuality);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives the spinner alpha, the visibility of the controls button and three text
     * colours.
     */
    public void setAreControlsUnlocked(@Nullable Boolean AreControlsUnlocked) {
        this.mAreControlsUnlocked = AreControlsUnlocked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.areControlsUnlocked);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives only the text of mboundView4.
     */
    public void setControlsPrice(@Nullable String ControlsPrice) {
        this.mControlsPrice = ControlsPrice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.controlsPrice);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives the two radio buttons; a null mode leaves both unchecked.
     */
    public void setStageSetupMode(@Nullable com.belvotra.gigaguy.vo.stage.StageSetupMode StageSetupMode) {
        this.mStageSetupMode = StageSetupMode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.stageSetupMode);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives the text of mboundView14.
     */
    public void setNightTime(@Nullable String NightTime) {
        this.mNightTime = NightTime;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.nightTime);
        super.requestRebind();
    }
    /**
     * Bit 0x40 drives the text of mboundView13.
     */
    public void setDayTime(@Nullable String DayTime) {
        this.mDayTime = DayTime;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.dayTime);
        super.requestRebind();
    }
    /**
     * No group in executeBindings tests bit 0x80. The view model is read again at click time in
     * _internalCallbackOnClick, so replacing it takes effect on the next tap.
     */
    public void setViewModel(@Nullable com.belvotra.gigaguy.ui.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x100 joins bits 0x1 and 0x200 in the 0x301 status-text group.
     */
    public void setIsEnergyPackPending(@Nullable Boolean IsEnergyPackPending) {
        this.mIsEnergyPackPending = IsEnergyPackPending;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isEnergyPackPending);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and zeroed inside one lock. A setter that runs during this pass then
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies each field once, so every expression in this pass uses the same value even if a
        // setter runs meanwhile.
        java.lang.Boolean isEnergyPackEquipped = mIsEnergyPackEquipped;
        java.lang.String animationQuality = mAnimationQuality;
        java.lang.Boolean areControlsUnlocked = mAreControlsUnlocked;
        java.lang.String controlsPrice = mControlsPrice;
        com.belvotra.gigaguy.vo.stage.StageSetupMode stageSetupMode = mStageSetupMode;
        java.lang.String nightTime = mNightTime;
        java.lang.String dayTime = mDayTime;
        com.belvotra.gigaguy.ui.settings.SettingsViewModel viewModel = mViewModel;
        java.lang.Boolean isEnergyPackPending = mIsEnergyPackPending;
        int areControlsUnlockedViewGONEViewVISIBLE = 0;
        java.lang.String energyPackStatusText = null;
        java.lang.String isEnergyPackEquippedEquippedDisabledText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackPending = false;
        boolean stageSetupModeSINGLE = false;
        boolean stageSetupModeDAYNIGHT = false;
        int mboundView5TextColor = 0;
        int mboundView7TextColor = 0;
        int mboundView9TextColor = 0;
        float areControlsUnlockedAlpha = 0f;
        int androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquippedViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable isEnergyPackEquippedEnergyPackDrawable = null;

        // Equipped group. safeUnbox turns null into false, so a null value shows the disabled icon
        // and a visible energy button.
        if ((dirtyFlags & 0x201L) != 0) {
            // read isEnergyPackEquipped
            androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped = androidx.databinding.ViewDataBinding.safeUnbox(isEnergyPackEquipped);
            if((dirtyFlags & 0x1000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x201L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
            }

            // read isEnergyPackEquipped ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquippedViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read isEnergyPackEquipped ? @drawable/energy_pack : @drawable/energy_pack_disabled
            isEnergyPackEquippedEnergyPackDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), ((androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped) ? (R.drawable.energy_pack) : (R.drawable.energy_pack_disabled)));
        }
        // Example: when areControlsUnlocked is true, the alpha is 1.0, mboundView4 is GONE and the
        // three labels are white. When it is false or null, the alpha is 0.5, the button is
        // VISIBLE and the labels are darker gray.
        if ((dirtyFlags & 0x204L) != 0) {

                // read areControlsUnlocked
                boolean androidxDatabindingViewDataBindingSafeUnboxAreControlsUnlocked = androidx.databinding.ViewDataBinding.safeUnbox(areControlsUnlocked);
            if((dirtyFlags & 0x204L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxAreControlsUnlocked) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x4000000L;
                }
            }

            // read areControlsUnlocked ? @android:color/white : @android:color/darker_gray
                mboundView7TextColor = ((androidxDatabindingViewDataBindingSafeUnboxAreControlsUnlocked) ? (getColorFromResource(mboundView7, android.R.color.white)) : (getColorFromResource(mboundView7, android.R.color.darker_gray)));

            // read areControlsUnlocked ? View.GONE : View.VISIBLE
                areControlsUnlockedViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxAreControlsUnlocked) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            // read !areControlsUnlocked ? @android:color/darker_gray : @android:color/white
                mboundView9TextColor = getColorFromResource(mboundView9, ((!androidxDatabindingViewDataBindingSafeUnboxAreControlsUnlocked) ? (android.R.color.darker_gray) : (android.R.color.white)));

            // read areControlsUnlocked ? 1.f : 0.5f
                areControlsUnlockedAlpha = ((androidxDatabindingViewDataBindingSafeUnboxAreControlsUnlocked) ? (1.f) : (0.5f));

            // read areControlsUnlocked ? @android:color/white : @android:color/darker_gray
                mboundView5TextColor = ((androidxDatabindingViewDataBindingSafeUnboxAreControlsUnlocked) ? (getColorFromResource(mboundView5, android.R.color.white)) : (getColorFromResource(mboundView5, android.R.color.darker_gray)));
        }
        // Enum identity comparison; any value other than SINGLE or DAY_NIGHT, including null,
        // leaves both flags false.
        if ((dirtyFlags & 0x210L) != 0) {

                // read stageSetupMode == StageSetupMode.SINGLE
                stageSetupModeSINGLE = (stageSetupMode) == (com.belvotra.gigaguy.vo.stage.StageSetupMode.SINGLE);

                // read stageSetupMode == StageSetupMode.DAY_NIGHT
                stageSetupModeDAYNIGHT = (stageSetupMode) == (com.belvotra.gigaguy.vo.stage.StageSetupMode.DAY_NIGHT);
        }
        // Decides which branch the status text takes. Bit 0x1000 (not pending) enables the
        // equipped/disabled lookup below; bit 0x2000 marks pending.
        if ((dirtyFlags & 0x301L) != 0) {

                // read isEnergyPackPending
                androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackPending = androidx.databinding.ViewDataBinding.safeUnbox(isEnergyPackPending);
            if((dirtyFlags & 0x301L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackPending) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // The equipped/disabled string is looked up only when pending is false. When pending is
        // true the string stays null, but the status expression does not use it in that case.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read isEnergyPackEquipped
                androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped = androidx.databinding.ViewDataBinding.safeUnbox(isEnergyPackEquipped);
            if((dirtyFlags & 0x1000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x201L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
            }

                // read isEnergyPackEquipped ? @string/equipped : @string/disabled
                isEnergyPackEquippedEquippedDisabledText = ((androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquipped) ? (mboundView3.getResources().getString(R.string.equipped)) : (mboundView3.getResources().getString(R.string.disabled)));
        }
        // Example: pending is null and equipped is true, so pending unboxes to false, bit 0x1000
        // is set and the text is the equipped string. If pending is true, the pending string wins
        // whatever equipped holds.
        if ((dirtyFlags & 0x301L) != 0) {

                // read isEnergyPackPending ? @string/pending : isEnergyPackEquipped ? @string/equipped : @string/disabled
                energyPackStatusText = ((androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackPending) ? (mboundView3.getResources().getString(R.string.pending)) : (isEnergyPackEquippedEquippedDisabledText));
        }

        // batch finished
        if ((dirtyFlags & 0x202L) != 0) {

            // This and the later blocks only write to views; every value they use was computed
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.animationQualityTextView, animationQuality);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            // View.setAlpha exists from API 11, so on older platforms the spinners keep full
            // opacity.
            if (getBuildSdkInt() >= 11) {
                this.attackSpinner.setAlpha(areControlsUnlockedAlpha);
                this.dashSpinner.setAlpha(areControlsUnlockedAlpha);
                this.jumpSpinner.setAlpha(areControlsUnlockedAlpha);
            }
            // Once controls are unlocked the price button is GONE, so the tap that forwards source
            // id 2 is no longer reachable.
            this.mboundView4.setVisibility(areControlsUnlockedViewGONEViewVISIBLE);
            this.mboundView5.setTextColor(mboundView5TextColor);
            this.mboundView7.setTextColor(mboundView7TextColor);
            this.mboundView9.setTextColor(mboundView9TextColor);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dayNightModeRadioButton, stageSetupModeDAYNIGHT);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.singleModeRadioButton, stageSetupModeSINGLE);
        }
        // Runs only when bit 0x200 is set, which is the case after invalidateAll, so the listeners
        // are attached once and no setter reattaches them.
        if ((dirtyFlags & 0x200L) != 0) {

            this.energyPackButton.setOnClickListener(mCallback6);
            this.mboundView13.setOnClickListener(mCallback3);
            this.mboundView14.setOnClickListener(mCallback4);
            this.mboundView16.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.startButton.setOnClickListener(mCallback7);
        }
        // The energy pack button is hidden when equipped, and the icon switches between the two
        // drawables in the same group.
        if ((dirtyFlags & 0x201L) != 0) {

            this.energyPackButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsEnergyPackEquippedViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, isEnergyPackEquippedEnergyPackDrawable);
        }
        // Bit 0x40 (dayTime) feeds mboundView13, while the lower bit 0x20 (nightTime) feeds
        // mboundView14 below.
        if ((dirtyFlags & 0x240L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, dayTime);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, nightTime);
        }
        // Uses the text composed by the 0x301 and 0x1000 blocks above.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, energyPackStatusText);
        }
        // mboundView4 also takes its visibility from the 0x204 group, so the price is written even
        // while the button is hidden.
        if ((dirtyFlags & 0x208L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, controlsPrice);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads the current fields at tap time rather than values captured at bind time.
        // If no view model is set the tap is ignored, and an id outside 1 to 7 does nothing.
        boolean viewModelLambda;
        switch(sourceId) {
            case 1: {
                // isEnergyPackEquipped
                java.lang.Boolean isEnergyPackEquipped = mIsEnergyPackEquipped;
                // viewModel
                com.belvotra.gigaguy.ui.settings.SettingsViewModel viewModel = mViewModel;

                // Case 1 passes the raw Boolean without safeUnbox, so the view model can receive
                // null.
                viewModelLambda = (viewModel) != (null);
                if (viewModelLambda) {
                    viewModel.energyPackTextLinkTapped(isEnergyPackEquipped);
                }
                break;
            }
            case 2: {
                // viewModel
                com.belvotra.gigaguy.ui.settings.SettingsViewModel viewModel = mViewModel;

                viewModelLambda = (viewModel) != (null);
                if (viewModelLambda) {
                    // Source id 2 comes from mboundView4, the controls price button.
                    viewModel.controlsButtonTapped();
                }
                break;
            }
            case 3: {
                // viewModel
                com.belvotra.gigaguy.ui.settings.SettingsViewModel viewModel = mViewModel;

                viewModelLambda = (viewModel) != (null);
                if (viewModelLambda) {
                    // Source id 3 comes from mboundView13, the day time text.
                    viewModel.dayModeTextLinkTapped();
                }
                break;
            }
            case 4: {
                // viewModel
                com.belvotra.gigaguy.ui.settings.SettingsViewModel viewModel = mViewModel;

                viewModelLambda = (viewModel) != (null);
                if (viewModelLambda) {
                    // Source id 4 comes from mboundView14, the night time text.
                    viewModel.nightModeTextLinkTapped();
                }
                break;
            }
            case 5: {
                // viewModel
                com.belvotra.gigaguy.ui.settings.SettingsViewModel viewModel = mViewModel;

                viewModelLambda = (viewModel) != (null);
                if (viewModelLambda) {
                    // Source id 5 comes from mboundView16.
                    viewModel.optimizationTipsTextLinkTapped();
                }
                break;
            }
            case 6: {
                // viewModel
                com.belvotra.gigaguy.ui.settings.SettingsViewModel viewModel = mViewModel;

                viewModelLambda = (viewModel) != (null);
                if (viewModelLambda) {
                    // Source id 6 comes from energyPackButton, which is hidden while the pack is
                    // equipped.
                    viewModel.energyPackButtonTapped();
                }
                break;
            }
            case 7: {
                // viewModel
                com.belvotra.gigaguy.ui.settings.SettingsViewModel viewModel = mViewModel;

                viewModelLambda = (viewModel) != (null);
                if (viewModelLambda) {
                    // Source id 7 comes from startButton.
                    viewModel.startButtonTapped();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEnergyPackEquipped
        flag 1 (0x2L): animationQuality
        flag 2 (0x4L): areControlsUnlocked
        flag 3 (0x8L): controlsPrice
        flag 4 (0x10L): stageSetupMode
        flag 5 (0x20L): nightTime
        flag 6 (0x40L): dayTime
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): isEnergyPackPending
        flag 9 (0x200L): null
        flag 12 (0x1000L): isEnergyPackPending is false
        flag 13 (0x2000L): isEnergyPackPending is true
    flag mapping end*/
}
