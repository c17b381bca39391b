/*
 * Reads the key as a String, with the given default used when the key is absent, so the value is
 * non-null.
 */
package com.belvotra.gigaguy.storage

import android.content.SharedPreferences

class LivePreferenceString(private val sharedPreferences: SharedPreferences,
                           key: String,
                           defaultValue: String): LivePreference<String>(sharedPreferences, key, defaultValue) {

    override fun getValueFromSharedPreferences(key: String, defaultValue: String): String {
        return sharedPreferences.getString(key, defaultValue)!!
    }
}
