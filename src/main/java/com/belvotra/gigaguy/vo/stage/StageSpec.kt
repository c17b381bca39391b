/*
 * Describes one stage's layers for Stage: resource ids, width and vertical offset factors, scroll
 * timing and step, priorities, and whether the foreground is drawn in front. Every member except
 * backgroundColorResId has a default, so an implementation overrides only what it uses.
 */
package com.belvotra.gigaguy.vo.stage

import com.belvotra.gigaguy.vo.Billable

/**
 * Marks a layer with no resource; hasBackground and its siblings compare against it.
 */
const val NO_RES_ID = -1

interface StageSpec: Billable {
    /**
     * A layer is drawn only when animationQuality.value is at least its priority, so by default
     * the foreground needs 0, the midground 1 and the background 2.
     */
    val backgroundPriority: Int
        get() = 2
    val midgroundPriority: Int
        get() = 1
    val foregroundPriority: Int
        get() = 0
    val backgroundResId: Int
        get() = NO_RES_ID
    val midgroundResId: Int
        get() = NO_RES_ID
    val foregroundResId: Int
        get() = NO_RES_ID
    val backgroundWidthFactor: Float
        get() = 0f
    val midgroundWidthFactor: Float
        get() = 0f
    val foregroundWidthFactor: Float
        get() = 0f
    val backgroundColorResId: Int
    val backgroundOffsetYFactor: Float
        get() = 0f
    val midgroundOffsetYFactor: Float
        get() = 0f
    val foregroundOffsetYFactor: Float
        get() = 0f
    val backgroundFrameDurationMs: Int
        get() = 0
    val backgroundFrameIncrementX: Int
        get() = 0
    val midgroundFrameDurationMs: Int
        get() = 0
    val midgroundFrameIncrementX: Int
        get() = 0
    val foregroundFrameDurationMs: Int
        get() = 0
    val foregroundFrameIncrementX: Int
        get() = 0
    val isForegroundTopLayer: Boolean
        get() = false

    fun hasBackground() = backgroundResId != NO_RES_ID

    fun hasMidground() = midgroundResId != NO_RES_ID

    fun hasForeground() = foregroundResId != NO_RES_ID
}
