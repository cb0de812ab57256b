/*
 * Renders a vertical timeline that mixes task records and to-do entries, each with its own layout
 * registered in init. convert hides the connector line above the first row and below the last. It
 * then shows each item's millisecond timestamp as HH:mm:ss. Task rows also show a duration or an
 * amount, and tint their dot with the record's colour.
 */
package com.zendeza.progress.ui.analysis.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.utilities.formatNum
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.secondTime

/**
 * 记录-时间线
 */
class TimelineAdapter
    @JvmOverloads
    constructor(data: MutableList<TimelineItem>? = null) :
    BaseMultiItemQuickAdapter<TimelineItem, BaseViewHolder>(data) {

    // These two constants from TimelineItem decide which layout each row inflates.
    init {
        addItemType(TimelineItem.TYPE_TASK, R.layout.item_timeline_task)
        addItemType(TimelineItem.TYPE_TODO, R.layout.item_timeline_todo)
    }

    override fun convert(holder: BaseViewHolder, item: TimelineItem) {
        // First and last are judged by layout position against the data size. A list of one item
        // hides both lines.
        val isFirst = holder.layoutPosition == 0
        val isLast = holder.layoutPosition == data.size - 1
        holder.setVisible(R.id.viewLineTop, !isFirst)
        holder.setVisible(R.id.viewLineBottom, !isLast)

        when (item) {
            is TimelineItem.TaskItem -> {
                val record = item.data
                holder.setText(R.id.tvTitle, record.title)
                holder.setText(R.id.tvTime, TimeUtils.millis2String(record.clientUpdateTime, "HH:mm:ss"))
                // Records with itemType 4 or 5 show durationTime through secondTime. If that
                // returns an empty string, the row shows "0" followed by the minute title. All
                // other records show the count and unit, separated by a space.
                if (record.itemType == 5 || record.itemType == 4) {
                    val time = secondTime(record.durationTime, context)
                    holder.setText(R.id.tvCount, time.ifEmpty { "0${context.getString(R.string.minuteTitle)}" })
                } else {
                    holder.setText(R.id.tvCount, "${record.count.toFloat().formatNum()} ${record.unit}")
                }
                holder.getView<android.view.View>(R.id.viewDot).backgroundTintList = android.content.res.ColorStateList.valueOf(record.colorInt.getMyColor())
            }
            is TimelineItem.TodoItem -> {
                val todo = item.data
                holder.setText(R.id.tvTitle, todo.title)
                // To-do rows set only the title and the time, leaving the count and the dot
                // untouched.
                holder.setText(R.id.tvTime, TimeUtils.millis2String(todo.checkDate, "HH:mm:ss"))
            }
        }
    }
}
