/*
 * Payload-free marker type, for events that carry no data.
 */
package com.belvotra.gigaguy.vo

class VoidEvent
