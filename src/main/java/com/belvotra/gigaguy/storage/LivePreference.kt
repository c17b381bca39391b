/*
 * Exposes one SharedPreferences key as LiveData. On activation it reads the current value, then
 * listens for changes to that key only; subclasses supply the typed read. The listener is held in
 * a field because SharedPreferences keeps only weak references to its listeners. Changes made
 * while inactive are picked up by the fresh read on the next activation.
 */
package com.belvotra.gigaguy.storage

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

abstract class LivePreference<T>(private val sharedPreferences: SharedPreferences,
                                 private val key: String,
                                 private val defaultValue: T): MutableLiveData<T>() {

    abstract fun getValueFromSharedPreferences(key: String, defaultValue: T): T?

    private val preferenceChangeListener = object: SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
            if (key == this@LivePreference.key) {
                value = getValueFromSharedPreferences(key, defaultValue)
            }
        }
    }

    override fun onActive() {
        super.onActive()
        value = getValueFromSharedPreferences(key, defaultValue)
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }
}
