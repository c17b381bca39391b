/*
 * Reads the key as an Int, returning the given default when the key is unset.
 */
package com.belvotra.gigaguy.storage

import android.content.SharedPreferences

class LivePreferenceInt(private val sharedPreferences: SharedPreferences,
                        key: String,
                        defaultValue: Int
) : LivePreference<Int>(sharedPreferences, key, defaultValue) {

    override fun getValueFromSharedPreferences(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

}
