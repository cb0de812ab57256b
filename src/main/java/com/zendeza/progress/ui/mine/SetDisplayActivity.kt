/*
 * Display settings screen that toggles whether progress text is shown and opens the home-menu,
 * home-display and font-size screens. Toggling stores the choice in UserSp and posts an
 * EVENT_REFRESH_HOME message on EventBus so the home view can refresh. Opening the custom home
 * menu depends on a CheckUtil token check.
 */
package com.zendeza.progress.ui.mine

import android.content.Intent
import com.zendeza.base.util.BindViewUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivitySetDisplayBinding
import com.zendeza.progress.dialog.ChooseFontSizeDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.showShort
import org.greenrobot.eventbus.EventBus

class SetDisplayActivity : ViewBindingActivity<ActivitySetDisplayBinding>() {

    override fun initView() {
        // The switch starts from the stored preference so it matches the saved state.
        binding.msbShowProgressText.isChecked = UserSp.getInstance().showProgressText
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.msbShowProgressText.setOnCheckedChangeListener { _, isChecked ->
            binding.msbShowProgressText.isChecked = isChecked
            // The preference is saved before the event is posted, so receivers that read UserSp
            // see the new value.
            UserSp.getInstance().showProgressText = isChecked
            EventBus.getDefault().post(
                EventMessage(
                    "EVENT_REFRESH_HOME",
                    true
                )
            )
        }
        binding.llCustomHomeMenu.setOnClickListener {
            // Customizing the home menu requires a valid pro token
            val token = CheckUtil.checkV(System.currentTimeMillis())
            val checkToken = CheckUtil.expectedValue
            // If isV throws, the flag is treated as false instead of crashing the click handler.
            val v = try {
                BindViewUtils.isV()
            } catch (e: Exception) {
                false
            }
            val execToken = CheckUtil.generateExecToken(token, checkToken, v)
            // Only this result decides between opening SetBottomMenuActivity and showing the
            // not-pro message.
            val validateToken = CheckUtil.validateToken(execToken)
            if (validateToken) {
                startActivity(Intent(this, SetBottomMenuActivity::class.java))
            } else {
                showShort(R.string.you_are_not_pro)
            }
        }

        binding.llHomeShow.setOnClickListener {
            startActivity(Intent(this, HomeShowActivity::class.java))
        }

        binding.llFontSize.setOnClickListener {
            ChooseFontSizeDialog().showDialog(supportFragmentManager)
        }
    }
}
