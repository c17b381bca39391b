/*
 * Describes one stage as a StageSpec value: selection and sale flags, store text fields and three
 * scrolling layers, each with its own artwork, width factor, vertical offset and per-frame
 * horizontal step. The vars can change after construction, while the layer and resource vals stay
 * fixed.
 */
package com.belvotra.gigaguy.vo.stage

import com.belvotra.gigaguy.R

/**
 * Nearer layers move faster: the foreground steps 55 units every 33 ms, about 1.67 per ms, while
 * the background steps 6 every 66 ms, about 0.09 per ms.
 */
data class Highway(
    override var isForSale: Boolean = false,
    override var isSelectable: Boolean = true,
    override var isSelected: Boolean = false,
    override var isPending: Boolean = false,
    override val productId: String = Highway.productId,
    override val nameResId: Int = R.string.highway,
    override val avatarResId: Int = R.drawable.avatar_stage_highway,
    override var title: String = "",
    override var price: String = "",
    override var description: String = "",
    override var jsonSkuDetails: String = "",
    override val backgroundColorResId: Int = R.color.stageHighwayBg,
    override val backgroundResId: Int = R.drawable.stage_highway_background,
    override val backgroundWidthFactor: Float = 2.5f,
    override val backgroundOffsetYFactor: Float = 0.452f,
    override val backgroundFrameIncrementX: Int = 6,
    override val backgroundFrameDurationMs: Int = 66,
    override val midgroundResId: Int = R.drawable.stage_highway_midground,
    override val midgroundWidthFactor: Float = 4f,
    override val midgroundOffsetYFactor: Float = 0.38f,
    override val midgroundFrameIncrementX: Int = 12,
    override val midgroundFrameDurationMs: Int = 66,
    override val foregroundResId: Int = R.drawable.stage_highway_foreground,
    override val foregroundWidthFactor: Float = 5f,
    override val foregroundOffsetYFactor: Float = -0.18f,
    override val foregroundFrameIncrementX: Int = 55,
    override val foregroundFrameDurationMs: Int = 33
) : StageSpec {

    companion object {
        /**
         * The productId parameter default is written as Highway.productId so it names this
         * constant rather than the parameter itself.
         */
        const val productId = "com.belvotra.gigaguy.highway"
    }
}
