package com.zendeza.progress.adapter

import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.base.R as BaseR
import com.zendeza.progress.R
import com.zendeza.progress.databinding.ItemTodoChildBinding
import com.zendeza.progress.db.entity.ToDoEntity

/**
 * 子待办列表（item_todo_child）：勾选、编辑、删除交给监听处理。
 */
class TodoChildAdapter(data: MutableList<ToDoEntity>) :
    BaseQuickAdapter<ToDoEntity, BaseViewHolder>(R.layout.item_todo_child, data) {

    interface OnChildClickListener {
        /**
         * isChecked already holds the new state.
         */
        fun onCheck(data: ToDoEntity, position: Int)
        fun onDelete(data: ToDoEntity)
        fun onEdit(data: ToDoEntity)
    }

    /**
     * When null, taps still toggle and redraw the row, but nothing is told.
     */
    var onChildClickListener: OnChildClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ToDoEntity) {
        val binding = ItemTodoChildBinding.bind(holder.itemView)
        bindTodoTitle(binding.tvTitle, item)
        binding.checkView.setImageResource(todoCheckIcon(item.rank, item.isChecked == 1))
        binding.checkView.setOnClickListener {
            // Adapter positions count header views, so these are subtracted to index into data. A
            // holder that is no longer bound gives a negative value, and the tap is then ignored.
            val position = holder.bindingAdapterPosition - headerLayoutCount
            if (position < 0) return@setOnClickListener
            item.isChecked = if (item.isChecked == 1) 0 else 1
            // Rebinding runs convert again, which rereads isChecked for the new icon and title
            // style.
            notifyItemChanged(holder.bindingAdapterPosition)
            onChildClickListener?.onCheck(item, position)
        }
        binding.tvDelete.setOnClickListener { onChildClickListener?.onDelete(item) }
        binding.tvEdit.setOnClickListener { onChildClickListener?.onEdit(item) }
    }
}

/**
 * Check box image by rank (0 grey, 1 blue, 2 yellow, 3 red) and state, as the todo widget shows it.
 */
internal fun todoCheckIcon(rank: Int, checked: Boolean): Int {
    // Any rank other than 0, 2 or 3, including negative ones, gets the blue icons.
    return when (rank) {
        0 -> if (checked) R.drawable.ic_gray_check else R.drawable.ic_gray_uncheck
        2 -> if (checked) R.drawable.ic_yellow_check else R.drawable.ic_yellow_uncheck
        3 -> if (checked) R.drawable.ic_red_check else R.drawable.ic_red_uncheck
        else -> if (checked) R.drawable.ic_blue_check else R.drawable.ic_blue_uncheck
    }
}

/**
 * A done todo's title is struck through and greyed.
 */
internal fun bindTodoTitle(textView: android.widget.TextView, item: ToDoEntity) {
    textView.text = item.title
    // Both branches set the flag and the colour because a recycled TextView may still carry the
    // other state. The and-inv step clears only the strike bit and keeps any other paint flags.
    if (item.isChecked == 1) {
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        textView.setTextColor(ContextCompat.getColor(textView.context, BaseR.color.c_text_hint))
    } else {
        textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        textView.setTextColor(ContextCompat.getColor(textView.context, BaseR.color.c_text))
    }
}
