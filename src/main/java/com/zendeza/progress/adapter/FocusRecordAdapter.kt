/*
 * Shows focus records as a timeline, one record per row with its date, start and end time,
 * duration and timing mode. getDefItemCount caps the rows at three while showThreeItemCount is
 * set, without dropping any data. convert picks the type and status text by targetType; only
 * countdown records show the reached or not-reached status.
 */
package com.zendeza.progress.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.utilities.toHumanReadableTime
import kotlin.math.min

/**
 * 专注记录的时间线：日期、起止时间、时长、倒计时或正计时，倒计时另标出是否达到设定时长。
 * showThreeItemCount 为 true 时只显示前三条（详情页的预览）。
 */
class FocusRecordAdapter(layoutResId: Int) : BaseQuickAdapter<RecordEntity, BaseViewHolder>(layoutResId) {

    /**
     * A public field for Java callers; writing it directly skips the notifyDataSetChanged that
     * setShowThreeItemCount does.
     */
    @JvmField
    var showThreeItemCount: Boolean = false

    fun setShowThreeItemCount(show: Boolean) {
        showThreeItemCount = show
        notifyDataSetChanged()
    }

    override fun getDefItemCount(): Int {
        // With the cap, five records give three rows and two records give two.
        return if (showThreeItemCount) min(3, data.size) else data.size
    }

    override fun convert(holder: BaseViewHolder, item: RecordEntity) {
        // recordDate wins when it is positive; otherwise the date comes from startTime.
        val day = if (item.recordDate > 0) item.recordDate else item.startTime
        holder.setText(R.id.tv_date, TimeUtils.millis2String(day, "yyyy-MM-dd"))
        holder.setText(
            R.id.tv_timeInterval,
            TimeUtils.millis2String(item.startTime, "HH:mm") + " - " + TimeUtils.millis2String(item.endTime, "HH:mm")
        )
        holder.setText(R.id.tv_focusTime, item.durationTime.toHumanReadableTime())
        holder.setText(R.id.tv_title, context.getString(R.string.focus))
        when (item.targetType) {
            4 -> {
                holder.setText(R.id.tv_type, context.getString(R.string.focus_countdown))
                holder.setGone(R.id.tv_status, false)
                holder.setText(
                    R.id.tv_status,
                    context.getString(if (item.durationTime >= item.targetTime) R.string.focus_reached else R.string.focus_not_reached)
                )
            }
            5 -> {
                holder.setText(R.id.tv_type, context.getString(R.string.focus_stopwatch))
                holder.setGone(R.id.tv_status, true)
            }
            else -> {
                // 补录的记录（MakeUpFocusDialog 存为 targetType 2）没有计时方式
                holder.setText(R.id.tv_type, if (item.targetType == 2) context.getString(R.string.focus_made_up) else "")
                // The status is hidden on every branch but countdown, so a recycled row shows no
                // stale status.
                holder.setGone(R.id.tv_status, true)
            }
        }
        // 最后一条不画连到下一条的竖线
        holder.setGone(R.id.iv_Line, holder.layoutPosition == itemCount - 1)
    }
}
