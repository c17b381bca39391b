/*
 * Maps integer levels 0 to 3 onto ordered animation quality settings.
 */
package com.belvotra.gigaguy.vo

enum class AnimationQuality(val value: Int) {
    LOW(0),
    MEDIUM(1),
    HIGH(2),
    MAX(3);

    companion object {
        /**
         * Any unmatched integer, such as 7, falls back to MAX.
         */
        fun fromInt(value: Int): AnimationQuality = values().firstOrNull { it.value == value } ?: MAX
    }
}
