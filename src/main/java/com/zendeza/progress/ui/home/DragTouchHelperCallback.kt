package com.zendeza.progress.ui.home

import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.module.BaseDraggableModule

/**
 * 首页列表拖动排序：长按拖动，拖动结果交给 draggableModule 的 OnItemDragListener
 */
class DragTouchHelperCallback(draggableModule: BaseDraggableModule) : DragAndSwipeCallback(draggableModule)
