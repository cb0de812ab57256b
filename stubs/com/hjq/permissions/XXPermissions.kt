// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: checks and requests
// permissions through the Android permission API, as TimerPermissionActivity calls it.
package com.hjq.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

class XXPermissions private constructor(private val activity: Activity) {

    private val permissions = ArrayList<String>()

    fun permission(permission: String): XXPermissions {
        permissions.add(permission)
        return this
    }

    /**
     * Runtime permissions are asked for with the system dialog; the battery exemption (and the
     * notification switch before Android 13, which has no dialog) with its settings page.
     */
    fun request(callback: OnPermissionCallback) {
        val missing = permissions.filter { !isGranted(activity, it) }
        if (missing.isEmpty()) {
            callback.onGranted(ArrayList(permissions), true)
            return
        }
        // The cast throws for an activity that is not a ComponentActivity; XXPermissions itself
        // accepts any Activity.
        val registry = (activity as ComponentActivity).activityResultRegistry
        val key = "XXPermissions#" + NEXT_KEY.getAndIncrement()
        val special = missing.filter { isSpecial(it) }
        if (special.isNotEmpty()) {
            var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
            launcher = registry.register(key, ActivityResultContracts.StartActivityForResult()) {
                launcher?.unregister()
                report(callback, false)
            }
            // Only the first missing special permission gets its settings page, and the result is
            // reported when that page returns. The other missing permissions of the same request,
            // runtime ones included, are never asked for, whereas XXPermissions goes through all
            // of them.
            launcher.launch(settingsIntent(activity, special[0], true))
            return
        }
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = registry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
            launcher?.unregister()
            val denied = permissions.filter { p -> !isGranted(activity, p) }
            report(callback, denied.any { p -> !ActivityCompat.shouldShowRequestPermissionRationale(activity, p) })
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun report(callback: OnPermissionCallback, doNotAskAgain: Boolean) {
        val granted = permissions.filter { isGranted(activity, it) }
        val denied = permissions.filter { !isGranted(activity, it) }
        if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
        if (denied.isNotEmpty()) callback.onDenied(denied, doNotAskAgain)
    }

    companion object {
        private val NEXT_KEY = AtomicInteger()

        @JvmStatic
        fun with(activity: Activity): XXPermissions = XXPermissions(activity)

        @JvmStatic
        fun isGranted(context: Context, permission: String): Boolean = when (permission) {
            Manifest.permission.POST_NOTIFICATIONS ->
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS ->
                (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                    .isIgnoringBatteryOptimizations(context.packageName)
            else -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        /** Opens the settings page where the user can grant the first of permissions by hand. */
        @JvmStatic
        fun startPermissionActivity(activity: Activity, permissions: List<String>) {
            activity.startActivity(settingsIntent(activity, permissions.firstOrNull() ?: "", false))
        }

        private fun isSpecial(permission: String) =
            permission == Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS ||
                (permission == Manifest.permission.POST_NOTIFICATIONS && Build.VERSION.SDK_INT < 33)

        private fun settingsIntent(context: Context, permission: String, request: Boolean): Intent {
            val packageUri = Uri.parse("package:" + context.packageName)
            return when (permission) {
                Manifest.permission.POST_NOTIFICATIONS ->
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS ->
                    if (request) Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri)
                    else Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
            }
        }
    }
}
