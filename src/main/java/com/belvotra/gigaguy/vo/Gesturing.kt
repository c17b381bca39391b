/*
 * Common contract for anything bound to a single user gesture.
 */
package com.belvotra.gigaguy.vo

interface Gesturing {
    val userGesture: UserGesture
}
