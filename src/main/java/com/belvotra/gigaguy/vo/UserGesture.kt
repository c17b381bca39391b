/*
 * Lists recognised touch gestures, each carrying the string resource used to label it as an
 * option.
 */
package com.belvotra.gigaguy.vo

import com.belvotra.gigaguy.R

enum class UserGesture(val optionResId: Int) {
    NONE(R.string.none),
    TAP(R.string.tap),
    SWIPE_LEFT(R.string.swipe_left),
    SWIPE_UP(R.string.swipe_up),
    SWIPE_RIGHT(R.string.swipe_right),
    SWIPE_DOWN(R.string.swipe_down);
}
