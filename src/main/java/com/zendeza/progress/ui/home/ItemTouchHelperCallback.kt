/*
 * Drag callback for the category list that only lets rows move vertically.
 */
package com.zendeza.progress.ui.home

import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.module.BaseDraggableModule

/**
 * 收集箱列表的拖动排序：长按后上下拖动，移动和结束交给 BaseDraggableModule（它再通知 OnItemDragListener）。
 * 滑动由 SwipeRecyclerView 的侧滑菜单处理，这里不开启。
 */
class ItemTouchHelperCallback(draggableModule: BaseDraggableModule) :
    DragAndSwipeCallback(draggableModule) {
    init {
        // Left and right are left out of the drag flags, so a row can only be dragged up or down.
        setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
    }
}
