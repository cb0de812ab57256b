package com.zendeza.progress.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 记录时间点对象
@Parcelize
data class RecordNotesVO(
    val clientCreateTime: String? = null,
    val clientUpdateTime: String? = null,
    val content: String? = null,
    val countIndex: String? = null,
    val clientId: String? = null,
    val taskId: String? = null,
    val time: Long? = null,
    val unit: String? = null,
    val userId: String? = null,
    val isDelete: Int = 0
) : Parcelable
