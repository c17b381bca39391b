package com.belvotra.gigaguy.db

/**
 * The kind of item a SKU unlocks; [type] is what [AugmentedSkuDetails.specType] stores.
 */
enum class SpecType(val type: String) {
    ENERGY_PACK("energyPack"),
    CONTROLS("controls"),
    CHARACTER("character"),
    STAGE("stage")
}
