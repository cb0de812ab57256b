package com.zendeza.progress.adapter

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.databinding.ItemTodoFourBinding
import com.zendeza.progress.db.entity.ToDoEntity

/**
 * 四象限列表适配器：一个象限里的待办，勾选框颜色跟随优先级。
 */
class TodoFourAdapter(layoutResId: Int) : BaseQuickAdapter<ToDoEntity, BaseViewHolder>(layoutResId) {

    interface TodoAdapterViewClickListener {
        fun onItemClick(position: Int)
        fun onDelete(position: Int)

        /**
         * isChecked already holds the new state.
         */
        fun onCheck(data: ToDoEntity, position: Int)
        fun onChildDelete(data: ToDoEntity)
        fun onChildCheck(data: ToDoEntity, position: Int)
        fun onChildEdit(data: ToDoEntity)
        fun onEdit(position: Int)
        fun onExpand(data: ToDoEntity, isExpand: Int)
    }

    private var todoAdapterViewClickListener: TodoAdapterViewClickListener? = null

    fun setTodoAdapterViewClickListener(listener: TodoAdapterViewClickListener) {
        todoAdapterViewClickListener = listener
    }

    /**
     * Read on each tap rather than captured at bind time, since rows can move. Subtracting the
     * headers gives the index into data, and an unbound holder's -1 stays negative.
     */
    private fun positionOf(holder: BaseViewHolder): Int = holder.bindingAdapterPosition - headerLayoutCount

    override fun convert(holder: BaseViewHolder, item: ToDoEntity) {
        val binding = ItemTodoFourBinding.bind(holder.itemView)
        bindTodoTitle(binding.tvTitle, item)
        binding.checkView.setImageResource(todoCheckIcon(item.rank, item.isChecked == 1))
        // Zero means no time is set, and GONE makes the time view take no space.
        if (item.todoTime != 0L) {
            binding.tvTime.visibility = View.VISIBLE
            binding.tvTime.text = TimeUtils.millis2String(item.todoTime, "HH:mm")
        } else {
            binding.tvTime.visibility = View.GONE
        }
        binding.llNotification.visibility = if (item.isNotification == 1) View.VISIBLE else View.GONE
        binding.checkView.setOnClickListener {
            val position = positionOf(holder)
            if (position < 0) return@setOnClickListener
            item.isChecked = if (item.isChecked == 1) 0 else 1
            notifyItemChanged(holder.bindingAdapterPosition)
            todoAdapterViewClickListener?.onCheck(item, position)
        }
        binding.contentView.setOnClickListener {
            val position = positionOf(holder)
            if (position >= 0) todoAdapterViewClickListener?.onItemClick(position)
        }
        binding.tvDelete.setOnClickListener {
            val position = positionOf(holder)
            if (position >= 0) todoAdapterViewClickListener?.onDelete(position)
        }
        binding.tvEdit.setOnClickListener {
            val position = positionOf(holder)
            if (position >= 0) todoAdapterViewClickListener?.onEdit(position)
        }
    }
}
