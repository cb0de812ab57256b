package com.zendeza.progress.response

/**
 * A task as the server's task query returns it: the fields the app uploads (convertTaskToMap),
 * amounts in the server's whole hundredths, plus the server's id, userId and isDelete
 * (0 normal, 1 deleted).
 */
data class TaskVO(
    val id: Long? = null,
    val userId: String? = null,
    val clientId: String? = null,
    val itemType: Long? = null,
    val title: String? = null,
    val content: String? = null,
    val iconString: String? = null,
    val colorInt: String? = null,
    val clientCreateTime: String? = null,
    val clientUpdateTime: String? = null,
    val goalTotal: Long? = null,
    val dailyGoalTotal: Long? = null,
    val targetDay: Long? = null,
    val unit: String? = null,
    val increment: Long? = null,
    val orderIndex: Long? = null,
    val status: Long? = null,
    val frequency: String? = null,
    val frequencyData: String? = null,
    val selectDays: String? = null,
    val categoryId: String? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val homeSortIndex: Long? = null,
    val recordNote: Long? = null,
    val autoShowRecordNote: Long? = null,
    val autoArchive: Long? = null,
    val exceeding: Long? = null,
    val dailyGoalTime: Long? = null,
    val homeShow: Long? = null,
    val focusSelect: String? = null,
    val parentId: String? = null,
    val parentCalculation: Long? = null,
    val toppingDateTime: String? = null,
    val archiveTime: Long = 0,
    val isDelete: Int = 0
)
