/*
 * Keeps the app's settings in SharedPreferences and keeps a local database cache of in-app product
 * details from Google Play Billing. startDataSourceConnections builds and connects the billing
 * client. A successful setup refreshes SKU details into the cache, then queries purchases, and
 * processed purchases update the cached rows. The list loaders merge the cached SKU list, the
 * energy-pack state and the stored selection into Billable lists through MediatorLiveData.
 * Preference loaders wrap keys in LivePreference objects that re-emit when a key changes. Billing
 * calls need startDataSourceConnections to run first.
 */
package com.belvotra.gigaguy.repository

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.belvotra.gigaguy.db.AugmentedSkuDetails
import com.belvotra.gigaguy.db.GigaGuyDb
import com.belvotra.gigaguy.db.SpecType
import com.belvotra.gigaguy.storage.LivePreferenceInt
import com.belvotra.gigaguy.storage.LivePreferenceString
import com.belvotra.gigaguy.util.BillingUtils
import com.belvotra.gigaguy.vo.AnimationQuality
import com.belvotra.gigaguy.vo.Billable
import com.belvotra.gigaguy.vo.ComingSoon
import com.belvotra.gigaguy.vo.ControlOption
import com.belvotra.gigaguy.vo.UserGesture
import com.belvotra.gigaguy.vo.character.CharacterSpec
import com.belvotra.gigaguy.vo.character.CharacterSpecFactory
import com.belvotra.gigaguy.vo.character.GigaGuy
import com.belvotra.gigaguy.vo.character.Naught
import com.belvotra.gigaguy.vo.character.Whirl
import com.belvotra.gigaguy.vo.stage.Airport
import com.belvotra.gigaguy.vo.stage.Aqua
import com.belvotra.gigaguy.vo.stage.Forest
import com.belvotra.gigaguy.vo.stage.Highway
import com.belvotra.gigaguy.vo.stage.Snow
import com.belvotra.gigaguy.vo.stage.StageSetupMode
import com.belvotra.gigaguy.vo.stage.StageSpec
import com.belvotra.gigaguy.vo.stage.StageSpecFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * These strings are the stored preference keys; changing one leaves values saved under the old key
 * unread, so loaders fall back to their defaults.
 */
const val PREFS_KEY_SELECTED_SINGLE_STAGE = "selectedSingleStage"
const val PREFS_KEY_SHOULD_SHOW_RATING_DIALOG = "shouldShowRatingDialog"
const val PREFS_KEY_SHOW_RATING_DIALOG_TIMESTAMP = "showRatingDialogTimestamp"
const val PREFS_KEY_STAGE_SETUP_MODE = "stageSetupMode"
const val PREFS_KEY_ANIMATION_QUALITY = "animationQuality"
const val PREFS_KEY_DAY_MODE_STAGE = "dayModeStage"
const val PREFS_KEY_NIGHT_MODE_STAGE = "nightModeStage"
const val PREFS_KEY_DAY_MODE_HOUR_OF_DAY = "dayModeHourOfDay"
const val PREFS_KEY_DAY_MODE_MINUTE = "dayModeMinute"
const val PREFS_KEY_NIGHT_MODE_HOUR_OF_DAY = "nightModeHourOfDay"
const val PREFS_KEY_NIGHT_MODE_MINUTE = "nightModeMinute"
const val PREFS_KEY_SELECTED_CHARACTER = "selectedCharacter"
const val PREFS_KEY_CONTROL_ATTACK = "controlAttack"
const val PREFS_KEY_CONTROL_JUMP = "controlJump"
const val PREFS_KEY_CONTROL_DASH = "controlDash"

/**
 * Default switch times are 06:00 for day and 18:00 for night, because the minute loaders default
 * to 0.
 */
const val DAY_MODE_HOUR_OF_DAY_DEFAULT = 6
const val NIGHT_MODE_HOUR_OF_DAY_DEFAULT = 18

/**
 * Access to the data store.
 * Create with Dagger for dependency injection.
 */
@Singleton
class StoreRepository @Inject constructor(
    private val application: Application,
    private val sharedPreferences: SharedPreferences
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Assigned either by startDataSourceConnections or lazily by inappSkuDetailsListLiveData, so
     * the cache can be read before billing is connected.
     */
    private lateinit var localCacheBillingClient: GigaGuyDb
    /**
     * Set only in instantiateAndConnectToPlayBillingService; any billing method called before
     * startDataSourceConnections throws UninitializedPropertyAccessException.
     */
    private lateinit var playStoreBillingClient: BillingClient

    /**
     * Created once and shared by every loader below, so all derived LiveData observe the same
     * cached query.
     */
    val inappSkuDetailsListLiveData: LiveData<List<AugmentedSkuDetails>> by lazy {
        if (!::localCacheBillingClient.isInitialized) {
            localCacheBillingClient = GigaGuyDb.getInstance(application)
        }
        localCacheBillingClient.skuDetailsDao().getInappSkuDetails()
    }

    fun startDataSourceConnections() {
        instantiateAndConnectToPlayBillingService()
        localCacheBillingClient = GigaGuyDb.getInstance(application)
    }

    /**
     * Needs a prior startDataSourceConnections; a later start builds a fresh client instead of
     * reusing this one.
     */
    fun endDataSourceConnections() {
        playStoreBillingClient.endConnection()
    }

    /**
     * Callback from [BillingClientStateListener]
     * Informs that Google Play Billing is ready and connected.
     * Can call [BillingClient] APIs.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult?) {
        // A null result yields a null code, which fails the OK check, so nothing is refreshed.
        val responseCode = billingResult?.responseCode
        if (responseCode == BillingResponseCode.OK) {
            // The billing client is ready. Refresh data.
            refreshProductsAsync(GigaGuySku.INAPP_SKUS)
        }
    }

    /**
     * Receives the result from [launchBillingFlow].
     * Successful purchases are processed, already owned items trigger a new
     * purchase query and a lost service connection is re-established.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult?,
        purchases: List<Purchase>?
    ) {
        val responseCode = billingResult?.responseCode
        // Codes not listed, such as USER_CANCELED, are ignored and leave the cache unchanged.
        when (responseCode) {
            BillingResponseCode.OK -> {
                if (purchases != null) {
                    // Converting to a set drops duplicate purchase entries before processing.
                    processPurchasesAsync(purchases.toSet())
                }
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                queryPurchasesAsync()
            }
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                // Reconnects only when the client reports it is not ready.
                connectToPlayBillingService()
            }
        }
    }

    /**
     * Callback from [BillingClientStateListener]
     * Informs that Google Play Billing has disconnected.
     * Reconnects the [BillingClient].
     */
    override fun onBillingServiceDisconnected() {
        connectToPlayBillingService()
    }

    /**
     * Main interface to launch the actual billing flow.
     * Turns the JSON of the SKU details into [SkuDetails] for [BillingFlowParams].
     */
    fun launchBillingFlow(activity: Activity, jsonSkuDetails: String) {
        // The SkuDetails constructor throws JSONException on malformed JSON. The purchase outcome
        // arrives later in onPurchasesUpdated, because this repository is the client's listener.
        val skuDetails = SkuDetails(jsonSkuDetails)
        launchBillingFlow(activity, skuDetails)
    }

    /**
     * Each call builds a new mapped LiveData; it emits null while the energy pack has no cached
     * row.
     */
    fun loadEnergyPackSkuDetails(): LiveData<AugmentedSkuDetails?> {
        return Transformations.map(inappSkuDetailsListLiveData) { skuDetailsList ->
            skuDetailsList.filter { item -> item.sku == GigaGuySku.ENERGY_PACK }.firstOrNull()
        }
    }

    /**
     * Emits the character list once the cached SKU list, the stored selection and the energy-pack
     * state have each delivered. Sources are added inside callbacks, so each new SKU list emission
     * attaches another energy-pack source.
     */
    fun loadCharacters(): MutableLiveData<List<Billable>> {
        return MediatorLiveData<List<Billable>>().also { result ->

            result.addSource(inappSkuDetailsListLiveData) { skuDetailsList ->

                val selectedCharacterLivePreferenceString = loadSelectedCharacter()

                // Rebuilds a spec from the stored product id and marks it selectable and selected,
                // whatever its purchase state is.
                result.addSource(selectedCharacterLivePreferenceString) { selectedCharacterString ->
                    val characterSpec = CharacterSpecFactory.create(selectedCharacterString)
                    characterSpec.isSelectable = true
                    characterSpec.isSelected = true

                    // The pack counts as consumed only when its cached row exists, cannot be
                    // purchased and is not pending; a missing row gives false.
                    result.addSource(loadEnergyPackSkuDetails()) { energyPackSkuDetails ->
                        val isEnergyPackConsumed =
                            energyPackSkuDetails != null && !energyPackSkuDetails.canPurchase && !energyPackSkuDetails.isPending

                        val characters =
                            initCharacters(skuDetailsList, isEnergyPackConsumed)

                        // With the list [GigaGuy, Whirl, Naught, ComingSoon] and a stored Naught
                        // id, the index is 2 and the freshly built spec replaces that entry.
                        val selectedCharacterIndex =
                            characters.indexOfFirst { character -> character.productId == characterSpec.productId }

                        // A stored id not in the list, for example a purchasable character with no
                        // cached row, is reset in preferences and GigaGuy is marked instead.
                        if (selectedCharacterIndex == -1) {
                            clearSelectedCharacter()

                            val defaultCharacter =
                                characters.first { spec -> spec.productId == GigaGuy.productId }
                            defaultCharacter.isSelected = true
                        } else {
                            characters[selectedCharacterIndex] = characterSpec
                        }

                        result.value = characters
                    }
                }

                // Detaching the preference source here stops this mediator from reacting to later
                // changes of the stored selection.
                result.removeSource(selectedCharacterLivePreferenceString)
            }
        }
    }


    fun saveSelectedCharacter(selectedCharacter: Billable) {
        saveStringToSharedPreferences(PREFS_KEY_SELECTED_CHARACTER, selectedCharacter.productId)
    }

    /**
     * Emits null until the custom-controls SKU has a cached row.
     */
    fun loadControlsSkuDetails(): LiveData<AugmentedSkuDetails?> {
        return Transformations.map(inappSkuDetailsListLiveData) { skuDetailsList ->
            skuDetailsList.filter { item -> item.sku == GigaGuySku.CUSTOM_CONTROLS }.firstOrNull()
        }
    }

    /**
     * Reads the stored gesture name, defaulting to UserGesture.NONE when the key is unset.
     */
    fun loadAttackControlUserGesture(): LiveData<UserGesture> {
        return loadControlUserGesture(PREFS_KEY_CONTROL_ATTACK)
    }

    fun saveAttackControl(controlOption: ControlOption) {
        saveControlOption(PREFS_KEY_CONTROL_ATTACK, controlOption)
    }

    fun loadJumpControlUserGesture(): LiveData<UserGesture> {
        return loadControlUserGesture(PREFS_KEY_CONTROL_JUMP)
    }

    fun saveJumpControl(controlOption: ControlOption) {
        saveControlOption(PREFS_KEY_CONTROL_JUMP, controlOption)
    }

    fun loadDashControlUserGesture(): LiveData<UserGesture> {
        return loadControlUserGesture(PREFS_KEY_CONTROL_DASH)
    }

    fun saveDashControl(controlOption: ControlOption) {
        saveControlOption(PREFS_KEY_CONTROL_DASH, controlOption)
    }

    /**
     * Defaults to SINGLE; a stored name that is not a StageSetupMode constant makes valueOf throw
     * IllegalArgumentException.
     */
    fun loadStageSetupMode(): LiveData<StageSetupMode> {
        return Transformations.map(loadStageSetupModeString()) { stageSetupModeString ->
            StageSetupMode.valueOf(stageSetupModeString)
        }
    }

    fun saveStageSetupMode(stageSetupMode: StageSetupMode) {
        saveStringToSharedPreferences(PREFS_KEY_STAGE_SETUP_MODE, stageSetupMode.name)
    }

    /**
     * With loadSelected false, the list is emitted on each energy-pack emission and no entry is
     * marked from the stored single-stage choice.
     */
    fun loadStages(loadSelected: Boolean): MutableLiveData<List<Billable>> {
        return MediatorLiveData<List<Billable>>().also { result ->

            result.addSource(inappSkuDetailsListLiveData) { skuDetailsList ->

                result.addSource(loadEnergyPackSkuDetails()) { energyPackSkuDetails ->
                    val isEnergyPackConsumed =
                        energyPackSkuDetails != null && !energyPackSkuDetails.canPurchase && !energyPackSkuDetails.isPending

                    if (loadSelected) {
                        val selectedStageLivePreferenceString = loadSelectedSingleStage()

                        result.addSource(selectedStageLivePreferenceString) { stagePreferenceString ->
                            val stageSpec = StageSpecFactory.create(stagePreferenceString)
                            stageSpec.isSelectable = true
                            stageSpec.isSelected = true

                            val stages = initStages(skuDetailsList, isEnergyPackConsumed)
                            val selectedStageIndex =
                                stages.indexOfFirst { it.productId == stageSpec.productId }

                            // If the stored stage is absent, for example Snow before its SKU is
                            // cached, the key is reset and Highway is marked selected.
                            if (selectedStageIndex == -1) {
                                clearSelectedSingleStage()

                                val defaultStageSpec =
                                    stages.first { it.productId == Highway.productId }
                                defaultStageSpec.isSelected = true
                            } else {
                                stages[selectedStageIndex] = stageSpec
                            }

                            result.value = stages
                        }

                        // Stops listening to later changes of the stored single-stage choice, as
                        // in loadCharacters.
                        result.removeSource(selectedStageLivePreferenceString)
                    } else {
                        result.value = initStages(skuDetailsList, isEnergyPackConsumed)
                    }
                }
            }
        }
    }

    fun saveSelectedSingleStage(stage: Billable) {
        saveStringToSharedPreferences(PREFS_KEY_SELECTED_SINGLE_STAGE, stage.productId)
    }

    /**
     * Falls back to Highway when no day stage has been saved.
     */
    fun loadDayModeStage(): LiveData<Billable> {
        return loadDayNightModeStage(PREFS_KEY_DAY_MODE_STAGE)
    }

    fun saveDayModeStage(stage: Billable) {
        saveStringToSharedPreferences(PREFS_KEY_DAY_MODE_STAGE, stage.productId)
    }

    fun loadNightModeStage(): LiveData<Billable> {
        return loadDayNightModeStage(PREFS_KEY_NIGHT_MODE_STAGE)
    }

    fun saveNightModeStage(stage: Billable) {
        saveStringToSharedPreferences(PREFS_KEY_NIGHT_MODE_STAGE, stage.productId)
    }

    /**
     * Hour defaults to 6 when unset.
     */
    fun loadDayModeHourOfDay(): LiveData<Int> {
        return LivePreferenceInt(sharedPreferences, PREFS_KEY_DAY_MODE_HOUR_OF_DAY, DAY_MODE_HOUR_OF_DAY_DEFAULT)
    }

    fun loadDayModeMinute(): LiveData<Int> {
        return LivePreferenceInt(sharedPreferences, PREFS_KEY_DAY_MODE_MINUTE, 0)
    }

    fun saveDayModeHourOfDay(dayModeHourOfDay: Int) {
        saveIntToSharedPreferences(PREFS_KEY_DAY_MODE_HOUR_OF_DAY, dayModeHourOfDay)
    }

    fun saveDayModeMinute(dayModeMinute: Int) {
        saveIntToSharedPreferences(PREFS_KEY_DAY_MODE_MINUTE, dayModeMinute)
    }

    /**
     * Hour defaults to 18 when unset.
     */
    fun loadNightModeHourOfDay(): LiveData<Int> {
        return LivePreferenceInt(sharedPreferences, PREFS_KEY_NIGHT_MODE_HOUR_OF_DAY, NIGHT_MODE_HOUR_OF_DAY_DEFAULT)
    }

    fun loadNightModeMinute(): LiveData<Int> {
        return LivePreferenceInt(sharedPreferences, PREFS_KEY_NIGHT_MODE_MINUTE, 0)
    }

    fun saveNightModeHourOfDay(nightModeHourOfDay: Int) {
        saveIntToSharedPreferences(PREFS_KEY_NIGHT_MODE_HOUR_OF_DAY, nightModeHourOfDay)
    }

    fun saveNightModeMinute(nightModeMinute: Int) {
        saveIntToSharedPreferences(PREFS_KEY_NIGHT_MODE_MINUTE, nightModeMinute)
    }

    /**
     * Stored as an Int and mapped through AnimationQuality.fromInt; defaults to the value of MAX.
     */
    fun loadAnimationQuality(): LiveData<AnimationQuality> {
        return Transformations.map(
            LivePreferenceInt(
                sharedPreferences,
                PREFS_KEY_ANIMATION_QUALITY,
                AnimationQuality.MAX.value
            )
        ) { animationQualityInt ->
            AnimationQuality.fromInt(animationQualityInt)
        }
    }

    fun saveAnimationQuality(animationQuality: AnimationQuality) {
        saveIntToSharedPreferences(PREFS_KEY_ANIMATION_QUALITY, animationQuality.value)
    }

    /**
     * Returns 0 when no timestamp has been saved.
     */
    fun getShowRatingDialogTimestamp(): Long {
        return sharedPreferences.getLong(PREFS_KEY_SHOW_RATING_DIALOG_TIMESTAMP, 0L)
    }

    fun saveShowRatingDialogTimestamp(showRatingDialogTimestamp: Long) {
        saveLongToSharedPreferences(PREFS_KEY_SHOW_RATING_DIALOG_TIMESTAMP, showRatingDialogTimestamp)
    }

    /**
     * True until false is saved.
     */
    fun getShouldShowRatingDialog(): Boolean {
        return sharedPreferences.getBoolean(PREFS_KEY_SHOULD_SHOW_RATING_DIALOG, true)
    }

    fun saveShouldShowRatingDialog(shouldShowRatingDialog: Boolean) {
        saveBooleanToSharedPreferences(PREFS_KEY_SHOULD_SHOW_RATING_DIALOG, shouldShowRatingDialog)
    }

    /**
     * Play Billing Library requires enablePendingPurchases, or build() throws. setListener routes
     * purchase results to onPurchasesUpdated.
     */
    private fun instantiateAndConnectToPlayBillingService() {
        playStoreBillingClient = BillingClient
            .newBuilder(this.application.applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connectToPlayBillingService()
    }

    /**
     * Connect to the [BillingClient] only if we're not currently connected,
     * indicated when [BillingClient.isReady] returns `false`.
     * If this data source is already connected, nothing will happen.
     *
     * @return true if the connection process was initiated or false if it was
     * already connected.
     */
    private fun connectToPlayBillingService(): Boolean {
        // startConnection reports back through onBillingSetupFinished or
        // onBillingServiceDisconnected on this object.
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            return true
        } else {
            return false
        }
    }

    /**
     * Queries the SKU details of the given SKUs, caches any received details in the
     * local database and then queries the purchases.
     */
    private fun refreshProductsAsync(skus: List<String>) {
        // Both callbacks given to the helper end in queryPurchasesAsync, so purchases are queried
        // whether or not details arrive.
        BillingUtils.querySkuDetailsAsync(
            playStoreBillingClient,
            skus,
            { skuDetailsList: MutableList<SkuDetails>? ->
                val safeSkuDetailsList = skuDetailsList ?: emptyList()
                // A null list is treated as empty: nothing is written to the cache and purchases
                // are queried at once.
                if (safeSkuDetailsList.isNotEmpty()) {
                    // Each write gets its own scope on the IO dispatcher and is not cancelled with
                    // any owner. Purchases are queried once the insert has finished.
                    CoroutineScope(Job() + Dispatchers.IO).launch {
                        // The non-null assertion holds because a non-empty safe list means the
                        // original list was not null.
                        localCacheBillingClient.skuDetailsDao()
                            .insertOrUpdateAll(skuDetailsList!!)
                        queryPurchasesAsync()
                    }
                } else {
                    queryPurchasesAsync()
                }
            }
        ) {
            queryPurchasesAsync()
        }
    }

    /**
     * Queries the in-app purchases of the user and processes them.
     */
    fun queryPurchasesAsync() {
        // The in-app purchase query returns its result directly rather than through a callback,
        // and the client must already be initialized.
        val purchasesResult = playStoreBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
        // A null result, a non-OK code or a null purchase list means nothing is processed.
        if (purchasesResult.billingResult?.responseCode == BillingResponseCode.OK) {
            purchasesResult.purchasesList?.let { processPurchasesAsync(it.toSet()) }
        }
    }

    private fun processPurchasesAsync(purchases: Set<Purchase>) {
        // The first callback marks each purchase in the list it receives as pending; the second
        // disburses the single purchase it receives.
        BillingUtils.processPurchasesAsync(
            playStoreBillingClient,
            purchases,
            { purchasesList: List<Purchase> ->
                purchasesList.forEach { purchase ->
                    markAsPending(purchase)
                }
            }
        ) { purchase ->
            disburseNonConsumableEntitlement(purchase)
        }
    }

    /**
     * Mark items as Pending in the local database cache.
     */
    private fun markAsPending(purchase: Purchase) = CoroutineScope(Job() + Dispatchers.IO).launch {
        // Purchases for SKUs outside INAPP_SKUS leave the cache untouched; each call launches its
        // own IO coroutine.
        if (GigaGuySku.INAPP_SKUS.contains(purchase.sku)) {
            localCacheBillingClient.skuDetailsDao().update(purchase.sku, true, false)
        }
    }


    /**
     * Once the purchase(s) have been acknowledged, they can be disbursed in the
     * local database cache.
     */
    private fun disburseNonConsumableEntitlement(purchase: Purchase) =
        CoroutineScope(Job() + Dispatchers.IO).launch {
            // As in markAsPending, only known SKUs are updated, in a separate IO coroutine per
            // purchase.
            if (GigaGuySku.INAPP_SKUS.contains(purchase.sku)) {
                localCacheBillingClient.skuDetailsDao()
                    .update(purchase.sku, false, false)
            }
        }


    /**
     * Launches the Play billing flow for the given SKU details.
     */
    private fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        // The built params carry only the SKU details, so the flow purchases exactly that product.
        val billingFlowParams = BillingFlowParams
            .newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        playStoreBillingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Builds the list of characters: the default characters followed by the
     * purchasable characters, with the "coming soon" entry last.
     */
    internal fun initCharacters(
        skuDetailsList: List<AugmentedSkuDetails>,
        isEnergyPackConsumed: Boolean
    ): ArrayList<Billable> {
        //add default characters
        val characters = ArrayList<Billable>()
        // Defaults are [GigaGuy, Whirl, ComingSoon], giving size 3.
        val defaultCharacters = initCharactersWithDefaults()
        characters.addAll(defaultCharacters)


        //add purchase characters. needs to be added at second to last index position
        val characterSpecs =
            convertSkuListToCharacterSpecs(skuDetailsList, isEnergyPackConsumed)
        // Inserting at size - 1 = 2 keeps ComingSoon last: [GigaGuy, Whirl, Naught, ComingSoon].
        characters.addAll(characters.size - 1, characterSpecs)

        return characters
    }

    /**
     * ComingSoon must stay last, because initCharacters inserts purchasable entries just before
     * the final element.
     */
    private fun initCharactersWithDefaults(): List<Billable> {
        val characters = ArrayList<Billable>()

        //add default characters
        characters.add(GigaGuy())
        characters.add(Whirl())

        //add coming soon
        characters.add(ComingSoon())

        return characters
    }

    /**
     * @see initCharacters
     */
    private fun convertSkuListToCharacterSpecs(
        skuList: List<AugmentedSkuDetails>,
        isEnergyPackConsumed: Boolean
    ): List<CharacterSpec> {

        //in this stage there may be no Naught skuDetails received in the skuList
        val characterSkuDetailsList =
            skuList.filter { item -> item.specType == SpecType.CHARACTER.type }

        // mapNotNull drops character SKUs with no matching class; Naught is the only one
        // recognised.
        return characterSkuDetailsList.mapNotNull { details ->
            val characterSpec: CharacterSpec? = when (details.sku) {
                Naught.productId -> Naught()
                else -> null
            }

            characterSpec?.also { spec ->
                // selectable when the energy pack is consumed or the item is owned
                spec.isSelectable = isEnergyPackConsumed || !details.isPending && !details.canPurchase
                spec.isPending = details.isPending
                // Missing titles, prices or descriptions become empty strings rather than nulls.
                spec.title = details.title ?: ""
                spec.price = details.price ?: ""
                spec.description = details.description ?: ""
                // This JSON is what launchBillingFlow(activity, json) turns back into SkuDetails.
                spec.jsonSkuDetails = details.originalJson ?: ""
            }
        }.sortedWith(Comparator<CharacterSpec> { a, b ->
            when {
                // sortedWith is stable, so [Airport (locked), Snow (open), Aqua (locked)] becomes
                // [Snow, Airport, Aqua], and entries keep their relative order within each group.
                a.isSelectable && !b.isSelectable -> -1
                !a.isSelectable && b.isSelectable -> 1
                else -> 0
            }
        }).toMutableList()
    }

    /**
     * Emits GigaGuy's id while no selection is stored.
     */
    internal fun loadSelectedCharacter(): LivePreferenceString {
        return LivePreferenceString(
            sharedPreferences,
            PREFS_KEY_SELECTED_CHARACTER,
            GigaGuy.productId
        )
    }

    /**
     * Resets the stored selected character to the default GigaGuy character.
     */
    internal fun clearSelectedCharacter() {
        // apply() updates the in-memory value at once and notifies change listeners, so live
        // preferences on this key re-emit.
        sharedPreferences
            .edit()
            .putString(PREFS_KEY_SELECTED_CHARACTER, GigaGuy.productId)
            .apply()
    }

    private fun loadControlUserGesture(key: String): LiveData<UserGesture> {
        // A stored name that is not a UserGesture constant makes valueOf throw
        // IllegalArgumentException.
        return Transformations.map(loadControlString(key)) { controlString ->
            UserGesture.valueOf(controlString)
        }
    }

    private fun loadControlString(key: String): LivePreferenceString {
        return LivePreferenceString(sharedPreferences, key, UserGesture.NONE.name)
    }

    /**
     * Stores the gesture's enum name, which loadControlUserGesture parses back with valueOf.
     */
    private fun saveControlOption(key: String, controlOption: ControlOption) {
        saveStringToSharedPreferences(key, controlOption.userGesture.name)
    }

    private fun loadStageSetupModeString(): LivePreferenceString {
        return LivePreferenceString(
            sharedPreferences,
            PREFS_KEY_STAGE_SETUP_MODE,
            StageSetupMode.SINGLE.name
        )
    }

    /**
     * Defaults [Highway, Forest, ComingSoon] plus sorted [Snow, Airport] give [Highway, Forest,
     * Snow, Airport, ComingSoon].
     */
    internal fun initStages(
        skuDetailsList: List<AugmentedSkuDetails>,
        isEnergyPackConsumed: Boolean
    ): ArrayList<Billable> {
        //add default stages
        val stages = ArrayList<Billable>()
        val defaultStages = initStagesWithDefaults()
        stages.addAll(defaultStages)


        //add purchase stages. needs to be added at second to last index position
        val stageSpecs = convertSkuListToStageSpecs(skuDetailsList, isEnergyPackConsumed)

        stages.addAll(stages.size - 1, stageSpecs)

        return stages
    }

    /**
     * @see initCharacters
     */
    private fun convertSkuListToStageSpecs(
        skuList: List<AugmentedSkuDetails>,
        isEnergyPackConsumed: Boolean
    ): List<StageSpec> {

        //in this stage there may be no stage skuDetails received in the skuList
        val stageSkuDetailsList =
            skuList.filter { item -> item.specType == SpecType.STAGE.type }

        // Only Airport, Aqua and Snow SKUs become stages; other stage-typed rows are dropped.
        return stageSkuDetailsList.mapNotNull { details ->
            val stageSpec: StageSpec? = when (details.sku) {
                Airport.productId -> Airport()
                Aqua.productId -> Aqua()
                Snow.productId -> Snow()
                else -> null
            }

            stageSpec?.also { spec ->
                // selectable when the energy pack is consumed or the item is owned
                spec.isSelectable = isEnergyPackConsumed || !details.isPending && !details.canPurchase
                spec.isPending = details.isPending
                spec.title = details.title ?: ""
                spec.price = details.price ?: ""
                spec.description = details.description ?: ""
                spec.jsonSkuDetails = details.originalJson ?: ""
            }
        }.sortedWith(Comparator<StageSpec> { a, b ->
            when {
                a.isSelectable && !b.isSelectable -> -1
                !a.isSelectable && b.isSelectable -> 1
                else -> 0
            }
        }).toMutableList()
    }

    /**
     * ComingSoon must stay last for the insertion in initStages.
     */
    private fun initStagesWithDefaults(): List<Billable> {
        val stages = ArrayList<Billable>()

        stages.add(Highway())
        stages.add(Forest())

        stages.add(ComingSoon())
        return stages
    }

    /**
     * Emits Highway's id while no stage is stored.
     */
    internal fun loadSelectedSingleStage(): LivePreferenceString {
        return LivePreferenceString(
            sharedPreferences,
            PREFS_KEY_SELECTED_SINGLE_STAGE,
            Highway.productId
        )
    }

    /**
     * @see clearSelectedCharacter
     */
    internal fun clearSelectedSingleStage() {
        // Writes Highway's id rather than removing the key, so loaders read the same value as the
        // default.
        sharedPreferences
            .edit()
            .putString(PREFS_KEY_SELECTED_SINGLE_STAGE, Highway.productId)
            .apply()
    }

    /**
     * Day and night stages share this reader and the same Highway default, and differ only by key.
     */
    private fun loadDayNightModeStage(key: String): LiveData<Billable> {
        return Transformations.map(
            LivePreferenceString(
                sharedPreferences,
                key,
                Highway.productId
            )
        ) { stageString ->
            StageSpecFactory.create(stageString)
        }
    }

    /**
     * Every save helper uses apply(): the disk write is asynchronous, while readers and
     * LivePreference listeners see the new value immediately.
     */
    private fun saveIntToSharedPreferences(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    private fun saveLongToSharedPreferences(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    private fun saveStringToSharedPreferences(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    private fun saveBooleanToSharedPreferences(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * INAPP_SKUS lists the six products that are queried from Play and that purchase processing
     * may update in the cache.
     */
    private object GigaGuySku {
        const val ENERGY_PACK = "com.belvotra.gigaguy.energypack"
        const val CUSTOM_CONTROLS = "com.belvotra.gigaguy.controls"

        /**
         * In-app SKUs queried from Google Play Billing.
         */
        val INAPP_SKUS: List<String> = listOf(
            ENERGY_PACK,
            CUSTOM_CONTROLS,

            Naught.productId,

            Airport.productId,
            Snow.productId,
            Aqua.productId
        )
    }
}
