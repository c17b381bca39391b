/*
 * Describes the airport stage as one StageSpec value with default settings. It holds sale and
 * selection flags, a product id, name and avatar resources, and store text fields that start empty
 * and are mutable. It also sets up three drawing layers, each with a resource, width and vertical
 * offset factors, an x step and a frame duration.
 */
package com.belvotra.gigaguy.vo.stage

import com.belvotra.gigaguy.R

/**
 * The x steps and durations set each layer's speed: the foreground moves 55 every 33 ms and the
 * background 5 every 66 ms, so the foreground moves 22 times as fast.
 */
data class Airport(
    override var isForSale: Boolean = true,
    override var isSelectable: Boolean = false,
    override var isSelected: Boolean = false,
    override var isPending: Boolean = false,

    override val productId: String = Companion.productId,
    override val nameResId: Int = R.string.airport,
    override val avatarResId: Int = R.drawable.avatar_stage_airport,

    override var title: String = "",
    override var price: String = "",
    override var description: String = "",
    override var jsonSkuDetails: String = "",

    override val backgroundColorResId: Int = R.color.stageAirportBg,
    override val backgroundResId: Int = R.drawable.stage_airport_background,
    override val backgroundPriority: Int = 1,
    override val backgroundWidthFactor: Float = 3f,
    override val backgroundOffsetYFactor: Float = -0.1f,
    override val backgroundFrameIncrementX: Int = 5,
    override val backgroundFrameDurationMs: Int = 66,

    override val midgroundResId: Int = R.drawable.stage_airport_midground,
    override val midgroundPriority: Int = 2,
    override val midgroundWidthFactor: Float = 2.5f,
    override val midgroundOffsetYFactor: Float = 0.52f,
    override val midgroundFrameIncrementX: Int = 14,
    override val midgroundFrameDurationMs: Int = 33,

    override val foregroundResId: Int = R.drawable.stage_airport_foreground,
    override val foregroundWidthFactor: Float = 3.5f,
    override val foregroundOffsetYFactor: Float = -0.1f,
    override val foregroundFrameIncrementX: Int = 55,
    override val foregroundFrameDurationMs: Int = 33
): StageSpec {
    companion object {
        /**
         * The productId parameter has the same name as this constant, so its default is written as
         * Companion.productId to refer to this value.
         */
        const val productId = "com.belvotra.gigaguy.airport"
    }
}
