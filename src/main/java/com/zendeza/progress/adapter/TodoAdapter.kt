package com.zendeza.progress.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.databinding.ItemTodoBinding
import com.zendeza.progress.db.entity.ToDoEntity

/**
 * 待办列表适配器（天视图的未完成、已完成列表和某天待办弹窗）。
 * 每行显示勾选框、标题、时间、提醒标记、子待办进度，可展开子待办列表；
 * 左滑菜单的编辑、删除以及各种点击都交给 TodoAdapterViewClickListener。
 */
class TodoAdapter(layoutResId: Int) : BaseQuickAdapter<ToDoEntity, BaseViewHolder>(layoutResId) {

    interface TodoAdapterViewClickListener {
        fun onItemClick(position: Int)
        fun onDelete(position: Int)

        /**
         * isChecked already holds the new state.
         */
        fun onCheck(data: ToDoEntity, position: Int)
        fun onChildDelete(data: ToDoEntity)

        /**
         * isChecked already holds the new state.
         */
        fun onChildCheck(data: ToDoEntity, position: Int)
        fun onChildEdit(data: ToDoEntity)
        fun onEdit(position: Int)

        /**
         * isExpand is the new state: 1 expanded, 0 collapsed.
         */
        fun onExpand(data: ToDoEntity, isExpand: Int)
    }

    private var todoAdapterViewClickListener: TodoAdapterViewClickListener? = null

    fun setTodoAdapterViewClickListener(listener: TodoAdapterViewClickListener) {
        todoAdapterViewClickListener = listener
    }

    /**
     * bindingAdapterPosition counts header rows, so subtracting headerLayoutCount gives the index
     * into data; a row being removed gives NO_POSITION (-1), which stays negative and is ignored
     * by the handlers.
     */
    private fun positionOf(holder: BaseViewHolder): Int = holder.bindingAdapterPosition - headerLayoutCount

    override fun convert(holder: BaseViewHolder, item: ToDoEntity) {
        val binding = ItemTodoBinding.bind(holder.itemView)
        bindTodoTitle(binding.tvTitle, item)
        // The icon comes from the rank and whether isChecked is 1.
        binding.checkView.setImageResource(todoCheckIcon(item.rank, item.isChecked == 1))
        // 时间
        if (item.todoTime != 0L) {
            binding.llTime.visibility = View.VISIBLE
            binding.tvTime.text = TimeUtils.millis2String(item.todoTime, "HH:mm")
        } else {
            binding.llTime.visibility = View.GONE
        }
        binding.ivNotification.visibility = if (item.isNotification == 1) View.VISIBLE else View.GONE
        // 子待办
        val children = item.childList
        if (children.isEmpty()) {
            binding.ivExpend.visibility = View.GONE
            binding.llProgress.visibility = View.GONE
            binding.childRecyclerView.visibility = View.GONE
        } else {
            binding.ivExpend.visibility = View.VISIBLE
            binding.llProgress.visibility = View.VISIBLE
            // Example: childComplete 1 with 4 children gives 25.0 percent and the text "1/4".
            binding.progressView.setProgressPercentage(item.childComplete * 100.0 / children.size)
            binding.tvProgress.text = "${item.childComplete}/${children.size}"
            binding.ivExpend.rotation = if (item.isExpend == 1) 180f else 0f
            binding.childRecyclerView.visibility = if (item.isExpend == 1) View.VISIBLE else View.GONE
            // The layout manager is set once per row view; a recycled view keeps the one it has.
            if (binding.childRecyclerView.layoutManager == null) {
                binding.childRecyclerView.layoutManager = LinearLayoutManager(context)
            }
            // A new child adapter is made on each bind, and its callbacks forward to the outer
            // listener unchanged.
            val childAdapter = TodoChildAdapter(children)
            childAdapter.onChildClickListener = object : TodoChildAdapter.OnChildClickListener {
                override fun onCheck(data: ToDoEntity, position: Int) {
                    todoAdapterViewClickListener?.onChildCheck(data, position)
                }

                override fun onDelete(data: ToDoEntity) {
                    todoAdapterViewClickListener?.onChildDelete(data)
                }

                override fun onEdit(data: ToDoEntity) {
                    todoAdapterViewClickListener?.onChildEdit(data)
                }
            }
            binding.childRecyclerView.adapter = childAdapter
        }
        binding.ivExpend.setOnClickListener {
            // Views are updated directly without a rebind; isExpend stays on the entity, so the
            // next bind restores the same expanded state.
            item.isExpend = if (item.isExpend == 1) 0 else 1
            binding.ivExpend.rotation = if (item.isExpend == 1) 180f else 0f
            binding.childRecyclerView.visibility = if (item.isExpend == 1) View.VISIBLE else View.GONE
            todoAdapterViewClickListener?.onExpand(item, item.isExpend)
        }
        binding.checkView.setOnClickListener {
            val position = positionOf(holder)
            if (position < 0) return@setOnClickListener
            // The state is flipped first, notifyItemChanged then rebinds the row with the new
            // icon, and only then does onCheck run.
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
