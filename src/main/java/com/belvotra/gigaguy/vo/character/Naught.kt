/*
 * Describes the Naught character for a game as a CharacterSpec whose every property has a default
 * value. It holds store and selection state, the product id, name and avatar resources, and sprite
 * settings for the running, attacking, jumping and dashing animations. The title, price,
 * description and SKU JSON start empty and are vars, so they can be filled in later.
 */
package com.belvotra.gigaguy.vo.character

import com.belvotra.gigaguy.R

/**
 * Because this is a data class, equality compares every constructor property, including the
 * mutable flags and store text.
 */
data class Naught(
    override var isForSale: Boolean = true,
    override var isSelectable: Boolean = false,
    override var isSelected: Boolean = false,
    override var isPending: Boolean = false,
    override val productId: String = Companion.productId,
    override val nameResId: Int = R.string.naught,
    override val avatarResId: Int = R.drawable.avatar_naught,
    override var title: String = "",
    override var price: String = "",
    override var description: String = "",
    override var jsonSkuDetails: String = "",

    override val globalOffsetXFactor: Float = -0.016f,

    // Running
    override val runningResId: Int = R.drawable.naught_running,
    override val defaultFrameWidthFactor: Float = 0.43f,
    override val defaultFrames: Int = 10,
    override val defaultFrameDurationMs: Int = 33,

    // Attacking
    override val hasSeparateAttackFrames: Boolean = true,
    override val hasProjectile: Boolean = false,
    override val attackingResId: Int = R.drawable.naught_swinging,
    override val attackingFrames: Int = 10,
    override val attackingFrameOffsetXFactor: Float = 0.23f,
    override val attackingFrameDurationMs: Int = 33,

    // Jumping
    override val jumpingResId: Int = R.drawable.naught_jumping,
    override val jumpingFrames: Int = 8,
    override val jumpingFrameHoldIndex: Int = 4,
    override val jumpingFrameHoldCountMax: Int = 1,

    // Dashing
    override val dashingResId: Int = R.drawable.naught_dashing,
    override val dashingFrames: Int = 4,
    override val dashingFrameHoldIndex: Int = 3
) : CharacterSpec {
    companion object {
        /**
         * This is a compile-time constant, readable as Naught.productId without an instance; the
         * constructor default reaches it through Companion.
         */
        const val productId = "com.belvotra.gigaguy.naught"
    }
}
