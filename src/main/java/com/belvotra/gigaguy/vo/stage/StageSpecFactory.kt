package com.belvotra.gigaguy.vo.stage

class StageSpecFactory {
    companion object {
        /**
         * Any product id not listed yields Highway, so this never fails.
         */
        fun create(productId: String): StageSpec = when(productId) {
            "com.belvotra.gigaguy.airport" -> Airport()
            "com.belvotra.gigaguy.aqua" -> Aqua()
            "com.belvotra.gigaguy.snow" -> Snow()
            "com.belvotra.gigaguy.forest" -> Forest()
            else -> Highway()
        }
    }
}
