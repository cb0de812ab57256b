package com.zendeza.progress.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable
import java.math.BigDecimal

/**
 * 任务表
 */
@Entity(tableName = "TASK")
data class TaskEntity(
    @PrimaryKey
    @ColumnInfo
    var id: String = "",

    //任务类型
    @ColumnInfo
    var itemType: Int = -1,

    //任务名称
    @ColumnInfo
    var title: String = "",

    //任务文字描述
    @ColumnInfo
    var content: String = "",

    //图标字符串标识
    @ColumnInfo
    var iconString: String = "",

    //图标底色
    @ColumnInfo
    var colorInt: String = "#3D7CF3",

    //创建时间
    @ColumnInfo
    var createDate: Long = System.currentTimeMillis(),

    //目标总量
    @ColumnInfo
    var goalTotal: BigDecimal = BigDecimal(0),

    //目标每日总量
    @ColumnInfo
    var dailyGoalTotal: BigDecimal = BigDecimal(1),

    //目标天数
    @ColumnInfo
    var targetDay: Int = 0,

    //单位
    @ColumnInfo
    var unit: String = "",

    //增量步长
    @ColumnInfo
    var increment: BigDecimal = BigDecimal(1),

    //排序号
    @ColumnInfo
    var orderIndex: Int = 0,

    //状态
    @ColumnInfo
    var status: Int = 1,

    //频率
    @ColumnInfo
    var frequency: String = "day",

    //频率数据
    @ColumnInfo
    var frequencyData: String = "",

    //选择日1,2,3,4,5,6,7(周一,周二,周三,周四,周五,周六,周日)
    @ColumnInfo
    var selectDays: String = "1,2,3,4,5,6,7",

    //分类ID
    @ColumnInfo
    var categoryId: String = "-1",

    //任务开始日期
    @ColumnInfo
    var startDate: Long = 0L,

    //任务结束日期
    @ColumnInfo
    var endDate: Long = 0L,

    //首页自定义排序号
    @ColumnInfo
    var homeSortIndex: Int = 0,

    //记录时是否弹出记录备注输入框
    @ColumnInfo
    var recordNote: Int = 0,

    //首页是否自动展开备注
    @ColumnInfo
    var autoShowRecordNote: Int = 0,

    //是否自动归档
    @ColumnInfo
    var autoArchive: Int = 1,

    //目标可超额
    @ColumnInfo
    var exceeding: Int = 0,

    //目标每日总时长
    @ColumnInfo
    var dailyGoalTime: Long = 25 * 60L,

    //首页是否显示
    @ColumnInfo
    var homeShow: Int = 1,

    //子任务选择
    @ColumnInfo
    var focusSelect: String = "0",

    //父任务ID
    @ColumnInfo
    var parentId: String = "-1",

    //父任务计算方式
    @ColumnInfo
    var parentCalculation: Int = 0,

    //置顶时间
    @ColumnInfo
    var toppingDateTime: String = "",

    //客户端修改时间时间戳
    @ColumnInfo
    var clientUpdateTime: Long = System.currentTimeMillis(),

    //同步状态
    @ColumnInfo
    var syncStatus: String = "0",

    //归档时间
    @ColumnInfo
    var archiveTime: Long = 0,

    //是否农历
    @ColumnInfo
    var isLunar: Boolean = false,

    //今日已完成数量
    @Ignore
    var count: BigDecimal = BigDecimal(0),

    //所有记事的总量
    @Ignore
    var totalCount: BigDecimal = BigDecimal(0),

    //完成天数
    @Ignore
    var completeDayCount: Int = 0,

    //有记事的周几个数
    @Ignore
    var completeDayOfWeekCount: Int = 0,

    //有记事的每月日期个数
    @Ignore
    var completeDayOfMonthCount: Int = 0,

    //每周完成总量
    @Ignore
    var weekCount: BigDecimal = BigDecimal(0),

    //每月完成总量
    @Ignore
    var monthCount: BigDecimal = BigDecimal(0),

    //每日累计总时长
    @Ignore
    var dailyTotalFocusTime: Long = 0,

    //每日操作数量
    @Ignore
    var dailyOperateCount: BigDecimal = BigDecimal(0),

    //子任务
    @Ignore
    var childList: MutableList<TaskEntity> = ArrayList(),
): Serializable
