/*
 * Binds the settings screen to SettingsViewModel. LiveData fills data-binding variables, list
 * adapters and spinners, and EventObserver events open billing flows, time pickers and dialogs.
 * User input flows back through list taps, spinner selections, radio buttons and the seek bar,
 * each calling a view model method. Dialog callbacks live in fields, not inline lambdas, so the
 * same lambdas reach both new dialogs and dialogs the fragment manager restores by tag. Stage
 * setup has two modes: SINGLE, with one stage picked from the list, and DAY_NIGHT, with a day
 * stage, a night stage and a switch time for each.
 */
package com.belvotra.gigaguy.ui.settings

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvotra.gigaguy.GigaGuyWallpaperService
import com.belvotra.gigaguy.R
import com.belvotra.gigaguy.databinding.SettingsFragmentBinding
import com.belvotra.gigaguy.di.Injectable
import com.belvotra.gigaguy.ui.adapter.AvatarListAdapter
import com.belvotra.gigaguy.ui.adapter.ControlOptionsAdapter
import com.belvotra.gigaguy.ui.adapter.DayNightStageAdapter
import com.belvotra.gigaguy.ui.adapter.OnOptionSelectedListener
import com.belvotra.gigaguy.ui.adapter.OnStageSelectedListener
import com.belvotra.gigaguy.ui.energypackinfo.EnergyPackInfoDialogFragment
import com.belvotra.gigaguy.ui.optimizationtips.OptimizationTipsDialogFragment
import com.belvotra.gigaguy.ui.rating.RatingDialogFragment
import com.belvotra.gigaguy.ui.view.TimePickerFragment
import com.belvotra.gigaguy.util.TimeUtils
import com.belvotra.gigaguy.vo.AnimationQuality
import com.belvotra.gigaguy.vo.Billable
import com.belvotra.gigaguy.vo.ControlOption
import com.belvotra.gigaguy.vo.EventObserver
import com.belvotra.gigaguy.vo.stage.StageSetupMode
import javax.inject.Inject

/**
 * Each dialog is shown under its own tag, and onViewCreated looks it up again by that tag and
 * casts it to one dialog type. Every tag must stay distinct and tied to a single dialog class.
 */
const val NIGHT_TIME_PICKER_FRAGMENT_TAG = "nightTimePicker"

const val DAY_TIME_PICKER_FRAGMENT_TAG = "dayTimePicker"

const val RATING_DIALOG_FRAGMENT_TAG = "ratingDialog"

/**
 * Only the whole string matters for lookups, so this tag does not clash with
 * RATING_DIALOG_FRAGMENT_TAG.
 */
const val ENERGY_PACK_INFO_DIALOG_FRAGMENT_TAG = "ratingDialogInfo"

const val OPTIMIZATION_TIPS_DIALOG_FRAGMENT_TAG = "optimizationTipsDialogInfo"

/**
 * playStoreListingIntent appends the app's package name to this prefix to build the URI it opens.
 */
const val PLAY_STORE_LISTING_PREFIX =
    "market://details?id="

/**
 * Request code passed to startActivityForResult when the feedback email chooser is launched.
 */
const val REQUEST_DRAFT_EMAIL = 2019

class SettingsFragment : Fragment(), Injectable {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var dataBinding: SettingsFragmentBinding
    /**
     * Must be injected before viewModel is first read, because the viewModels delegate asks this
     * factory lazily on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the fragment rather than its view, so it lives on when the view is recreated.
     */
    val viewModel by viewModels<SettingsViewModel> { viewModelFactory }

    /*
     * The dialogs' listeners. A dialog that is showing when the activity is recreated comes back
     * without them, so onViewCreated hands them to it again.
     */
    private val onEnergyPackPositive: (EnergyPackInfoDialogFragment) -> Unit = {
        viewModel.launchEnergyPackBilling(activity!!)
        it.dismiss()
    }

    /**
     * Packs the picked hour and minute into a Pair for the view model; new and restored day
     * pickers share it.
     */
    private val onDayTimeSet = { h: Int, m: Int ->
        viewModel.saveDayModeHourOfDayAndMinute(Pair(h, m))
    }

    private val onNightTimeSet = { h: Int, m: Int ->
        viewModel.saveNightModeHourOfDayAndMinute(Pair(h, m))
    }

    /**
     * Opens the store listing and tells the view model to stop showing the rating prompt, then
     * dismisses the dialog.
     */
    private val onRatingGoToPlayStoreListing: (RatingDialogFragment) -> Unit = {
        startActivity(playStoreListingIntent())
        viewModel.stopShowingRatingDialog()
        it.dismiss()
    }

    /**
     * Reaches the same end state as the store path but stays in the app.
     */
    private val onRatingAlreadyRated: (RatingDialogFragment) -> Unit = {
        viewModel.stopShowingRatingDialog()
        it.dismiss()
    }

    /**
     * Wraps the email intent in a chooser so the user picks a mail app. The rating prompt is then
     * stopped as on the store path.
     */
    private val onRatingSendEmail: (RatingDialogFragment) -> Unit = {
        startActivityForResult(
            Intent.createChooser(composeFeedbackEmailIntent(), getString(R.string.feedback_email_prompt)),
            REQUEST_DRAFT_EMAIL
        )
        viewModel.stopShowingRatingDialog()
        it.dismiss()
    }

    /**
     * This is the only rating callback that postpones the prompt instead of stopping it.
     */
    private val onRatingNegative: (RatingDialogFragment) -> Unit = {
        viewModel.showRatingDialogInAWeek()
        it.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned root
        // itself.
        dataBinding = SettingsFragmentBinding.inflate(inflater, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.viewModel = viewModel

        viewModel.energyPackSkuDetailsLiveData.observe(this, Observer { skuDetails ->
            dataBinding.isEnergyPackPending = skuDetails?.isPending ?: false
            // canPurchase being false means the pack is owned. Null details count as neither
            // pending nor equipped.
            dataBinding.isEnergyPackEquipped = skuDetails?.canPurchase?.not() ?: false
            // Kept on the view model as well as bound to the layout.
            viewModel.energyPackSkuDetails = skuDetails
        })

        // The event payload tells the dialog whether the pack is already equipped.
        viewModel.showEnergyPackInfoDialog.observe(this, EventObserver { isEnergyPackEquipped ->
            EnergyPackInfoDialogFragment.createInstance(
                isEnergyPackEquipped,
                onEnergyPackPositive,
                { it.dismiss() }).show(fragmentManager!!, ENERGY_PACK_INFO_DIALOG_FRAGMENT_TAG)
        })

        viewModel.controlsSkuDetailsLiveData.observe(this, Observer { controlsSkuDetails ->
            val price = controlsSkuDetails?.let {
                // Label rule: a pending purchase shows the pending text. Otherwise the store price
                // is shown, or the unlock text when the price or the whole details object is null.
                when {
                    it.isPending -> getString(R.string.pending)
                    else -> it.price ?: getString(R.string.controls_unlock)
                }
            } ?: getString(R.string.controls_unlock)
            dataBinding.controlsPrice = price
            viewModel.controlsSkuDetails = controlsSkuDetails
        })

        viewModel.areControlsUnlocked().observe(this, Observer { areControlsUnlocked ->
            dataBinding.areControlsUnlocked = areControlsUnlocked
            // Locked controls also disable all three spinners, not just the bound flag.
            dataBinding.attackSpinner.isEnabled = areControlsUnlocked
            dataBinding.jumpSpinner.isEnabled = areControlsUnlocked
            dataBinding.dashSpinner.isEnabled = areControlsUnlocked
        })

        val avatarAdapter = object : AvatarListAdapter() {

            override fun onAvatarTapped(avatar: Billable) {
                // A selectable avatar is selected. An avatar that is not selectable but is for
                // sale starts billing with its SKU JSON. Any other tap does nothing.
                if (avatar.isSelectable) {
                    viewModel.selectCharacter(avatar)
                } else if (avatar.isForSale) {
                    viewModel.launchAvatarBilling(activity!!, avatar.jsonSkuDetails)
                }
            }
        }

        //Set up character selection
        dataBinding.characterRecyclerView.apply {
            adapter = avatarAdapter
            // A dimension in pixels, truncated to Int, that AvatarItemDecoration applies on every
            // side of each item.
            val itemSpacing = resources.getDimension(R.dimen.itemSpacing).toInt()
            addItemDecoration(AvatarItemDecoration(itemSpacing))
        }

        // Listen for character changes
        viewModel.characters.observe(this, Observer { characters ->
            avatarAdapter.submitList(characters)
            // Forces a full rebind in addition to submitList.
            avatarAdapter.notifyDataSetChanged()
        })

        viewModel.showControlsBilling.observe(this, EventObserver {
            viewModel.launchControlsBilling(activity!!)
        })

        // Each emission goes through setupSpinnerAdapter, which replaces the adapter only when the
        // options or the selection have changed.
        viewModel.attackControlOptions.observe(this, Observer { attackControlOptions ->
            setupSpinnerAdapter(dataBinding.attackSpinner, attackControlOptions) {
                viewModel.selectAttackControlOption(it)
            }
        })

        viewModel.jumpControlOptions.observe(this, Observer { jumpControlOptions ->
            setupSpinnerAdapter(dataBinding.jumpSpinner, jumpControlOptions) {
                viewModel.selectJumpControlOption(it)
            }
        })

        viewModel.dashControlOptions.observe(this, Observer { dashControlOptions ->
            setupSpinnerAdapter(dataBinding.dashSpinner, dashControlOptions) {
                viewModel.selectDashControlOption(it)
            }
        })
        
        viewModel.stageSetupMode.observe(this, Observer { stageSetupMode ->
            dataBinding.stageSetupMode = stageSetupMode
            
            // Runs on every emission, including the first after the view is created. SINGLE makes
            // sure some stage is selected, and any other mode clears the single-stage selection.
            if (stageSetupMode == StageSetupMode.SINGLE) {
                viewModel.selectFirstStageIfNecessary()
            } else {
                viewModel.clearSelectedSingleStagesIfNecessary()
            }
        })

        dataBinding.singleModeRadioButton.setOnClickListener { 
            // The new mode comes back through the stageSetupMode observer above, which does the
            // follow-up selection work.
            viewModel.setStageSetupMode(StageSetupMode.SINGLE)
        }

        val stageAdapter = object : AvatarListAdapter() {

            override fun onAvatarTapped(avatar: Billable) {
                // Tapping a selectable stage selects it and also switches to SINGLE, even when
                // DAY_NIGHT was active.
                if (avatar.isSelectable) {
                    viewModel.selectSingleStage(avatar)
                    viewModel.setStageSetupMode(StageSetupMode.SINGLE)
                } else if (avatar.isForSale) {
                    viewModel.launchAvatarBilling(activity!!, avatar.jsonSkuDetails)
                }
            }
        }

        //Set up stage selection
        dataBinding.stageRecyclerView.apply {
            adapter = stageAdapter
            val itemSpacing = resources.getDimension(R.dimen.itemSpacing).toInt()
            addItemDecoration(AvatarItemDecoration(itemSpacing))
        }

        // Listen for stage changes
        viewModel.stages.observe(this, Observer { stages ->
            stageAdapter.submitList(stages)
            stageAdapter.notifyDataSetChanged()
            
            // The dropdowns list only selectable stages, so a spinner position indexes
            // selectableStages and not stages. For example, stages [A locked, B, C] become [B, C],
            // and position 1 is C.
            val selectableStages = stages.filter { stage -> stage.isSelectable }

            context?.let { context ->
                
                // Set up day mode stage dropdown
                dataBinding.dayStageSpinner.apply {
                    adapter = DayNightStageAdapter(context, selectableStages)
                    viewModel.dayModeStage.observe(this@SettingsFragment, Observer { stage -> 
                        val stageIndex = selectableStages.indexOfFirst { avatar -> avatar.productId == stage.productId }
                        if (stageIndex != -1) {
                            setSelection(stageIndex)
                        }
                    })

                    onItemSelectedListener = OnStageSelectedListener {
                        // Maps the spinner position back into the same filtered list that the
                        // adapter shows.
                        viewModel.selectDayModeStage(selectableStages[it])
                    }
                }

                // Set up night mode stage dropdown
                dataBinding.nightStageSpinner.apply {
                    adapter = DayNightStageAdapter(context, selectableStages)
                    viewModel.nightModeStage.observe(this@SettingsFragment, Observer { stage -> 
                        val stageIndex = selectableStages.indexOfFirst { avatar -> avatar.productId == stage.productId }
                        if (stageIndex != -1) {
                            setSelection(stageIndex)
                        }
                    })

                    onItemSelectedListener = OnStageSelectedListener {
                        // Same position-to-stage mapping as the day dropdown, against the same
                        // filtered list.
                        viewModel.selectNightModeStage(selectableStages[it])
                    }
                }
            }
        })

        dataBinding.dayNightModeRadioButton.setOnClickListener {
            // Like the single-mode button, the effects arrive through the stageSetupMode observer.
            viewModel.setStageSetupMode(StageSetupMode.DAY_NIGHT)
        }

        // Set the day time button text
        viewModel.getDayModeHourOfDayAndMinute().observe(this, Observer { (h, m) ->
            context?.let {
                // Skipped while the fragment has no context.
                dataBinding.dayTime = TimeUtils.getTimeString(it, h, m)
            }
        })

        // Show the day time picker dialog
        viewModel.showDayTimePicker.observe(this, EventObserver {
            // Passes the onDayTimeSet field so that a restored picker can be given the same lambda
            // below.
            TimePickerFragment(onDayTimeSet).show(fragmentManager!!, DAY_TIME_PICKER_FRAGMENT_TAG)

        })

        // Set the night time button text
        viewModel.getNightModeHourOfDayAndMinute().observe(this, Observer { (h, m) ->
            context?.let {
                dataBinding.nightTime = TimeUtils.getTimeString(it, h, m)
            }
        })

        // Show the night time picker dialog
        viewModel.showNightTimePicker.observe(this, EventObserver {
            // Uses the night field and tag, so the day and night pickers are restored separately.
            TimePickerFragment(onNightTimeSet).show(fragmentManager!!, NIGHT_TIME_PICKER_FRAGMENT_TAG)
        })

        //Set the initial progress and label for animation quality
        viewModel.animationQuality.observe(this, Observer {

            //Set the progress for the seekbar based off the selected animationQuality
            dataBinding.animationQualitySeekBar.progress= it.value

            //Set the text for the label based off the selected animationQuality
            dataBinding.animationQuality = if (it.name == AnimationQuality.LOW.name) {
                // LOW's name is inserted into the best_for_battery format string; every other
                // quality shows its bare enum name.
                getString(R.string.best_for_battery, it.name)
            } else {
                it.name
            }
        })


        //Set a listener for the animation quality seekbar
        dataBinding.animationQualitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so progress set by the animationQuality observer is also
            // passed to saveAnimationQuality.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                //Saves the new animation quality based off changes to the seekbar
                viewModel.saveAnimationQuality(progress)
            }

            // Only progress changes matter; touch start and stop need no handling.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        //Display the optimization tips dialog
        viewModel.showOptimizationTipsDialog.observe(this, EventObserver {
            // The only action this dialog offers is dismissing itself.
            OptimizationTipsDialogFragment.createInstance { it.dismiss() }
                .show(fragmentManager!!, OPTIMIZATION_TIPS_DIALOG_FRAGMENT_TAG)
        })

        //Display the user rating dialog
        viewModel.showRatingDialog.observe(this, EventObserver {

            // All four outcomes use the fields declared above, the same ones reattached to a
            // restored dialog at the end of this method.
            RatingDialogFragment.createInstance(
                onRatingGoToPlayStoreListing,
                onRatingAlreadyRated,
                onRatingSendEmail,
                onRatingNegative
            ).show(fragmentManager!!, RATING_DIALOG_FRAGMENT_TAG)
        })

        viewModel.showEnergyPackDialog.observe(this, EventObserver {
            // Unlike showEnergyPackInfoDialog, this path always passes false for the equipped
            // flag.
            EnergyPackInfoDialogFragment.createInstance(
                false,
                onEnergyPackPositive,
                { it.dismiss() }).show(fragmentManager!!, ENERGY_PACK_INFO_DIALOG_FRAGMENT_TAG)
        })

       //Open up the wallpaper preview
        viewModel.showWallpaperPreview.observe(this, EventObserver {
            GigaGuyWallpaperService.preview(activity!!)
        })

        // Dialogs that were showing before the activity was recreated get their listeners again.
        val manager = fragmentManager!!
        (manager.findFragmentByTag(ENERGY_PACK_INFO_DIALOG_FRAGMENT_TAG) as EnergyPackInfoDialogFragment?)?.apply {
            // Runs after the observers on every view creation. A missing tag gives null and the
            // safe calls skip it. onDismiss matches the inline dismiss lambda used at creation.
            onPositive = onEnergyPackPositive
            onDismiss = { it.dismiss() }
        }
        (manager.findFragmentByTag(DAY_TIME_PICKER_FRAGMENT_TAG) as TimePickerFragment?)?.onTimeSet = onDayTimeSet
        (manager.findFragmentByTag(NIGHT_TIME_PICKER_FRAGMENT_TAG) as TimePickerFragment?)?.onTimeSet = onNightTimeSet
        (manager.findFragmentByTag(OPTIMIZATION_TIPS_DIALOG_FRAGMENT_TAG) as OptimizationTipsDialogFragment?)?.onDismiss = { it.dismiss() }
        (manager.findFragmentByTag(RATING_DIALOG_FRAGMENT_TAG) as RatingDialogFragment?)?.apply {
            // The same four fields used when the rating dialog was first created.
            onGoToPlayStoreListing = onRatingGoToPlayStoreListing
            onAlreadyRated = onRatingAlreadyRated
            onSendEmail = onRatingSendEmail
            onNegative = onRatingNegative
        }
    }

    /**
     * Rebuilds the spinner when it has no adapter yet, when the list size differs, when the
     * userGesture at any position differs, or when the selected option's userGesture differs from
     * the spinner's current one. For example, old [A,B] with A selected and new [A,B] with B
     * selected trigger a rebuild. An identical list leaves the spinner and its listener untouched.
     */
    fun setupSpinnerAdapter(spinner: Spinner, newList: List<ControlOption>, onSelected: (ControlOption) -> Unit) {

        //Refresh the spinner if the new spinner options are different
        val isSpinnerDifferent =
        if (spinner.adapter == null || newList.size != spinner.adapter.count) {
            true
        } else {
            (newList.indices).any { index ->
                newList[index].userGesture != (spinner.adapter.getItem(index) as ControlOption).userGesture
            } || newList.first { option -> option.isSelected }.userGesture != (spinner.selectedItem as ControlOption?)?.userGesture
        }

        if (isSpinnerDifferent) {
            context?.let { context ->
                spinner.apply {
                    adapter = ControlOptionsAdapter(context, newList)
                    val selectedOptionIndex = newList.indexOfFirst { it.isSelected }
                    // Falls back to the first position when no option is marked selected.
                    setSelection(if (selectedOptionIndex >= 0) selectedOptionIndex else 0)
                    // Set after setSelection, and maps a position back into newList.
                    onItemSelectedListener = OnOptionSelectedListener { onSelected(newList[it]) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to this screen, for example after the store or the email chooser
        // closes.
        viewModel.resetStartButtonState()
    }

    fun playStoreListingIntent() = Intent(Intent.ACTION_VIEW).apply {
        // The package name comes from the host activity, so the listing is for this app.
        data = Uri.parse(PLAY_STORE_LISTING_PREFIX + activity!!.packageName)
    }

    fun composeFeedbackEmailIntent() = Intent(Intent.ACTION_SENDTO).apply {
        // The recipient URI comes from a string resource, as ACTION_SENDTO expects.
        data = Uri.parse(getString(R.string.feedback_email_recipient))
        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject))
    }

    /**
     * Adds the spacing on all four sides, so two neighbouring items end up twice that far apart; a
     * spacing of 8px leaves a 16px gap.
     */
    class AvatarItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = spacing
            outRect.top = spacing
            outRect.right = spacing
            outRect.bottom = spacing
        }
    }
}
