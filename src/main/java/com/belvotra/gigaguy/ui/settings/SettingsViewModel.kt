package com.belvotra.gigaguy.ui.settings

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.belvotra.gigaguy.db.AugmentedSkuDetails
import com.belvotra.gigaguy.repository.StoreRepository
import com.belvotra.gigaguy.vo.AnimationQuality
import com.belvotra.gigaguy.vo.Billable
import com.belvotra.gigaguy.vo.ControlOption
import com.belvotra.gigaguy.vo.Event
import com.belvotra.gigaguy.vo.UserGesture
import com.belvotra.gigaguy.vo.VoidEvent
import com.belvotra.gigaguy.vo.stage.StageSetupMode
import java.util.Calendar
import java.util.NoSuchElementException
import javax.inject.Inject

/**
 * Settings screen state. The repository's data connections stay open from construction until
 * onCleared, and one-shot UI actions are exposed as Event wrappers.
 */
class SettingsViewModel @Inject constructor(application: Application, private val storeRepository: StoreRepository) : AndroidViewModel(application) {
    // region Data
    private val charactersData by lazy {
        // Load the available characters from the store repository
        storeRepository.loadCharacters()
    }
    private val attackControlOptionsData by lazy {
        MediatorLiveData<List<ControlOption>>().apply {
            val source = storeRepository.loadAttackControlUserGesture()
            addSource(source) {
                // Populate the attack control options with the selected user gesture
                value = populateControlOptions(it)
                removeSource(source)
            }
        }
    }
    private val jumpControlOptionsData by lazy {
        MediatorLiveData<List<ControlOption>>().apply {
            val source = storeRepository.loadJumpControlUserGesture()
            addSource(source) {
                // Populate the jump control options with the selected user gesture
                value = populateControlOptions(it)
                removeSource(source)
            }
        }
    }
    private val dashControlOptionsData by lazy {
        MediatorLiveData<List<ControlOption>>().apply {
            val source = storeRepository.loadDashControlUserGesture()
            addSource(source) {
                // Populate the dash options with the selected user gesture
                value = populateControlOptions(it)
                removeSource(source)
            }
        }
    }
    private val stageSetupModeData by lazy {
        MediatorLiveData<StageSetupMode>().apply {
            addSource(storeRepository.loadStageSetupMode()) {
                value = it
            }
        }
    }
    private val stagesData by lazy {
        MediatorLiveData<List<Billable>>().apply {
            var stagesSource: LiveData<List<Billable>>? = null
            addSource(stageSetupModeData) { stageSetupMode: StageSetupMode ->
                // The previous mode's stages stop feeding the list.
                stagesSource?.let { removeSource(it) }
                stagesSource = storeRepository.loadStages(stageSetupMode == StageSetupMode.SINGLE).also { stages ->
                    addSource(stages) {
                        value = it
                    }
                }
            }
        }
    }
    var controlsSkuDetails: AugmentedSkuDetails? = null
    var energyPackSkuDetails: AugmentedSkuDetails? = null
    private var wallpaperPreviewButtonTapped: Boolean = false
    // endregion Data

    // region LiveData
    private val dayModeHourOfDay = storeRepository.loadDayModeHourOfDay()
    private val dayModeMinute = storeRepository.loadDayModeMinute()
    private val nightModeHourOfDay = storeRepository.loadNightModeHourOfDay()
    private val nightModeMinute = storeRepository.loadNightModeMinute()
    val stageSetupMode: LiveData<StageSetupMode>
        get() = stageSetupModeData

    // region Events
    private val _showControlsBilling = MutableLiveData<Event<VoidEvent>>()
    private val _showDayTimePicker = MutableLiveData<Event<VoidEvent>>()
    private val _showNightTimePicker = MutableLiveData<Event<VoidEvent>>()
    private val _showRatingDialog = MutableLiveData<Event<VoidEvent>>()
    private val _showOptimizationTipsDialog = MutableLiveData<Event<VoidEvent>>()
    private val _showEnergyPackDialog = MutableLiveData<Event<VoidEvent>>()
    private val _showEnergyPackInfoDialog = MutableLiveData<Event<Boolean>>()
    private val _showWallpaperPreview = MutableLiveData<Event<VoidEvent>>()

    val energyPackSkuDetailsLiveData: LiveData<AugmentedSkuDetails?>
        get() = storeRepository.loadEnergyPackSkuDetails()

    val showEnergyPackInfoDialog: LiveData<Event<Boolean>>
        get() = _showEnergyPackInfoDialog
    // endregion LiveData

    // region Live events
    val characters: LiveData<List<Billable>>
        get() = charactersData

    fun selectCharacter(character: Billable) {
        // Update the character data with the newly selected character
        charactersData.value?.let {
            // Reassigning the mutated list triggers observers; the list contents were already
            // changed in place.
            charactersData.value = updateAvatarList(it, character)
        }

        // Save the selected character to the store repository
        storeRepository.saveSelectedCharacter(character)
    }

    val controlsSkuDetailsLiveData: LiveData<AugmentedSkuDetails?>
        get() = storeRepository.loadControlsSkuDetails()

    val showControlsBilling: LiveData<Event<VoidEvent>>
        get() = _showControlsBilling

    val stages: LiveData<List<Billable>>
        get() = stagesData

    fun selectSingleStage(stage: Billable) {
        // Update the stage data with the newly selected stage
        stagesData.value?.let {
            stagesData.value = updateAvatarList(it, stage)
        }
        storeRepository.saveSelectedSingleStage(stage)
    }

    val dayModeStage: LiveData<Billable>
        get() = storeRepository.loadDayModeStage()

    fun selectDayModeStage(stage: Billable) {
        storeRepository.saveDayModeStage(stage)
    }

    val nightModeStage: LiveData<Billable>
        get() = storeRepository.loadNightModeStage()

    fun selectNightModeStage(stage: Billable) {
        storeRepository.saveNightModeStage(stage)
    }

    fun getDayModeHourOfDayAndMinute(): LiveData<Pair<Int, Int>> {
        // Each call builds a new mediator, so callers should observe a single returned instance.
        return MediatorLiveData<Pair<Int, Int>>().also { hourAndMinute ->
            // Add the hour source
            // Combinatorial
            hourAndMinute.addSource(dayModeHourOfDay) {
                // A side that has not emitted yet defaults to 0. For example, the hour 7 arriving
                // first gives (7, 0), then (7, 30) once the minute arrives.
                hourAndMinute.value = Pair(it, dayModeMinute.value ?: 0)
            }

            // Add the minute source
            // Combinatorial
            hourAndMinute.addSource(dayModeMinute) {
                hourAndMinute.value = Pair(dayModeHourOfDay.value ?: 0, it)
            }
        }
    }

    // Pair hour, minute
    fun saveDayModeHourOfDayAndMinute(timePair: Pair<Int, Int>) {
        storeRepository.saveDayModeHourOfDay(timePair.first)
        storeRepository.saveDayModeMinute(timePair.second)
    }

    fun getNightModeHourOfDayAndMinute(): LiveData<Pair<Int, Int>> {
        return MediatorLiveData<Pair<Int, Int>>().also { hourAndMinute ->
            // Add the hour source
            // Combinatorial
            hourAndMinute.addSource(nightModeHourOfDay) {
                hourAndMinute.value = Pair(it, nightModeMinute.value ?: 0)
            }

            // Add the minute source
            // Combinatorial
            hourAndMinute.addSource(nightModeMinute) {
                hourAndMinute.value = Pair(nightModeHourOfDay.value ?: 0, it)
            }
        }
    }

    // Pair hour, minute
    fun saveNightModeHourOfDayAndMinute(timePair: Pair<Int, Int>) {
        storeRepository.saveNightModeHourOfDay(timePair.first)
        storeRepository.saveNightModeMinute(timePair.second)
    }

    fun setStageSetupMode(mode: StageSetupMode) {
        storeRepository.saveStageSetupMode(mode)
    }

    // region ControlOption
    val attackControlOptions: LiveData<List<ControlOption>>
        get() = attackControlOptionsData

    fun selectAttackControlOption(controlOption: ControlOption) {
        // This does nothing until the attack list has a value. The jump and dash lists must also
        // hold values, or the !! below throws.
        attackControlOptionsData.value?.let { mutableAttackOptions ->
            // Update the list of attack control options
            attackControlOptionsData.value = updateControlOptionsList(mutableAttackOptions, controlOption)

            // Populate the remaining jump control options
            jumpControlOptionsData.value = populateRemainingOptions(controlOption, dashControlOptionsData.value!!, jumpControlOptionsData.value!!)

            // Populate the remaining dash control options
            dashControlOptionsData.value =
                populateRemainingOptions(controlOption, jumpControlOptionsData.value!!, dashControlOptionsData.value!!)

            storeRepository.saveAttackControl(controlOption)
        }
    }

    val jumpControlOptions: LiveData<List<ControlOption>>
        get() = jumpControlOptionsData

    fun selectJumpControlOption(controlOption: ControlOption) {
        jumpControlOptionsData.value?.let { mutableJumpOptions ->
            // Update the list of jump control options
            jumpControlOptionsData.value = updateControlOptionsList(mutableJumpOptions, controlOption)

            // Populate the remaining attack control options
            attackControlOptionsData.value = populateRemainingOptions(controlOption, dashControlOptionsData.value!!, attackControlOptionsData.value!!)

            // Populate the remaining dash control options
            dashControlOptionsData.value = populateRemainingOptions(controlOption, attackControlOptionsData.value!!, dashControlOptionsData.value!!)

            storeRepository.saveJumpControl(controlOption)
        }
    }

    val dashControlOptions: LiveData<List<ControlOption>>
        get() = dashControlOptionsData

    fun selectDashControlOption(controlOption: ControlOption) {
        dashControlOptionsData.value?.let { mutableDashOptions ->
            // Update the list of dash control options
            dashControlOptionsData.value = updateControlOptionsList(mutableDashOptions, controlOption)

            // Populate the remaining attack control options
            attackControlOptionsData.value = populateRemainingOptions(controlOption, jumpControlOptionsData.value!!, attackControlOptionsData.value!!)

            // Populate the remaining jump control options
            jumpControlOptionsData.value = populateRemainingOptions(controlOption, attackControlOptionsData.value!!, jumpControlOptionsData.value!!)

            storeRepository.saveDashControl(controlOption)
        }
    }

    val animationQuality: LiveData<AnimationQuality>
        get() = storeRepository.loadAnimationQuality()

    val showDayTimePicker: LiveData<Event<VoidEvent>>
        get() = _showDayTimePicker

    val showNightTimePicker: LiveData<Event<VoidEvent>>
        get() = _showNightTimePicker

    val showOptimizationTipsDialog: LiveData<Event<VoidEvent>>
        get() = _showOptimizationTipsDialog

    val showEnergyPackDialog: LiveData<Event<VoidEvent>>
        get() = _showEnergyPackDialog

    val showRatingDialog: LiveData<Event<VoidEvent>>
        get() = _showRatingDialog

    val showWallpaperPreview: LiveData<Event<VoidEvent>>
        get() = _showWallpaperPreview

    fun energyPackTextLinkTapped(isEnergyPackEquipped: Boolean) {
        _showEnergyPackInfoDialog.value = Event(isEnergyPackEquipped)
    }

    fun launchEnergyPackBilling(activity: Activity) {
        // This does nothing until energyPackSkuDetails and its originalJson are set.
        energyPackSkuDetails?.originalJson?.let { originalJson ->
            storeRepository.launchBillingFlow(activity, originalJson)
        }
    }

    fun dayModeTextLinkTapped() {
        _showDayTimePicker.value = Event(VoidEvent())
    }

    fun nightModeTextLinkTapped() {
        _showNightTimePicker.value = Event(VoidEvent())
    }

    fun controlsButtonTapped() {
        _showControlsBilling.value = Event(VoidEvent())
    }

    fun optimizationTipsTextLinkTapped() {
        _showOptimizationTipsDialog.value = Event(VoidEvent())
    }

    fun energyPackButtonTapped() {
        _showEnergyPackDialog.value = Event(VoidEvent())
    }

    fun startButtonTapped() {
        // Check if the rating dialog should be displayed
        if (shouldShowRatingDialog()) {
            _showRatingDialog.value = Event(VoidEvent())
        } else if (!wallpaperPreviewButtonTapped) {
            // Display the preview
            _showWallpaperPreview.value = Event(VoidEvent())

            // Toggle the button state
            wallpaperPreviewButtonTapped = true
        }
    }
    // endregion Live events

    // region Methods
    fun launchAvatarBilling(activity: Activity, jsonSkuDetails: String) {
        // An empty JSON string skips the billing flow.
        if (jsonSkuDetails.isNotEmpty()) {
            storeRepository.launchBillingFlow(activity, jsonSkuDetails)
        }
    }

    fun areControlsUnlocked(): LiveData<Boolean> {
        // If the energy pack is owned (present and not purchasable), its details decide the
        // result; otherwise the controls SKU decides.
        return Transformations.map(
            Transformations.switchMap(storeRepository.loadEnergyPackSkuDetails()) { energyPackSkuDetails ->
                return@switchMap if (energyPackSkuDetails != null && !energyPackSkuDetails.canPurchase) {
                    storeRepository.loadEnergyPackSkuDetails()
                } else {
                    storeRepository.loadControlsSkuDetails()
                }
            }) {
            // Unlocked only for details that exist, are not pending and can no longer be
            // purchased. A pending purchase reports false.
            return@map if (it != null && !it.isPending) !it.canPurchase else false
        }
    }

    fun launchControlsBilling(activity: Activity) {
        // This does nothing until controlsSkuDetails and its originalJson are set.
        controlsSkuDetails?.originalJson?.let { originalJson ->
            storeRepository.launchBillingFlow(activity, originalJson)
        }
    }

    fun selectFirstStageIfNecessary() {
        stagesData.value?.let {
            var hasSelectedStage = false

            it.forEach { stage ->
                if (stage.isSelected) {
                    hasSelectedStage = true

                    // return@forEach does not stop the loop; the remaining stages are still
                    // visited, and the result is the same.
                    return@forEach
                }
            }

            if (!hasSelectedStage) {
                // first throws NoSuchElementException when no stage is selectable.
                selectSingleStage(it.first { singleStage -> singleStage.isSelectable })
            }
        }
    }

    fun clearSelectedSingleStagesIfNecessary() {
        stagesData.value?.let {
            stagesData.value = clearSelectedFromAvatarList(it)
        }
    }

    fun saveAnimationQuality(value: Int) {
        storeRepository.saveAnimationQuality(AnimationQuality.fromInt(value))
    }

    fun stopShowingRatingDialog() {
        storeRepository.saveShouldShowRatingDialog(false)
    }

    fun showRatingDialogInAWeek() {
        // Get the current date, then add a week
        val maxDate = Calendar.getInstance()
        // Adding 7 to DAY_OF_YEAR rolls into the next year when needed.
        maxDate.add(Calendar.DAY_OF_YEAR, 7)

        storeRepository.saveShowRatingDialogTimestamp(maxDate.timeInMillis)
    }

    fun resetStartButtonState() {
        wallpaperPreviewButtonTapped = false
    }

    /**
     * Billable items are mutated in place and the same list is returned. Reassigning it to the
     * LiveData is what notifies observers.
     */
    private fun updateAvatarList(mutableAvatarList: List<Billable>, selected: Billable): List<Billable> {
        var hasSelected = false
        var currentSelectedIndex = 0

        for (index in 0 until mutableAvatarList.size) {
            // Records the last selected index before the flags are overwritten, so the previous
            // choice can be restored.
            if (mutableAvatarList[index].isSelected) {
                currentSelectedIndex = index
            }

            // Only a selectable item with a matching productId gets selected. A locked or unknown
            // selection leaves no match.
            mutableAvatarList[index].isSelected = mutableAvatarList[index].isSelectable && mutableAvatarList[index].productId == selected.productId

            if (mutableAvatarList[index].isSelected) {
                hasSelected = true
            }
        }

        // There should always be a selected avatar
        if (!hasSelected) {
            // This restores the previous choice when nothing matched. For example, with [A
            // selected, B locked], selecting B leaves A selected. If nothing was selected before,
            // index 0 is selected even if it is not selectable. An empty list throws
            // IndexOutOfBoundsException.
            mutableAvatarList[currentSelectedIndex].isSelected = true
        }

        return mutableAvatarList
    }

    // Ensure that the stage is no longer selected in a list
    private fun clearSelectedFromAvatarList(mutableAvatarList: List<Billable>): List<Billable> {
        mutableAvatarList.forEach { billable ->
            if (billable.isSelected) {
                billable.isSelected = false

                // return@forEach ends only this item's lambda and iteration continues, so every
                // selected item gets cleared.
                return@forEach
            }
        }

        return mutableAvatarList
    }

    // Ensure that the chosen control option is selected in a list of said options
    private fun updateControlOptionsList(mutableControlOptions: List<ControlOption>, selected: ControlOption): List<ControlOption> {
        mutableControlOptions.forEach {
            it.isSelected = it.userGesture == selected.userGesture
        }

        return mutableControlOptions
    }

    // Use the user gesture to display the associated control option
    private fun populateControlOptions(selected: UserGesture?): ArrayList<ControlOption> {
        // Create a list of control options
        val options = ArrayList<ControlOption>()

        // Populate the initial list of control options
        options.add(ControlOption(UserGesture.NONE, false))
        options.add(ControlOption(UserGesture.TAP, false))
        options.add(ControlOption(UserGesture.SWIPE_LEFT, false))
        options.add(ControlOption(UserGesture.SWIPE_UP, false))
        options.add(ControlOption(UserGesture.SWIPE_RIGHT, false))
        options.add(ControlOption(UserGesture.SWIPE_DOWN, false))

        // Update the list with the newly selected option
        if (selected != null) {
            // Indexing by ordinal assumes the options above are added in UserGesture declaration
            // order. Reordering either one would mark the wrong gesture as selected.
            options[selected.ordinal] = ControlOption(selected, true)
        }

        return options
    }

    // Ensure that the two other lists have unique user gestures
    private fun populateRemainingOptions(
        selected: ControlOption, otherSourceList: List<ControlOption>, targetList: List<ControlOption>
    ): List<ControlOption> {
        // Determine the option that was previously selected
        otherSourceList.forEach { sourceControlOption ->
            if (sourceControlOption.isSelected) {
                // Keep the empty option and every gesture not taken by the other two lists
                val mutableControlOptions = populateControlOptions(null).filter {
                    // Ordinal 0, the first entry built in populateControlOptions, stays in every
                    // list even when another list has it selected, so several actions can share
                    // it. Every other gesture appears in only one of the three lists.
                    it.userGesture.ordinal == 0 || (it.userGesture != selected.userGesture && it.userGesture != sourceControlOption.userGesture)
                }.toMutableList()

                // Find the option currently selected in the target list
                val targetSelectedOption: ControlOption? = targetList.firstOrNull {
                    it.isSelected
                }

                // Keep the target's selected option in the list
                if (targetSelectedOption != null) {
                    // If the target's selected gesture is now taken by another list, indexOfFirst
                    // returns -1. The selection is then dropped, and the target list is left with
                    // nothing selected.
                    val targetOptionIndex: Int = mutableControlOptions.indexOfFirst { controlOption ->
                        controlOption.userGesture == targetSelectedOption.userGesture
                    }

                    if (targetOptionIndex >= 0) {
                        // This swaps in the target's own instance so that its isSelected = true
                        // carries over into the rebuilt list.
                        mutableControlOptions[targetOptionIndex] = targetSelectedOption
                    }
                }

                return mutableControlOptions
            }
        }

        // Reached when otherSourceList has no selected entry, for example a list built from a null
        // gesture. The select*ControlOption callers then throw.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    private fun shouldShowRatingDialog(): Boolean {
        // Check if the rating dialog should be displayed
        if (!storeRepository.getShouldShowRatingDialog()) {
            return false
        }

        // Get the stored rating timestamp
        val ratingDialogTimestamp = storeRepository.getShowRatingDialogTimestamp()

        // Check if a valid timestamp has been stored
        if (ratingDialogTimestamp == 0L) {
            // Show the dialog in a week
            showRatingDialogInAWeek()

            return false
        } else {
            // Get current time, then determine if the wait time has passed, and if so, show the dialog
            val currentTime = Calendar.getInstance()
            val maxDate = Calendar.getInstance().apply {
                timeInMillis = ratingDialogTimestamp
            }

            // Show the rating dialog
            return currentTime.after(maxDate)
        }
    }
    // endregion Methods

    // region Lifecycle
    init {
        storeRepository.startDataSourceConnections()
    }

    override fun onCleared() {
        super.onCleared()
        // Paired with the startDataSourceConnections call in init, so the connections end with the
        // ViewModel.
        storeRepository.endDataSourceConnections()
    }
    // endregion Lifecycle
}
