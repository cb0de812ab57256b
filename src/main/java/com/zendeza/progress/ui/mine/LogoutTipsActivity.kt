/*
 * Tips screen that leads into LogoutActivity: the back arrow closes it, and confirm opens
 * LogoutActivity and finishes itself, so pressing back from there skips this screen.
 */
package com.zendeza.progress.ui.mine

import android.content.Intent
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityLogoutTipsBinding

class LogoutTipsActivity : ViewBindingActivity<ActivityLogoutTipsBinding>() {

    override fun initView() {
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.tvSure.setOnClickListener {
            startActivity(Intent(this, LogoutActivity::class.java))
            finish()
        }
    }
}
