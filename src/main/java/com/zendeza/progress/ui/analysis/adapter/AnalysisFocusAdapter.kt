/*
 * Binds each TaskEntity to a row showing its title, the day's total focus time formatted by
 * secondTime, and a horizontal bar. The bar measures that focus time against a fixed goal passed
 * in from convert. The bar's colour and the colour of its text both come from the entity's colour
 * string.
 */
package com.zendeza.progress.ui.analysis.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.secondTime
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar

/**
 * 记录-专注
 */
class AnalysisFocusAdapter
    (layout: Int) :
    BaseQuickAdapter<TaskEntity, BaseViewHolder>(layout) {
    private fun setHorizontalProgress(progressView: RoundedProgressBar, goalTotal: Long, dailyOperateCount: Long, s: String) {
        // The result is a percentage. For example, 3600 against 86400 gives about 4.17.
        var p = (dailyOperateCount.toDouble() * 100) / (goalTotal.toDouble())
        if (p.isNaN()) {
            p = 0.0
        }

        with(progressView) {
            setProgressDrawableColor(s.getMyColor())
            setProgressPercentage(p)
            visibility = View.VISIBLE
            textSize = 25f
            backgroundTextColor = s.getMyColor()
            progressTextColor = ContextCompat.getColor(context, com.zendeza.base.R.color.colorWhite)
        }

    }

    override fun convert(holder: BaseViewHolder, item: TaskEntity) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvCount, secondTime(item.dailyTotalFocusTime, context))

        //设置进度
        setHorizontalProgress(holder.getView(R.id.progressView), 24 * 60 * 60, item.dailyTotalFocusTime, item.colorInt)

    }
}
