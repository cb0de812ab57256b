/*
 * A summary shown when a focus session ends. setFocusTime must be called before the view is built,
 * since onViewCreated reads the stored values once.
 */
package com.zendeza.progress.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutDialogTimerFinishBinding
import com.zendeza.progress.utilities.toHumanReadableTime

/**
 * 专注结束后的弹窗：本次专注时长、起止时间，可以写一句想法。确定时把想法和当前时间交给监听器；
 * 弹窗无论怎样关闭都会通知 onDismiss。
 */
class TimerFinishDialog : BaseDialogFragment<LayoutDialogTimerFinishBinding>() {

    /**
     * With no setFocusTime call, the type defaults to 4, the countdown layout.
     */
    private var type: Int = 4
    private var countDownTimer: Long = 0
    private var totalTimer: Long = 0
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var onButtonClickListener: OnButtonClickListener? = null

    /**
     * type 4 倒计时、5 正计时；countDownTimer 和 currentTotalTimer 以秒计，startTime 和 endTime 为毫秒时间戳。
     */
    fun setFocusTime(type: Int, countDownTimer: Long, currentTotalTimer: Long, startTime: Long, endTime: Long) {
        this.type = type
        this.countDownTimer = countDownTimer
        this.totalTimer = currentTotalTimer
        this.startTime = startTime
        this.endTime = endTime
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = getString(R.string.focus_completed)
        // A countdown shows the elapsed time over the planned time, for example "25:00 / 30:00";
        // the other type shows only the elapsed time.
        binding.tvDurationTime.text = if (type == 4) {
            totalTimer.toHumanReadableTime() + " / " + countDownTimer.toHumanReadableTime()
        } else {
            totalTimer.toHumanReadableTime()
        }
        binding.tvTimeInterval.text = TimeUtils.millis2String(startTime, "HH:mm") + " - " +
                TimeUtils.millis2String(endTime, "HH:mm")
        binding.noSpaceEditText.hint = getString(R.string.add_idea)
        binding.mbSure.setOnClickListener {
            // An empty note is passed on as "", so sure always reaches the listener.
            val content = binding.noSpaceEditText.text?.toString()?.trim() ?: ""
            // The listener gets onSure before the dismiss, and then onDismiss as well, through the
            // override below.
            onButtonClickListener?.onSure(content, System.currentTimeMillis())
            dismissAllowingStateLoss()
        }
    }

    /**
     * Every way of closing ends here, so onDismiss is the one signal that the dialog has gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onButtonClickListener?.onDismiss()
    }

    interface OnButtonClickListener {
        fun onSure(content: String, selectTime: Long)
        fun onDismiss()
    }
}
