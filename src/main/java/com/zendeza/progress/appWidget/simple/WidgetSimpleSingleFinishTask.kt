package com.zendeza.progress.appWidget.simple

/**
 * 结束任务处理
 * 结束任务操作后通知widget更新视图
 */
internal 
 fun WidgetSimpleSingle.finishTaskUpdateWidget() {
    // Same full refresh as after insert or reduce.
    updateWidget()
}
