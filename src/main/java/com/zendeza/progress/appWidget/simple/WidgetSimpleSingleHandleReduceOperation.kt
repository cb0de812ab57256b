package com.zendeza.progress.appWidget.simple

/**
 * 减少操作处理
 * 减少操作后的widget更新
 */
internal 
 fun WidgetSimpleSingle.handleReduceUpdateWidget() {
    // Same full refresh as after insert or finish.
    updateWidget()
}
