/*
 * Describes the forest stage as a StageSpec: fixed string, drawable and color resources plus
 * background and midground layer settings, alongside mutable purchase and selection state that
 * starts out free and selectable, with blank store text.
 */
package com.belvotra.gigaguy.vo.stage

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belvotra.gigaguy.R

/**
 * Being a data class, equals and hashCode cover the var fields too, so changing title, price or
 * isSelected changes equality.
 */
data class Forest (
    override var isForSale: Boolean = false,
    override var isSelectable: Boolean = true,
    override var isSelected: Boolean = false,
    override var isPending: Boolean = false,

    override val productId: String = Companion.productId,
    @StringRes
    override val nameResId: Int = R.string.forest,
    @DrawableRes
    override val avatarResId: Int = R.drawable.avatar_stage_forest,
    override var title: String = "",
    override var price: String = "",
    override var description: String = "",
    override var jsonSkuDetails: String = "",

    @ColorRes
    override val backgroundColorResId: Int = R.color.stageForestBg,
    @DrawableRes
    override val backgroundResId: Int = R.drawable.stage_forest_background,
    override val backgroundPriority: Int = 1,
    override val backgroundWidthFactor: Float = 2.25f,
    override val backgroundOffsetYFactor: Float = 0f,
    override val backgroundFrameIncrementX: Int = 5,
    override val backgroundFrameDurationMs: Int = 66,

    @DrawableRes
    override val midgroundResId: Int = R.drawable.stage_forest_midground,
    override val midgroundPriority: Int = 0,
    override val midgroundWidthFactor: Float = 3.05f,
    override val midgroundOffsetYFactor: Float = 0.545f,
    override val midgroundFrameIncrementX: Int = 45,
    override val midgroundFrameDurationMs: Int = 33
) : StageSpec {

    companion object {
        /**
         * The constructor default reads this constant through Companion to keep it apart from the
         * productId property of the same name.
         */
        const val productId = "com.belvotra.gigaguy.forest"
    }
}
