/*
 * Closed set of three actions, each bound to its triggering gesture, so when-expressions over it
 * can be exhaustive.
 */
package com.belvotra.gigaguy.vo

sealed class UserControl : Gesturing {
    data class Attack(override val userGesture: UserGesture) : UserControl()
    data class Jump(override val userGesture: UserGesture) : UserControl()
    data class Dash(override val userGesture: UserGesture) : UserControl()
}
