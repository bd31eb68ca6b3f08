/*
 * Reads string settings from the private "app_settings" preferences file.
 */
package ixvelio.app.magiccut.data.editor

import android.content.Context
import android.content.SharedPreferences

/** The app's stored settings, kept in its SharedPreferences. */
class AppSettings private constructor(private val prefs: SharedPreferences) {

    /**
     * A missing key reads as an empty string, never null.
     */
    fun getString(key: String): String = prefs.getString(key, null) ?: ""

    companion object {
        /**
         * Builds a new instance on each call, so AppContextHolder must be initialised first.
         */
        fun config() = AppSettings(
            AppContextHolder.application().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        )
    }
}
