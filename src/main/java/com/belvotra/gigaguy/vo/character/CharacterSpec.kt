/*
 * Holds a character's sprite resource ids, frame counts, timings and layout factors, with defaults
 * so that each implementation overrides only what differs. Character reads these values to scale
 * its bitmaps and to step its animations.
 */
package com.belvotra.gigaguy.vo.character

import com.belvotra.gigaguy.vo.Billable

interface CharacterSpec : Billable {
    val runningResId: Int
        get() = -1
    val defaultFrames: Int
        get() = 0
    val defaultFrameDurationMs: Int
        get() = 0
    val globalOffsetXFactor: Float
        get() = 0f
    val defaultFrameWidthFactor: Float
        get() = 0f
    val attackingFrameOffsetXFactor: Float
        get() = 0f
    /**
     * Attack timing and frame count fall back to the running animation's values unless they are
     * overridden.
     */
    val attackingFrameDurationMs: Int
        get() = defaultFrameDurationMs

    val attackingFrames: Int
        get() = defaultFrames

    val attackingResId: Int
        get() = -1
    val hasSeparateAttackFrames: Boolean
        get() = false

    val projectileResId: Int
        get() = -1
    val projectileShotOffset: Float
        get() = 0f

    val hasProjectile: Boolean
        get() = true

    val jumpingResId: Int
        get() = -1
    val jumpingFrames: Int
        get() = 0

    val attackingFrameBeginProjectileIndex: Int
        get() = 0

    val jumpingFrameHoldCountMax: Int
        get() = 0

    /**
     * A hold index of -1 never equals a frame counter, since counters start at 0, so no frame is
     * held.
     */
    val jumpingFrameHoldIndex: Int
        get() = -1

    val jumpingFrameOffsetXFactor: Float
        get() = 0f
    val dashingResId: Int
        get() = -1
    val dashingFrames: Int
        get() = 0

    /**
     * With the default of 1, a dash ends after one pass through its frames.
     */
    val dashingSequenceIterations: Int
        get() = 1

    val dashingFrameHoldIndex: Int
        get() = -1

    val dashingFrameOffsetXFactor: Float
        get() = 0f
}
