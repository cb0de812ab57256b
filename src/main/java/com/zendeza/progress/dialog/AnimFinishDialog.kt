/*
 * Shows a completion card for the task passed to setTaskEntity, which has to happen before the
 * view is created; otherwise onViewCreated returns early and the card keeps its layout defaults.
 * It fills in the title, target and completed days, a percentage in the task's colour, the date
 * range from finishDateRange and the task icon.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.AnimFinishDialogBinding
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.formatNum
import com.zendeza.progress.utilities.getMyColor

/**
 * 习惯完成卡片（类型 2、3）：目标天数、实际完成天数
 */
class AnimFinishDialog : BaseDialogFragment<AnimFinishDialogBinding>() {

    private var taskEntity: TaskEntity? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val task = taskEntity ?: return
        binding.tvTitle.text = task.title
        binding.tvGoalDesc.text = getString(R.string.finish_anim_desc, task.targetDay.toString())
        binding.tvAimDay.text = task.targetDay.toString()
        binding.tvRealDay.text = task.completeDayCount.toString()
        // A zero target is shown as 100% instead of dividing by zero; 7 of 21 days gives 33.33,
        // which Math.round turns into 33 before formatNum formats it.
        val percent = if (task.targetDay == 0) 100f else task.completeDayCount * 100f / task.targetDay
        binding.tvPercentage.text = formatNum(Math.round(percent).toFloat()) + "%"
        binding.tvPercentage.setTextColor(getMyColor(task.colorInt))
        binding.tvDateRange.text = finishDateRange(task)
        showTaskIcon(binding.ivFinishIcon, task)
        binding.ivClose.setOnClickListener { dismissDialogSafely() }
    }

    fun setTaskEntity(taskEntity: TaskEntity) {
        this.taskEntity = taskEntity
    }
}
