/*
 * Binds each TaskEntity to a row whose progress bar is a plain ImageView, stretched to a fraction
 * of its RelativeLayout parent's width. The count label is placed just after the bar, or pinned to
 * the parent's right edge when it would not fit. convert schedules the sizing first, then sets the
 * title and count text. The sizing itself runs later, in a runnable posted to the parent.
 */
package com.zendeza.progress.ui.analysis.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.formatNum
import com.zendeza.progress.utilities.getMyColor
import java.math.BigDecimal

/**
 * 记录-进度
 */
class AnalysisProgressAdapter
    (layout: Int) :
    BaseQuickAdapter<TaskEntity, BaseViewHolder>(layout) {
    private fun setHorizontalProgress(
        holder: BaseViewHolder,
        goalTotal: BigDecimal,
        dailyOperateCount: BigDecimal,
        color: String
    ) {
        val progressView = holder.getView<ImageView>(R.id.progressView)
        val tvCount = holder.getView<TextView>(R.id.tvCount)

        // If the bar's parent is not a RelativeLayout, the bar is neither sized nor tinted, and
        // the label is not moved.
        val parent = progressView.parent as? RelativeLayout ?: return

        // The ratio is clamped to 0..1, and a goal of zero or below gives 0. For example, a count
        // of 15 against a goal of 10 fills the bar completely.
        val progress = if (goalTotal > BigDecimal.ZERO) {
            (dailyOperateCount.toFloat() / goalTotal.toFloat()).coerceIn(0f, 1f)
        } else 0f

        // Posting defers the work until the parent has been laid out, so parent.width is read
        // after layout. It also means tvCount already holds the text set later in convert when it
        // is measured.
        parent.post {
            val parentWidth = parent.width
            // For example, a parent 800 px wide at a ratio of 0.25 gives a bar 200 px wide.
            val progressWidth = (parentWidth * progress).toInt()

            // 更新 progressView 宽度
            val progressParams = progressView.layoutParams
            progressParams.width = progressWidth
            progressView.layoutParams = progressParams

            // If the colour string cannot be turned into a colour, the exception is printed and
            // the bar keeps whatever tint it had before.
            try {
                progressView.backgroundTintList =
                    android.content.res.ColorStateList.valueOf(color.getMyColor())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 更新 tvCount 位置
            val countParams = tvCount.layoutParams as RelativeLayout.LayoutParams

            // Both rules are cleared first because a recycled row keeps the layout rules from its
            // previous bind. Without this, a label pinned right once would stay pinned right.
            countParams.addRule(RelativeLayout.ALIGN_LEFT, 0)
            countParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
            // Measuring with zero (unspecified) specs gives the label's natural width for its
            // current text.
            tvCount.measure(0, 0)

            val margin = 10
            val countWidth = tvCount.measuredWidth

            // With a parent of 800, a bar of 200 and a label of 120, the sum is 330, so the label
            // starts at 210. With a bar of 700, the sum is 830, so the label is pinned right.
            if (margin + countWidth + progressWidth < parentWidth) {
                // 可以放在进度条右侧
                countParams.leftMargin = margin + progressWidth
            } else {
                // 右侧空间不足，放到 parent 最右侧
                countParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                countParams.rightMargin = 0
                countParams.leftMargin = 0
            }

            tvCount.layoutParams = countParams
        }
    }

    override fun convert(holder: BaseViewHolder, item: TaskEntity) {
        setHorizontalProgress(holder, item.goalTotal,item.dailyOperateCount, item.colorInt)
        holder.setText(R.id.tvTitle, item.title)
        // Only the day's count and unit are shown here, not the goal.
        holder.setText(R.id.tvCount, item.dailyOperateCount.toFloat().formatNum() + item.unit)
    }


}
