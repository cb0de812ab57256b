package com.zendeza.progress.appWidget.simple

/**
 * 插入记录处理
 * 插入进度记录后通知widget更新视图
 */
internal 
 fun WidgetSimpleSingle.insertRecordUpdateWidget() {
    // Same full refresh as after reduce or finish.
    updateWidget()
}
