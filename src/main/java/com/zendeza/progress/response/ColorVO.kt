package com.zendeza.progress.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 颜色VO
 */
@Parcelize
data class ColorVO(
    //客户端创建时间
    val clientCreateTime: String? = null,
    //客户端ID
    val clientId: String? = null,
    // 客户端更新时间
    val clientUpdateTime: String? = null,
    // 颜色
    val color: String? = null,
    // 服务端Id
    val id: Long? = null,
    // 用户id
    val userId: String? = null,
    // 是否已删除 0:未删除 1:删除
    val isDelete: Int = 0,
) : Parcelable
