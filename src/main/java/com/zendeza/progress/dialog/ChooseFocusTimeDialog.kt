/*
 * A focus-length sheet that keeps one minute count in sync across five preset buttons, a seek bar
 * and a label. Each preset click and each seek step writes minutes. showMinutes then redraws the
 * label and checks the matching preset, or none. setValue takes seconds, and the save button
 * returns seconds.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.warkiz.widget.IndicatorSeekBar
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.LayoutChooseFocusTimeDialogBinding

/**
 * 选择专注时长：五个常用时长，或用滑杆在 1 到 180 分钟之间选。保存时以秒回传。
 */
class ChooseFocusTimeDialog : BaseBottomDialogFragment<LayoutChooseFocusTimeDialogBinding>() {

    private var minutes: Int = 25
    private var onSureClickListener: OnSureClickListener? = null

    /** 初始时长（秒），不足一分钟按一分钟。 */
    fun setValue(seconds: Long) {
        // The value is cut to whole minutes and clamped. For example, 90 s gives 1, 30 s gives 0
        // which is raised to 1, and 20000 s gives 333 which is lowered to 180.
        minutes = (seconds / 60).toInt().coerceIn(MIN_MINUTES, MAX_MINUTES)
    }

    fun setOnSureClickListener(listener: OnSureClickListener) {
        onSureClickListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buttons = listOf(binding.rb1, binding.rb2, binding.rb3, binding.rb4, binding.rb5)
        buttons.forEachIndexed { index, button ->
            button.text = "${PRESETS[index]}${getString(R.string.minuteTitle)}"
            button.setOnClickListener {
                minutes = PRESETS[index]
                // The bar is moved too, so the two inputs agree.
                binding.seekBar.setProgress(minutes.toFloat())
                showMinutes()
            }
        }
        binding.seekBar.min = MIN_MINUTES.toFloat()
        binding.seekBar.max = MAX_MINUTES.toFloat()
        binding.seekBar.setProgress(minutes.toFloat())
        binding.seekBar.onSeekChangeListener = object : IndicatorSeekBar.OnSeekChangeListener {
            override fun onSeeking(seekParams: IndicatorSeekBar.SeekParams) {
                minutes = seekParams.progress
                showMinutes()
            }
        }
        showMinutes()

        binding.mbSave.setOnClickListener {
            dismissAllowingStateLoss()
            // The minutes are turned back into seconds, so the default 25 minutes returns 1500.
            onSureClickListener?.onSure(minutes * 60L)
        }
    }

    /** 时长正好是某个常用值时勾上那一项，否则都不勾。 */
    private fun showMinutes() {
        binding.tvMinute.text = "$minutes${getString(R.string.minuteTitle)}"
        // For 30 the index is 2, so the third button is checked. 40 is not a preset, so the group
        // is cleared.
        when (val index = PRESETS.indexOf(minutes)) {
            -1 -> binding.radioGroup.clearCheck()
            else -> binding.radioGroup.check(
                listOf(binding.rb1, binding.rb2, binding.rb3, binding.rb4, binding.rb5)[index].id
            )
        }
    }

    interface OnSureClickListener {
        fun onSure(seconds: Long)
    }

    companion object {
        private const val MIN_MINUTES = 1
        private const val MAX_MINUTES = 180
        private val PRESETS = listOf(15, 25, 30, 45, 60)
    }
}
