/*
 * Pairs one gesture with whether it is currently selected.
 */
package com.belvotra.gigaguy.vo

data class ControlOption(val userGesture: UserGesture, var isSelected: Boolean)
