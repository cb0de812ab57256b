package com.zendeza.progress.ui.todo

import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.module.BaseDraggableModule

/**
 * 已完成列表的拖动：同样交给拖动模块处理，拖动事件走 FragmentTodo 共用的拖动监听。
 */
class CompleteItemTouchCallback(draggableModule: BaseDraggableModule) :
    DragAndSwipeCallback(draggableModule)
