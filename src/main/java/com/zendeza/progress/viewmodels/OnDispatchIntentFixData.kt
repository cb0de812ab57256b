package com.zendeza.progress.viewmodels

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.util.appContext
import com.zendeza.progress.R
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.repository.DataRepository
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.COLOR_STRING
import java.util.Locale

/**
 * One-off data repairs, gated by the stored update code; isForce reruns them regardless.
 */
internal suspend fun TaskViewModel.onDispatchIntentFixData(intent: TaskIntent) {
    val fix = intent as TaskIntent.FixData
    val current: Int = UserSp.instance.getUpdateCode()
    val target: Int = 10
    // Runs when the stored code is below 10: current 9 runs, current 10 skips.
    val willRun = fix.isForce || current < target
    LogUtils.d("[FixData] 入口：force=${fix.isForce}, current=$current, target=$target, willRun=$willRun")
    if (!willRun) return
    //修复children没有checkDate数据的数据
    val childTodos = DataBaseHelper.getAllChildTodo()
    childTodos.forEach {
        it?.let {
            val parentTodo = DataBaseHelper.getParentTodo(it.parentId)
            // Only a parent whose checkDate is 0 is filled, taking the child's checkDate.
            if (parentTodo != null && parentTodo.checkDate == 0L) {
                parentTodo.checkDate = it.checkDate
                DataBaseHelper.updateTodo(parentTodo)
            }
        }
    }
    //修复task父类id为null的数据变成为-1
    val dataParentNull = DataBaseHelper.getAllTaskChildListByParentId("null")
    dataParentNull.forEach {
        it?.let {
            // The literal string "null" is rewritten to "-1".
            if (it.parentId == "null") {
                it.parentId = "-1"
                DataBaseHelper.updateTask(it)
            }
        }
    }
    //修复task子类没有父类的数据
    val childTaskList = DataBaseHelper.getAllChildTask()
    childTaskList.forEach {
        val parentTask = DataBaseHelper.getTaskInfoById(it.parentId)
        // Child tasks whose parent id finds no task are deleted.
        if (parentTask == null) {
            DataBaseHelper.deleteTask(it.id)
        }
    }
    //修复分类无法返回为不分类的数据
    val categoty = DataBaseHelper.getCateGoryById("-1")
    if (categoty == null) {
        val categoryEntityInsert = CategoryEntity(
            "-1",
            "", appContext.getString(R.string.defaultCategory),
            -1,
            System.currentTimeMillis(), System.currentTimeMillis(),
            ""
        )
        DataBaseHelper.insertCategory(categoryEntityInsert)
    }
    // Deduplicate first, so the colour set built below reflects the cleaned table.
    DataRepository.deduplicateColors()
    //补回本地缺失的默认颜色（按颜色值比较，id已被占用则跳过）
    val colorsInDb = DataBaseHelper.getColors()
    // Compared case-insensitively: "#ff0000" and "#FF0000" count as one colour.
    val existingColors = colorsInDb.map { it.color.uppercase(Locale.getDefault()) }.toSet()
    var restored = 0
    COLOR_STRING.forEachIndexed { index, hex ->
        val hexUpper = hex.uppercase(Locale.getDefault())
        if (hexUpper !in existingColors) {
            // A default's list index is its id; if another colour already holds that id, the
            // default is skipped.
            val colorId = index.toString()
            val idTaken = DataBaseHelper.getColors().any { it.colorId == colorId }
            if (!idTaken) {
                val now = System.currentTimeMillis()
                DataBaseHelper.insertColorSilent(
                    ColorEntity(
                        colorId,
                        now,
                        hex,
                        now,
                        ""
                    )
                )
                restored++
            }
        }
    }
    if (restored > 0) {
        LogUtils.d("[FixData] 默认颜色补充完成：补回 $restored 条本地缺失的默认颜色（不上云）")
    }

    // Written only after every repair, so an exception earlier leaves the code below 10 and the
    // repairs run again.
    UserSp.instance.setUpdateCode(target)
}
