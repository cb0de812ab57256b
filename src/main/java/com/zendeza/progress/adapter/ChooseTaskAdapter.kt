/*
 * Lists tasks with an icon and a one-line progress summary, plus an optional check box per row for
 * picking several. checkedItems keeps the picked tasks across rebinds and scrolling. Each check
 * change updates that set first and then tells the CheckViewClickListener the task, the row
 * position and the new state. setShowCheckVew shows or hides every check box at once by rebinding
 * all rows.
 */
package com.zendeza.progress.adapter

import android.content.res.ColorStateList
import android.text.TextUtils
import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.formatNum
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.reduceNum
import com.zendeza.progress.utilities.secondTime
import com.zendeza.progress.widget.CheckView

/**
 * 选择任务列表（桌面小组件绑定任务）
 */
class ChooseTaskAdapter(layoutId: Int) : BaseQuickAdapter<TaskEntity, BaseViewHolder>(layoutId) {

    private var showCheckView = false
    private var checkViewClickListener: CheckViewClickListener? = null
    /**
     * Membership follows TaskEntity's own equals and hashCode; this adapter never clears the set,
     * so picks stay when the data is replaced.
     */
    private val checkedItems = mutableSetOf<TaskEntity>()

    /** 是否显示多选按钮 */
    fun setShowCheckVew(show: Boolean) {
        showCheckView = show
        notifyDataSetChanged()
    }

    fun setCheckViewClickListener(listener: CheckViewClickListener) {
        checkViewClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: TaskEntity) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_progressText, progressText(item))

        // The icon block shows only for a non-empty name containing "ic_icon_", resolved as a
        // drawable by name; icon and background share the task colour, with the background at 20%
        // alpha.
        if (!TextUtils.isEmpty(item.iconString) && item.iconString.contains("ic_icon_")) {
            val id = context.resources.getIdentifier(item.iconString, "drawable", context.packageName)
            val imageView: ImageView = holder.getView(R.id.iv_icon)
            imageView.setImageResource(id)
            imageView.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
            val iconbg: ImageView = holder.getView(R.id.iv_iconbg)
            iconbg.imageTintList = ColorStateList.valueOf(getMyColor(item.colorInt))
            iconbg.alpha = 0.2f
            holder.setGone(R.id.rl_icon, false)
        } else {
            holder.setGone(R.id.rl_icon, true)
        }

        val checkView = holder.getView<CheckView>(R.id.checkView)
        // Hidden boxes are still bound, so the checked state is still there when the boxes are
        // shown again.
        holder.setGone(R.id.checkView, !showCheckView)
        // The listener is replaced before the state is restored, so a recycled row does not
        // report the previous item.
        checkView.setOnCheckedChangeListener(null)
        checkView.setChecked(checkedItems.contains(item), false)
        checkView.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) checkedItems.add(item) else checkedItems.remove(item)
            // The position is the holder's layout position at tap time, which counts any header
            // rows.
            checkViewClickListener?.onCheck(item, holder.layoutPosition, isChecked)
        }
    }

    /**
     * The line under the title: what the task has reached so far, by task type.
     */
    private fun progressText(item: TaskEntity): String {
        // Each type's wording comes from string resources, with numbers passed through formatNum.
        return when (item.itemType) {
            0 -> context.getString(R.string.progress) + " · " + context.getString(R.string.complete) +
                    formatNum(item.totalCount.toFloat()) + "/" + formatNum(item.goalTotal.toFloat()) + item.unit
            // Type 6 shows what is left, reduceNum of the goal and the total, rather than the
            // amount done.
            6 -> context.getString(R.string.progress) + " · " + context.getString(R.string.surplus) +
                    formatNum(reduceNum(item.goalTotal, item.totalCount).toFloat()) + item.unit
            1 -> context.getString(R.string.total_count) + formatNum(item.totalCount.toFloat()) + item.unit
            // Types 2 and 3 show today's count against the daily goal.
            2, 3 -> context.getString(R.string.habit) + " · " + context.getString(R.string.today2) +
                    formatNum(item.count.toFloat()) + "/" + formatNum(item.dailyGoalTotal.toFloat()) + item.unit
            4, 5 -> context.getString(R.string.focus) + " · " + context.getString(R.string.today_focus) +
                    secondTime(item.dailyTotalFocusTime, context)
            7, 8 -> TimeUtils.millis2String(item.endDate, "yyyy-MM-dd")
            // Type 9 shows the number of child tasks in childList.
            9 -> context.getString(R.string.main_task) + " · " + item.childList.size
            else -> ""
        }
    }

    interface CheckViewClickListener {
        fun onCheck(data: TaskEntity, position: Int, checked: Boolean)
    }
}
