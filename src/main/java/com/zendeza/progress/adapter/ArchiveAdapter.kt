/*
 * Binds one archived or finished task per row: title, status text, progress text, archive date and
 * a tinted icon. convert fills the row, and progressText picks the progress wording from the
 * task's itemType. Each field is either set or hidden on every bind, so a recycled row keeps
 * nothing from the task it showed before.
 */
package com.zendeza.progress.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.formatNum
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.toHumanReadableTime

/**
 * 归档/已完成任务列表（归档页和主进度的子任务页签）：图标、标题、状态（status -1 已完成，其它为已归档）、
 * 按任务类型写的进度文字和归档时间。行上的恢复、编辑、删除由调用方的子控件点击处理。
 */
class ArchiveAdapter(layoutId: Int) : BaseQuickAdapter<TaskEntity, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: TaskEntity) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(
            R.id.tv_status,
            context.getString(if (item.status == -1) R.string.status_finished else R.string.status_archived)
        )
        holder.setText(R.id.tv_progressText, progressText(item))
        // An archiveTime of 0 or less means no date, and the line is hidden; otherwise it shows as
        // yyyy-MM-dd inside the archive_time string.
        if (item.archiveTime > 0) {
            holder.setText(
                R.id.tvArchiveTime,
                context.getString(R.string.archive_time, TimeUtils.millis2String(item.archiveTime, "yyyy-MM-dd"))
            )
            holder.setGone(R.id.tvArchiveTime, false)
        } else {
            holder.setGone(R.id.tvArchiveTime, true)
        }

        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        val ivIconbg = holder.getView<ImageView>(R.id.iv_iconbg)
        val color = ColorStateList.valueOf(getMyColor(item.colorInt))
        // Only names containing "ic_icon_" are looked up as drawables by name. Other names hide
        // the icon, while the background is still tinted with the task colour at 20% alpha.
        if (item.iconString.contains("ic_icon_")) {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(context.resources.getIdentifier(item.iconString, "drawable", context.packageName))
        } else {
            ivIcon.visibility = View.GONE
        }
        ivIcon.imageTintList = color
        ivIconbg.imageTintList = color
        ivIconbg.alpha = 0.2f
    }

    private fun progressText(item: TaskEntity): String {
        return when (item.itemType) {
            // 0 and 6 show the total against the goal plus unit; 1 the total; 2 completed days
            // against target days; 3 completed days; 4 and 5 focus time; 7 and 8 the end date; any
            // other type shows nothing.
            0, 6 -> item.totalCount.toFloat().formatNum() + "/" + item.goalTotal.toFloat().formatNum() + item.unit
            1 -> item.totalCount.toFloat().formatNum() + item.unit
            2 -> item.completeDayCount.toString() + "/" + item.targetDay + context.getString(R.string.day)
            3 -> item.completeDayCount.toString() + context.getString(R.string.day)
            4, 5 -> item.dailyTotalFocusTime.toHumanReadableTime()
            7, 8 -> TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
            else -> ""
        }
    }
}
