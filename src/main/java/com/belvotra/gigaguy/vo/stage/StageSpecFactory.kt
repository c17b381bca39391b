/*
 * Maps a product id to its StageSpec; any id that matches none of the cases falls back to Highway.
 */
package com.belvotra.gigaguy.vo.stage

class StageSpecFactory {
    companion object {
        fun create(productId: String): StageSpec = when(productId) {
            Airport.productId -> Airport()
            Aqua.productId -> Aqua()
            Snow.productId -> Snow()
            Forest.productId -> Forest()
            else -> Highway()
        }
    }
}
