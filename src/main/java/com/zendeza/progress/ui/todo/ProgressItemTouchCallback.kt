package com.zendeza.progress.ui.todo

import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.module.BaseDraggableModule

/**
 * 待完成列表的拖动排序：长按拖动、移动和结束都交给拖动模块，由它通知 FragmentTodo 的拖动监听。
 * Swiping stays off (the module's default); a row's edit and delete sit in its swipe menu.
 */
class ProgressItemTouchCallback(draggableModule: BaseDraggableModule) :
    DragAndSwipeCallback(draggableModule)
