package com.zendeza.progress.utilities

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Switches the launcher icon: the manifest declares one launcher alias per icon of ThemeActivity's
 * list (position 0 to 3); the chosen one is enabled and the others disabled.
 */
object IconManager {
    private val ALIASES = listOf("IconDefault", "IconSpring", "IconLantern", "IconTech")

    fun switchIcon(context: Context, position: Int) {
        val pm = context.packageManager
        ALIASES.forEachIndexed { index, alias ->
            val state = if (index == position) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            pm.setComponentEnabledSetting(
                ComponentName(context, "com.zendeza.progress.$alias"), state, PackageManager.DONT_KILL_APP
            )
        }
    }
}
