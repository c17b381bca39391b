/*
 * Enumerates two stage setup modes, SINGLE and DAY_NIGHT.
 */
package com.belvotra.gigaguy.vo.stage

enum class StageSetupMode {
    SINGLE, DAY_NIGHT
}
