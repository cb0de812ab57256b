package com.zendeza.progress.bean

/**
 * 一周中的一天：显示文字（如"周一"）和取值（周一为 1 … 周日为 7）。
 */
data class DateBean(
    var text: String = "",
    var value: Int = 0
)
