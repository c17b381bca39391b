/*
 * Describes one stage as a StageSpec data class whose constructor defaults hold its resource IDs
 * and three layer specs. The var fields (sale and selection flags, title, price, description, SKU
 * JSON) start false or empty and can be reassigned later, while the layer values are fixed vals.
 */
package com.belvotra.gigaguy.vo.stage

import com.belvotra.gigaguy.R

/**
 * As a data class, equals and copy cover every constructor property, including the mutable ones,
 * so two instances that differ only in price are unequal.
 */
data class Aqua(

    override var isForSale: Boolean = true,
    override var isSelectable: Boolean = false,
    override var isSelected: Boolean = false,
    override var isPending: Boolean = false,
    override val productId: String = Companion.productId,
    override val nameResId: Int = R.string.aqua,
    override val avatarResId: Int = R.drawable.avatar_stage_aqua,
    override var title: String = "",
    override var price: String = "",
    override var description: String = "",
    override var jsonSkuDetails: String = "",

    // Background specs
    override val backgroundColorResId: Int = R.color.stageAquaBg,
    override val backgroundResId: Int = R.drawable.stage_aqua_background,
    override val backgroundPriority: Int = 1,
    override val backgroundWidthFactor: Float = 2.25f,
    override val backgroundOffsetYFactor: Float = 0f,
    override val backgroundFrameIncrementX: Int = 3,
    override val backgroundFrameDurationMs: Int = 66,

    // Midground specs
    override val midgroundResId: Int = R.drawable.stage_aqua_midground,
    override val midgroundPriority: Int = 0,
    override val midgroundWidthFactor: Float = 3.2f,
    override val midgroundOffsetYFactor: Float = 0.58f,
    override val midgroundFrameIncrementX: Int = 18,
    override val midgroundFrameDurationMs: Int = 33,

    // Foreground specs
    override val isForegroundTopLayer: Boolean = true,
    override val foregroundResId: Int = R.drawable.stage_aqua_foreground,
    override val foregroundPriority: Int = 2,
    override val foregroundWidthFactor: Float = 1.0f,
    override val foregroundOffsetYFactor: Float = -0.5f,
    override val foregroundFrameIncrementX: Int = 0,
    override val foregroundFrameDurationMs: Int = 0

) : StageSpec {

    companion object {
        /**
         * This is a compile-time constant that can be read without an instance, and it serves as
         * the default for the productId property.
         */
        const val productId = "com.belvotra.gigaguy.aqua"
    }

}
