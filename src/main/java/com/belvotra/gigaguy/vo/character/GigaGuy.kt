/*
 * Describes the GigaGuy character as a CharacterSpec data class whose defaults set its product ID,
 * name and avatar resources, running, attacking, jumping and dashing sprite settings, and
 * projectile. By default it is selectable and not for sale. Its title, price, description and SKU
 * JSON fields start empty and can be set later. CharacterSpecFactory returns this class for any
 * product ID other than Naught's or Whirl's.
 */
package com.belvotra.gigaguy.vo.character

import com.belvotra.gigaguy.R

/** GigaGuy. */
data class GigaGuy(
  override var isForSale: Boolean = false,
  override var isSelectable: Boolean = true,
  override var isSelected: Boolean = false,
  override var isPending: Boolean = false,
  override val productId: String = Companion.productId,
  override val nameResId: Int = R.string.giga_guy,
  override val avatarResId: Int = R.drawable.avatar_giga_guy,
  override var title: String = "",
  override var price: String = "",
  override var description: String = "",
  override var jsonSkuDetails: String = "",
  override val runningResId: Int = R.drawable.giga_guy_running,
  override val defaultFrameWidthFactor: Float = 0.4f,
  override val defaultFrames: Int = 10,
  override val defaultFrameDurationMs: Int = 33,
  override val attackingResId: Int = R.drawable.giga_guy_shooting,
  override val jumpingResId: Int = R.drawable.giga_guy_jumping,
  override val jumpingFrames: Int = 6,
  override val jumpingFrameHoldIndex: Int = 2,
  override val jumpingFrameHoldCountMax: Int = 3,
  override val dashingResId: Int = R.drawable.giga_guy_dashing,
  override val dashingFrames: Int = 2,
  override val dashingFrameHoldIndex: Int = 1,
  override val projectileResId: Int = R.drawable.bullet1,
  override val projectileShotOffset: Float = 0.32f
) : CharacterSpec {
  /**
   * Keeping productId in the companion lets the factory match IDs without creating an instance,
   * and the constructor's productId default reads it.
   */
  companion object {
    /**
     * Because the factory falls back to GigaGuy, an unknown product ID still produces an object
     * whose productId is this constant, not the ID that was requested.
     */
    const val productId = "com.belvotra.gigaguy.gigaguy"
  }
}
