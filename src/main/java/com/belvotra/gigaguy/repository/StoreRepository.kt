package com.belvotra.gigaguy.repository

/**
 * These strings are the stored preference keys; renaming one leaves values saved under the old
 * name unread.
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
 * Default switch hours: day mode at 6, night mode at 18, twelve hours apart.
 */
const val DAY_MODE_HOUR_OF_DAY_DEFAULT = 6
const val NIGHT_MODE_HOUR_OF_DAY_DEFAULT = 18
