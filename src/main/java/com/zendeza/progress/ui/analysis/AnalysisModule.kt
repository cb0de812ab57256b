/*
 * Holds one analysis module's type, visibility and sort position for storage.
 */
package com.zendeza.progress.ui.analysis

data class AnalysisModule(
    val type: AnalysisModuleType,
    var isVisible: Boolean = true,  // 是否显示
    var sortOrder: Int = type.id    // 排序位置，默认使用类型ID
)
