/*
 * Wraps one SharedPreferences file, named and opened in the mode that Constants gives, with typed
 * get and put calls for Int and Boolean keys. Each call fetches the file again from the context it
 * is passed.
 */
package com.dorvozo.custom.volume_styles.themes.helper

import android.content.Context
import android.content.SharedPreferences
import com.dorvozo.custom.volume_styles.themes.constant.Constants

/**
 * Reads and writes the app's settings in the "VolumeStyles" preferences.
 */
object PreferenceHelper {

    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(Constants.preferenceName, Constants.preferenceMode)

    fun getInt(context: Context, key: String, defaultValue: Int): Int =
        preferences(context).getInt(key, defaultValue)

    /**
     * apply writes to disk in the background, but the next getInt sees the new value at once.
     */
    fun putInt(context: Context, key: String, value: Int) {
        preferences(context).edit().putInt(key, value).apply()
    }

    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        preferences(context).getBoolean(key, defaultValue)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        preferences(context).edit().putBoolean(key, value).apply()
    }
}
