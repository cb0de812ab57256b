/*
 * Keeps the chosen DarkMode by its enum name in the "dark_mode" preferences file through one
 * process-wide instance. applySetting maps the stored mode to AppCompat's default night mode.
 */
package com.zendeza.progress.utilities

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

enum class DarkMode {
    MODE_FOLLOW_SYSTEM, MODE_LIGHT, MODE_DARK, MODE_TIMER
}

/**
 * The dark mode the user chose, kept in its own preferences file and applied app-wide.
 */
class DarkModeUtils private constructor(context: Context) {
    private val sp = context.applicationContext.getSharedPreferences("dark_mode", Context.MODE_PRIVATE)

    /**
     * valueOf reads the stored name, so renaming a constant would make this throw for values
     * already saved.
     */
    var darkMode: DarkMode
        get() = DarkMode.valueOf(sp.getString(DARK_MODE_KEY, DarkMode.MODE_FOLLOW_SYSTEM.name)!!)
        set(mode) {
            sp.edit().putString(DARK_MODE_KEY, mode.name).apply()
        }

    fun applySetting() {
        AppCompatDelegate.setDefaultNightMode(
            when (darkMode) {
                DarkMode.MODE_DARK -> AppCompatDelegate.MODE_NIGHT_YES
                // MODE_TIMER and MODE_FOLLOW_SYSTEM both fall to the else branch and follow the
                // system.
                DarkMode.MODE_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    companion object {
        private const val DARK_MODE_KEY = "dark_mode"

        @Volatile
        private var instance: DarkModeUtils? = null

        fun getInstance(context: Context): DarkModeUtils =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads from both creating an
                // instance.
                instance ?: DarkModeUtils(context).also { instance = it }
            }
    }
}
