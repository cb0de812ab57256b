/*
 * Lists today's tasks from TaskViewModel and lets the user pick one task or many. onViewCreated
 * chooses the mode from whether a SureClickListener is set, subscribes to the view model's state,
 * and then sends the matching intent. The answering state fills the adapter. The adapter remembers
 * picked rows as positions, and the sure button turns them back into tasks and hands one shared
 * list to whichever listeners are set. Set the listeners before the view is created, because the
 * mode is fixed there.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.LayoutBottomSelectDialogBinding
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import com.zendeza.progress.widget.CheckView
import java.util.Date

/**
 * 选择任务的底部弹窗。
 * 设置 SureClickListener 时列出父任务（单选），把选中的目标父任务交给 onClick（移动任务到父任务下）；
 * 设置 OnSureClickListener 时列出没有父任务的普通任务（多选），把选中的任务交给 onSure。
 */
class BottomSelectDialog : BaseBottomDialogFragment<LayoutBottomSelectDialogBinding>() {

    interface OnSureClickListener {
        fun onSure(selectTasks: ArrayList<TaskEntity>)
    }

    interface SureClickListener {
        fun onClick(data: List<TaskEntity>)
    }

    private var onSureClickListener: OnSureClickListener? = null
    private var sureClickListener: SureClickListener? = null

    private val taskViewModel: TaskViewModel by viewModels()
    private val selectAdapter = SelectTaskAdapter()

    /**
     * This has the same name as the next method, and the argument's interface type decides which
     * listener is stored.
     */
    fun setSureClickListener(listener: OnSureClickListener) {
        onSureClickListener = listener
    }

    fun setSureClickListener(listener: SureClickListener) {
        sureClickListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Choosing a parent allows one pick; adding tasks allows many.
        selectAdapter.single = sureClickListener != null
        binding.tvTitle.setText(
            if (selectAdapter.single) R.string.settings_select_parent_task else R.string.add_task
        )
        binding.smartRefresh.setEnableRefresh(false)
        binding.smartRefresh.setEnableLoadMore(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = selectAdapter
        selectAdapter.setOnItemClickListener { _, _, position ->
            selectAdapter.toggle(position)
        }
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvSure.setOnClickListener {
            // The result keeps list order, not tap order. For example, picking rows 3 then 0
            // yields the tasks at positions 0 and 3.
            val selected = ArrayList(selectAdapter.data.filterIndexed { i, _ ->
                i in selectAdapter.selected
            })
            dismissAllowingStateLoss()
            // When both listeners are set, both calls run and each receives the same list.
            sureClickListener?.onClick(selected)
            onSureClickListener?.onSure(selected)
        }
        // Collection starts before the intent is sent, so the result state arrives while the
        // collector is already listening.
        taskViewModel.collectState(viewLifecycleOwner) { state ->
            when (state) {
                is TaskState.GetAllParentTaskResult -> selectAdapter.setList(state.tasks)
                is TaskState.GetAllNoParentTaskResult -> selectAdapter.setList(state.tasks)
                else -> {}
            }
        }
        val today = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        taskViewModel.sendIntent(
            if (selectAdapter.single) TaskIntent.GetAllParentTask(today)
            else TaskIntent.GetAllNoParentTask(today)
        )
    }

    /**
     * Rows of item_choose_task: the task's title with a check mark for the picked ones.
     */
    private class SelectTaskAdapter :
        BaseQuickAdapter<TaskEntity, BaseViewHolder>(R.layout.item_choose_task) {
        var single = false
        /**
         * These are positions in the current data, not task ids, so they match the right tasks
         * only while the list is unchanged.
         */
        val selected = mutableSetOf<Int>()

        /**
         * In single mode, tapping the picked row clears it and tapping another row moves the pick
         * there. In multi mode, a tap flips only that row.
         */
        fun toggle(position: Int) {
            if (single) {
                val wasSelected = position in selected
                selected.clear()
                if (!wasSelected) selected.add(position)
            } else if (!selected.remove(position)) {
                selected.add(position)
            }
            notifyDataSetChanged()
        }

        override fun setList(list: Collection<TaskEntity>?) {
            // A new list shifts the positions, so the old picks are dropped.
            selected.clear()
            super.setList(list)
        }

        override fun convert(holder: BaseViewHolder, item: TaskEntity) {
            holder.setText(R.id.tv_title, item.title)
            holder.getView<CheckView>(R.id.checkView).apply {
                // The row's click picks the task, so the mark itself takes no clicks.
                isClickable = false
                setChecked(holder.layoutPosition in selected, false)
            }
        }
    }
}
