package com.zendeza.progress.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 分类VO
 */
@Parcelize
data class CategoryVO(
    // 客户端创建时间
    val clientCreateTime: String? = null,
    // 客户端更新时间
    val clientUpdateTime: String? = null,
    // 封面
    val cover: String? = null,
    //客户端id
    val clientId: String? = null,
    // 排序索引
    val sortIndex: Long? = null,
    // 名称
    val title: String? = null,
    //用户id
    val userId: String? = null,
    // 是否已删除 0:正常 1:删除
    val isDelete: Int = 0,
) : Parcelable
