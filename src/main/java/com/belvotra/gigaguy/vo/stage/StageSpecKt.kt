package com.belvotra.gigaguy.vo.stage

/**
 * Marks a layer with no resource; the StageSpec has checks compare against it.
 */
const val NO_RES_ID = -1
