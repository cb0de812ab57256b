/*
 * Account settings screen that opens the email, password and account-deletion screens, shows a
 * data-sync repair row only when a token built from CheckUtil values validates, and asks for
 * confirmation in a CommonDialog before repairing sync or signing out. Sync repair sends a FixData
 * intent to the activity-scoped TaskViewModel and then zeroes six last-sync timestamps in UserSp.
 */
package com.zendeza.progress.ui.mine

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.zendeza.base.util.BindViewUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityAccountSetBinding
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.loginOut
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskViewModel

/**
 * Overrides the initView and listener hooks of ViewBindingActivity and works through its binding.
 */
class AccountSetActivity : ViewBindingActivity<ActivityAccountSetBinding>() {

    /**
     * The viewModels delegate creates the TaskViewModel lazily on first access, scoped to this
     * activity; only the repair confirmation uses it.
     */
    private val taskViewModel by viewModels<TaskViewModel>()
    override fun initView() {
        // apply lets the CheckUtil members be called without qualifying them, and its return value
        // is discarded.
        CheckUtil.apply {
            // The data-sync repair entry is only shown when the exec token validates
            val time = System.currentTimeMillis()
            val v = checkV(time)
            val expectedValue = getExpectedValue()
            // Any exception from BindViewUtils.isV is treated as false, so view setup continues
            // and the token is still generated.
            val isV = try {
                BindViewUtils.isV()
            } catch (e: Exception) {
                false
            }
            val execToken = generateExecToken(v, expectedValue, isV)
            // Both branches set visibility explicitly, so the row's state does not depend on the
            // layout's default.
            if (validateToken(execToken)) {
                binding.llFixDataSync.visibility = View.VISIBLE
            } else {
                binding.llFixDataSync.visibility = View.GONE
            }
        }

    }
    override fun listener() {
        binding.apply {
            toolbar.setNavigationOnClickListener { finish() }
            llEmail.setOnClickListener {
                startActivity(Intent(this@AccountSetActivity, ChangeEmailActivity::class.java))
            }
            llChangePassword.setOnClickListener {
                startActivity(Intent(this@AccountSetActivity, ChangePasswordActivity::class.java))
            }
            llClearAccount.setOnClickListener {
                startActivity(Intent(this@AccountSetActivity, LogoutTipsActivity::class.java))
            }

            llFixDataSync.setOnClickListener {
                val dialog = CommonDialog()
                dialog.setTitle("此操作将重置所有数据同步时间，下次同步时将重新获取所有数据，是否继续？")
                dialog.setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                    // The FixData intent is sent first, then each stored sync time is set to 0, so
                    // the next sync treats every data type as never synced and fetches all of it
                    // again.
                    override fun onSure() {
                        taskViewModel.sendIntent(TaskIntent.FixData(true))
                        UserSp.getInstance().taskLastSyncTime = 0L
                        UserSp.getInstance().recordLastSyncTime = 0L
                        UserSp.getInstance().categoryLastSyncTime = 0L
                        UserSp.getInstance().colorLastSyncTime = 0L
                        UserSp.getInstance().todoLastSyncTime = 0L
                        UserSp.getInstance().noteLastSyncTime = 0L
                        showShort("数据同步已重置")
                    }

                    // Cancelling leaves every sync time unchanged.
                    override fun onCancel() {
                    }

                })
                dialog.showDialog(supportFragmentManager)
            }
            mbExitLogin.setOnClickListener {
                val dialog = CommonDialog()
                dialog.setTitle("是否退出登录")
                dialog.setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                    override fun onSure() {
                        // The toast is shown before loginOut runs with this activity as its
                        // context.
                        showShort(R.string.has_exit_login)
                        loginOut(this@AccountSetActivity)
                    }

                    override fun onCancel() {

                    }
                })
                dialog.showDialog(supportFragmentManager)
            }
        }
    }
}
