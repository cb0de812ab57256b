/*
 * A card for a finished progress task. The caller hands it a TaskEntity before the view is built.
 * onViewCreated then fills in the goal text, the percentage, the date range and the icon. The two
 * top-level helpers, finishDateRange and showTaskIcon, are internal so other code in the module
 * can use them too.
 */
package com.zendeza.progress.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.ProgressFinishDialogBinding
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.formatNum
import com.zendeza.progress.utilities.getMyColor

/**
 * 进度完成卡片（类型 0 递增、6 递减）
 */
class ProgressFinishDialog : BaseDialogFragment<ProgressFinishDialogBinding>() {

    private var taskEntity: TaskEntity? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a task nothing is bound, and the layout keeps its defaults.
        val task = taskEntity ?: return
        binding.tvTitle.text = task.title
        binding.tvGoalDesc.text =
            getString(R.string.finish_progress_desc, formatNum(task.goalTotal.toFloat()), task.unit)
        // Finished means the goal is reached, so the share runs to 100% or beyond.
        val percent = if (task.goalTotal.signum() == 0) 100f else task.totalCount.toFloat() * 100f / task.goalTotal.toFloat()
        binding.tvPercentage.text = formatNum(Math.round(percent).toFloat()) + "%"
        binding.tvDateRange.text = finishDateRange(task)
        showTaskIcon(binding.ivFinishIcon, task)
        binding.tvPercentage.setTextColor(getMyColor(task.colorInt))
        binding.ivClose.setOnClickListener { dismissDialogSafely() }
    }

    fun setTaskEntity(taskEntity: TaskEntity) {
        this.taskEntity = taskEntity
    }
}

/**
 * From the task's start (its creation when it has none) to today.
 */
internal fun finishDateRange(task: TaskEntity): String {
    // A startDate of 0 is taken to mean no start date, so the creation date is used.
    val start = if (task.startDate != 0L) task.startDate else task.createDate
    return TimeUtils.millis2String(start, "yyyy.MM.dd") + " - " + TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd")
}

/**
 * The task's own icon ("ic_icon_*" drawables) in its colour; no icon leaves the view empty.
 */
internal fun showTaskIcon(imageView: android.widget.ImageView, task: TaskEntity) {
    val context = imageView.context
    if (task.iconString.contains("ic_icon_")) {
        // getIdentifier returns 0 when no drawable has that name, and the image view is then left
        // unchanged.
        val id = context.resources.getIdentifier(task.iconString, "drawable", context.packageName)
        if (id != 0) {
            imageView.setImageResource(id)
            imageView.imageTintList = ColorStateList.valueOf(getMyColor(task.colorInt))
        }
    }
}
