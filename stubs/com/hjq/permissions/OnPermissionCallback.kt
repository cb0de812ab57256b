// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the result callback
// TimerPermissionActivity passes to XXPermissions.request.
package com.hjq.permissions

interface OnPermissionCallback {
    fun onGranted(permissions: List<String>, allGranted: Boolean)

    fun onDenied(permissions: List<String>, doNotAskAgain: Boolean)
}
