package com.zendeza.progress.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 用户任务记录对象
@Parcelize
data class TaskRecordVO(
    val clientCreateTime: String? = null,
    val clientId: String? = null,
    val clientUpdateTime: String? = null,
    val count: Long? = null,
    val durationTime: Long? = null,
    val endTime: Long? = null,
    val id: Long? = null,
    val recordDate: Long? = null,
    val startTime: Long? = null,
    val targetTime: Long? = null,
    val targetType: Long? = null,
    val taskId: String? = null,
    val userId: String? = null,
    val isDelete: Int = 0
) : Parcelable
