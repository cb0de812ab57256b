/*
 * Fixes each analysis module's numeric id and its display title.
 */
package com.zendeza.progress.ui.analysis

/**
 * 分析页面模块类型
 */
enum class AnalysisModuleType(val id: Int, val title: String) {
    SUMMARY(0, "今日操作摘要"),
    PROGRESS(1, "进度统计"),
    AIM(2, "目标统计"),
    FOCUS(3, "专注统计"),
    COUNT(4, "计数统计")
}
