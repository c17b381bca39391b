/*
 * Snow supplies a StageSpec's settings for one stage: store flags and store texts, which start
 * false or empty and can be reassigned later, plus three image layers, each with a drawable, width
 * factor, vertical offset factor, horizontal step and frame duration.
 */
package com.belvotra.gigaguy.vo.stage

import com.belvotra.gigaguy.R

/**
 * As a data class, equals and hashCode include the mutable flags and texts, so setting isSelected
 * or price changes both. If each step is applied once per frame duration, the layers move about
 * 0.06, 0.18 and 0.70 units per ms (4/66, 12/66, 23/33).
 */
data class Snow(
  override var isForSale:                    Boolean = true,
  override var isSelectable:                 Boolean = false,
  override var isSelected:                   Boolean = false,
  override var isPending:                    Boolean = false,
  override val productId:                    String = Companion.productId,
  override val nameResId:                    Int = R.string.snow,
  override val avatarResId:                  Int = R.drawable.avatar_stage_snow,
  override var title:                        String = "",
  override var price:                        String = "",
  override var description:                  String = "",
  override var jsonSkuDetails:               String = "",
  override val backgroundColorResId:         Int = R.color.stageSnowBg,
  override val backgroundResId:              Int = R.drawable.stage_snow_background,
  override val backgroundWidthFactor:        Float = 3f,
  override val backgroundOffsetYFactor:      Float = -0.04f,
  override val backgroundFrameIncrementX:    Int = 4,
  override val backgroundFrameDurationMs:    Int = 66,
  override val midgroundResId:               Int = R.drawable.stage_snow_midground,
  override val midgroundWidthFactor:         Float = 4f,
  override val midgroundOffsetYFactor:       Float = 0.33f,
  override val midgroundFrameIncrementX:     Int = 12,
  override val midgroundFrameDurationMs:     Int = 66,
  override val isForegroundTopLayer:         Boolean = true,
  override val foregroundResId:              Int = R.drawable.stage_snow_foreground,
  override val foregroundWidthFactor:        Float = 3.5f,
  override val foregroundOffsetYFactor:      Float = -0.12f,
  override val foregroundFrameIncrementX:    Int = 23,
  override val foregroundFrameDurationMs:    Int = 33,

) : StageSpec
{

  // Being const, productId is a compile-time constant, usable in when branches and annotations.
  companion object {

    /**
     * The productId default above reads this constant, which gives the id without creating an
     * instance.
     */
    const val productId = "com.belvotra.gigaguy.snow"

  }

}
