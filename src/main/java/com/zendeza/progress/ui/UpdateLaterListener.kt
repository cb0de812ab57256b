/*
 * Choosing to update later saves the offered version code to user preferences; state must be a
 * CheckUpdateState, or the cast throws ClassCastException.
 */
package com.zendeza.progress.ui

import com.zendeza.progress.dialog.UpdateDialog
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.viewmodels.CommonState

/**
 * 稍后更新监听
 */
class UpdateLaterListener(private val state: CommonState) : UpdateDialog.OnLaterUpdateListener {
    override fun onClick() {
        UserSp.getInstance().lastUpdateVersionCode =
            (state as CommonState.CheckUpdateState).update.versionCode.toLong()
    }
}
