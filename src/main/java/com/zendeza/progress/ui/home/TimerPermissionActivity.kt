/*
 * Shows whether notification posting and the battery-optimization exemption are granted, and lets
 * the user request each one through XXPermissions. updateStatus reads both grants and writes "已开启"
 * (on) or "未开启" (off) into the status views. It runs on start, after each request outcome and on
 * every onResume, so changes made in system settings appear when the user returns. A third row
 * opens KeepAliveGuideActivity.
 */
package com.zendeza.progress.ui.home

import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityTimerPermissionBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class TimerPermissionActivity : ViewBindingActivity<ActivityTimerPermissionBinding>() {

    override fun initView() {
        updateStatus()
    }

    override fun listener() {
        // 1) 通知管理
        binding.llNotification.setOnClickListener {
            XXPermissions.with(this)
                .permission("android.permission.POST_NOTIFICATIONS")
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        // When the user has chosen not to be asked again, the system prompt can no
                        // longer appear, so the app's permission settings page opens instead, and
                        // onResume refreshes the status on return.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(
                                this@TimerPermissionActivity,
                                permissions
                            )
                        } else {
                            updateStatus()
                        }
                    }

                    // allGranted is not checked, because updateStatus rereads the actual grant
                    // state anyway.
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        updateStatus()
                    }
                })
        }

        // 2) 电池优化管理
        binding.llBattery.setOnClickListener {
            // This follows the same flow as the notification row, but for the exemption from
            // battery optimization.
            XXPermissions.with(this)
                .permission("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(
                                this@TimerPermissionActivity,
                                permissions
                            )
                        } else {
                            updateStatus()
                        }
                    }

                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        updateStatus()
                    }
                })
        }

        // 3) 应用内保活管理，跳转到保活引导页
        binding.llProcess.setOnClickListener {
            // The guide is started with an empty list of ints.
            KeepAliveGuideActivity.start(this, ArrayList<Int>())
        }
    }

    override fun onResume() {
        super.onResume()
        // This covers returning from the settings page opened by startPermissionActivity, where no
        // callback reports the new state.
        updateStatus()
    }

    private fun updateStatus() {
        // 通知权限
        val notifyEnabled =
            XXPermissions.isGranted(this, "android.permission.POST_NOTIFICATIONS")
        binding.tvNotificationStatus.text = if (notifyEnabled) "已开启" else "未开启"
        // 电池优化豁免
        val batteryExempt =
            XXPermissions.isGranted(
                this,
                "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
            )
        binding.tvBatteryStatus.text = if (batteryExempt) "已开启" else "未开启"
    }
}
