/*
 * Binds each TaskEntity to a row showing its title, a "count/goal unit" label and a horizontal
 * RoundedProgressBar. convert passes the daily goal and the count to setHorizontalProgress. That
 * method turns them into a percentage and colours both the bar and its text from the entity's
 * colour string.
 */
package com.zendeza.progress.ui.analysis.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar
import java.math.BigDecimal

/**
 * 记录-动画
 */
class AnalysisAnimAdapter
    (layout: Int) : BaseQuickAdapter<TaskEntity, BaseViewHolder>(layout) {
    private fun setHorizontalProgress(progressView: RoundedProgressBar, goalTotal: BigDecimal, dailyOperateCount: BigDecimal, s: String) {

        // The percentage is count × 100 / goal, so a count of 3 against a goal of 4 gives 75.0. A
        // count of 0 against a goal of 0 gives NaN, which the next check turns into 0.
        var p = dailyOperateCount.toDouble() * 100f / (goalTotal.toDouble())
        if (p.equals(Double.NaN)) {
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
        // The parts are joined with no spaces, so count 3, goal 4 and unit "km" show as "3/4km".
        holder.setText(R.id.tvCount, item.count.toString() + "/" + item.dailyGoalTotal.toString() + item.unit)

        //设置进度
        setHorizontalProgress(holder.getView(R.id.progressView), item.dailyGoalTotal, item.count, item.colorInt)

    }
}
