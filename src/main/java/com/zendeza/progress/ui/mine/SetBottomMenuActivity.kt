/*
 * Lets the user reorder and show or hide the bottom menu tabs, starting from UserSp's list sorted
 * by menuIndex. Dragging swaps entries in the adapter's list, and tapping replaces one entry with
 * a copy. Both then call save, which hands the stored menuIndex values out again in the new order,
 * persists the list and posts the refresh event.
 */
package com.zendeza.progress.ui.mine

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.bean.BottomMenuBeanItem
import com.zendeza.progress.common.EVENT_REFRESH_BOTTOM
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivitySetBottomMenuBinding
import com.zendeza.progress.preferences.UserSp
import org.greenrobot.eventbus.EventBus
import java.util.Collections

/**
 * 自定义底部菜单：长按拖动调整顺序，点击显示或隐藏（"我的"始终显示）。
 * 每次改动都保存到 UserSp.setHomeMenu，并发送 EVENT_REFRESH_BOTTOM 让主页重建底部菜单。
 */
class SetBottomMenuActivity : ViewBindingActivity<ActivitySetBottomMenuBinding>() {

    private val menuAdapter = BottomMenuAdapter()

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.swipeRecyclerView.layoutManager = LinearLayoutManager(this)
        // Long-press dragging is turned on; swiping is not.
        binding.swipeRecyclerView.isLongPressDragEnabled = true
        binding.swipeRecyclerView.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder,
                targetHolder: RecyclerView.ViewHolder
            ): Boolean {
                val from = srcHolder.bindingAdapterPosition
                val to = targetHolder.bindingAdapterPosition
                // Each move step swaps the two rows involved and saves at once, so a long drag
                // saves several times.
                Collections.swap(menuAdapter.data, from, to)
                menuAdapter.notifyItemMoved(from, to)
                save()
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {}
        })
        binding.swipeRecyclerView.setOnItemClickListener { _, position ->
            val item = menuAdapter.data[position]
            // Taps on the "me" tab are ignored, so it can never be hidden.
            if (item.tag != "me") {
                // Only a value of 1 counts as shown: 1 becomes 0, and any other value becomes 1.
                menuAdapter.data[position] = item.copy(isDisplay = if (item.isDisplay == 1) 0 else 1)
                menuAdapter.notifyItemChanged(position)
                save()
            }
        }
        binding.swipeRecyclerView.adapter = menuAdapter
        // The list is sorted by menuIndex so the stored order is what the user sees.
        menuAdapter.setList(UserSp.instance.getHomeMenu().sortedBy { it.menuIndex })
    }

    /**
     * The items keep the set of menuIndex values they had (e.g. 0, 1, 3, 4), handed out again in
     * the new list order.
     */
    private fun save() {
        // If the indexes are 0, 1, 3, 4 and a drag leaves the items holding 3, 0, 1, 4 in that
        // order, they come out as 0, 1, 3, 4.
        val indexes = menuAdapter.data.map { it.menuIndex }.sorted()
        val list = menuAdapter.data.mapIndexed { i, item -> item.copy(menuIndex = indexes[i]) }
        // The adapter's data is replaced in place without a notify; the bound views show only tag
        // and isDisplay, and these do not change.
        menuAdapter.data.clear()
        menuAdapter.data.addAll(list)
        UserSp.instance.setHomeMenu(list)
        EventBus.getDefault().post(EventMessage(EVENT_REFRESH_BOTTOM, true))
    }

    private class BottomMenuAdapter :
        BaseQuickAdapter<BottomMenuBeanItem, BaseViewHolder>(R.layout.item_bottom_menu) {
        override fun convert(holder: BaseViewHolder, item: BottomMenuBeanItem) {
            // Any tag other than the three listed shows the "me" title.
            val title = when (item.tag) {
                "task" -> R.string.bottom_task
                "todo" -> R.string.bottom_todo
                "analysis" -> R.string.bottom_analysis
                else -> R.string.bottom_me
            }
            holder.setText(R.id.tv_title, title)
            // A hidden tab is drawn faded.
            holder.itemView.alpha = if (item.isDisplay == 1) 1f else 0.4f
        }
    }
}
