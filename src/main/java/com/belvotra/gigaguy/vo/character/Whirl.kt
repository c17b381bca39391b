/*
 * Describes the Whirl character as a CharacterSpec data class. Store-related fields such as sale,
 * selection, pending state, title, price, description and SKU JSON are mutable so they can be
 * filled in after construction. Sprite resources, frame counts, frame timings and offset factors
 * are fixed defaults.
 */
package com.belvotra.gigaguy.vo.character

import com.belvotra.gigaguy.R

/**
 * The duration defaults evaluate to 66 ms for default frames and 53 ms for attacking frames. Index
 * 5 of the 8 attacking frames is the sixth frame, and hold index 2 of the 5 jumping frames is the
 * third.
 */
data class Whirl (
    override var isForSale: Boolean = false,
    override var isSelectable: Boolean = true,
    override var isSelected: Boolean = false,
    override var isPending: Boolean = false,
    override val productId: String = Companion.productId,
    override val nameResId: Int = R.string.whirl,
    override val avatarResId: Int = R.drawable.avatar_whirl,
    override var title: String = "",
    override var price: String = "",
    override var description: String = "",
    override var jsonSkuDetails: String = "",
    override val globalOffsetXFactor: Float = -0.007f,
    override val runningResId: Int = R.drawable.whirl_running,
    override val defaultFrameWidthFactor: Float = 0.42f,
    override val defaultFrames: Int = 6,
    override val defaultFrameDurationMs: Int = 68 - 2,
    override val hasSeparateAttackFrames: Boolean = true,
    override val attackingResId: Int = R.drawable.whirl_shooting,
    override val attackingFrames: Int = 8,
    override val attackingFrameBeginProjectileIndex: Int = 5,
    override val attackingFrameDurationMs: Int = 56 - 3,
    override val jumpingResId: Int = R.drawable.whirl_jumping,
    override val jumpingFrames: Int = 5,
    override val jumpingFrameHoldIndex: Int = 2,
    override val jumpingFrameHoldCountMax: Int = 3,
    override val jumpingFrameOffsetXFactor: Float = 0.100f,
    override val dashingResId: Int = R.drawable.whirl_dashing,
    override val dashingFrames: Int = 8,
    override val dashingSequenceIterations: Int = 2,
    override val projectileResId: Int = R.drawable.bullet1,
    override val projectileShotOffset: Float = 0.19f

) : CharacterSpec {
    // This constant can be read without an instance, and the productId property's default reads
    // it.
    companion object {
        /**
         * A Whirl built with an explicit productId argument can differ from this constant.
         */
        const val productId = "com.belvotra.gigaguy.whirl"
    }
}
