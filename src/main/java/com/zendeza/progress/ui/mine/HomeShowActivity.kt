/*
 * Lists every task in progress with a check box and writes each task's homeShow flag back through
 * the task view model when its box changes. initView asks for the progress tasks for today's date.
 * The state collector fills the adapter when SelectDateProgressState arrives. The adapter's
 * onShowChanged callback, set in listener, sends the update.
 */
package com.zendeza.progress.ui.mine

import android.content.res.ColorStateList
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityHomeShowBinding
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import com.zendeza.progress.widget.CheckView
import java.util.Date

/**
 * 首页显示：勾选哪些进行中的任务出现在首页“全部”列表（TaskEntity.homeShow）
 */
class HomeShowActivity : ViewBindingActivity<ActivityHomeShowBinding>() {

    /**
     * The view model is scoped to this activity.
     */
    private val taskViewModel by viewModels<TaskViewModel>()
    private val adapter = HomeShowAdapter()

    override fun initObservers() {
        super.initObservers()
        // Only SelectDateProgressState is used; any other state the view model emits is ignored
        // here.
        taskViewModel.collectState(this) { state ->
            if (state is TaskState.SelectDateProgressState) {
                // The adapter gets its own mutable copy of the task list.
                adapter.setNewInstance(state.tasks.toMutableList())
            }
        }
    }

    override fun initView() {
        binding.toolbar.title = getString(R.string.home_show)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.swipeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.swipeRecyclerView.adapter = adapter
        // Every task in progress, shown on home or not.
        taskViewModel.sendIntent(
            TaskIntent.GetAllSelectDateProgress(1, TimeUtils.date2String(Date(), "yyyy-MM-dd"), false),
        )
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The home list reloads in its onResume, so no event is needed.
        adapter.onShowChanged = { task, show ->
            task.homeShow = if (show) 1 else 0
            taskViewModel.sendIntent(TaskIntent.UpdateTask(task))
        }
    }

    private class HomeShowAdapter : BaseQuickAdapter<TaskEntity, BaseViewHolder>(R.layout.item_custom_show_task) {

        /**
         * Set in listener(); while it is null, toggling a box saves nothing.
         */
        var onShowChanged: ((TaskEntity, Boolean) -> Unit)? = null

        override fun convert(holder: BaseViewHolder, item: TaskEntity) {
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_progressText, typeName(item.itemType))
            // An icon is shown only when iconString is non-empty and contains ic_icon_; otherwise
            // the icon block is hidden, which also clears what a recycled holder showed.
            val hasIcon = !TextUtils.isEmpty(item.iconString) && item.iconString.contains("ic_icon_")
            holder.getView<android.view.View>(R.id.rl_icon).isVisible = hasIcon
            if (hasIcon) {
                // The drawable is looked up by name on each bind. The same colour tints the icon
                // and, at 20% opacity, its background.
                val id = context.resources.getIdentifier(item.iconString, "drawable", context.packageName)
                holder.setImageResource(R.id.iv_icon, id)
                val color = ColorStateList.valueOf(getMyColor(item.colorInt))
                holder.getView<android.widget.ImageView>(R.id.iv_icon).imageTintList = color
                holder.getView<android.widget.ImageView>(R.id.iv_iconbg).apply {
                    imageTintList = color
                    alpha = 0.2f
                }
            }
            val checkView = holder.getView<CheckView>(R.id.checkView)
            // A row is checked only when homeShow is exactly 1.
            checkView.setChecked(item.homeShow == 1, false)
            // The listener is set again on every bind and captures this row's item, so a toggle
            // updates the task bound here.
            checkView.setOnCheckedChangeListener { _, isChecked -> onShowChanged?.invoke(item, isChecked) }
        }

        /**
         * Maps itemType to a label. For example, 2 and 3 both read as habit and 9 as main task,
         * while 0, 6 and any unlisted type fall back to progress.
         */
        private fun typeName(itemType: Int): String = context.getString(
            when (itemType) {
                1 -> R.string.count
                2, 3 -> R.string.habit
                4, 5 -> R.string.focus
                7, 8 -> R.string.countdown_day
                9 -> R.string.main_task
                else -> R.string.progress
            },
        )
    }
}
