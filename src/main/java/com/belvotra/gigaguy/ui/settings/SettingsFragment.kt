package com.belvotra.gigaguy.ui.settings

const val NIGHT_TIME_PICKER_FRAGMENT_TAG = "nightTimePicker"

const val DAY_TIME_PICKER_FRAGMENT_TAG = "dayTimePicker"

const val RATING_DIALOG_FRAGMENT_TAG = "ratingDialog"

const val ENERGY_PACK_INFO_DIALOG_FRAGMENT_TAG = "ratingDialogInfo"

const val OPTIMIZATION_TIPS_DIALOG_FRAGMENT_TAG = "optimizationTipsDialogInfo"

/**
 * Prepended to an application id to open that app's store listing.
 */
const val PLAY_STORE_LISTING_PREFIX =
    "market://details?id="

const val REQUEST_DRAFT_EMAIL = 2019
