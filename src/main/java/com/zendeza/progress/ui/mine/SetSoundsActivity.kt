/*
 * Shows four sound and vibration switches and keeps each one in step with its own UserSp boolean.
 * initView copies vibration, notification, focusVibrate and focusRing onto the switches, and each
 * change listener writes the new state straight back, so there is no save step.
 */
package com.zendeza.progress.ui.mine

import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivitySetSoundsBinding
import com.zendeza.progress.preferences.UserSp

class SetSoundsActivity : ViewBindingActivity<ActivitySetSoundsBinding>() {

    override fun initView() {
        val vibration = UserSp.instance.vibration
        binding.msbOperateVibrate.isChecked = vibration
        val notification = UserSp.instance.notification
        binding.msbOperateRing.isChecked = notification
        val focusVibrate = UserSp.instance.focusVibrate
        binding.msbFocusVibrate.isChecked = focusVibrate
        val focusRing = UserSp.instance.focusRing
        binding.msbFocusRing.isChecked = focusRing
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The switch already holds isChecked here, so the assignment leaves it as it is; the next
        // line persists the change at once.
        binding.msbOperateVibrate.setOnCheckedChangeListener { _, isChecked ->
            binding.msbOperateVibrate.isChecked = isChecked
            UserSp.instance.vibration = isChecked
        }
        binding.msbOperateRing.setOnCheckedChangeListener { _, isChecked ->
            binding.msbOperateRing.isChecked = isChecked
            UserSp.instance.notification = isChecked
        }
        binding.msbFocusVibrate.setOnCheckedChangeListener { _, isChecked ->
            binding.msbFocusVibrate.isChecked = isChecked
            UserSp.instance.focusVibrate = isChecked
        }
        binding.msbFocusRing.setOnCheckedChangeListener { _, isChecked ->
            binding.msbFocusRing.isChecked = isChecked
            UserSp.instance.focusRing = isChecked
        }
    }

}
