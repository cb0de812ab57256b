/*
 * Reads and writes the analysis page's module list as JSON in the user preferences, falling back
 * to a fixed five-module default when nothing is stored or parsing throws. Toggle and reorder both
 * load the current list, change its module objects in place, then save the whole list back. None
 * of these methods reads its Context argument.
 */
package com.zendeza.progress.ui.analysis

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.zendeza.progress.preferences.UserSp

/**
 * 分析页面模块配置管理器
 * 管理模块的显示/隐藏和排序
 */
object AnalysisModuleConfigManager {

    /**
     * 默认模块列表
     */
    private fun getDefaultModules(): List<AnalysisModule> {
        return listOf(
            AnalysisModule(AnalysisModuleType.SUMMARY, true, 0),
            AnalysisModule(AnalysisModuleType.PROGRESS, true, 1),
            AnalysisModule(AnalysisModuleType.AIM, true, 2),
            AnalysisModule(AnalysisModuleType.FOCUS, true, 3),
            AnalysisModule(AnalysisModuleType.COUNT, true, 4)
        )
    }

    /**
     * 获取模块配置列表
     */
    fun getModules(context: Context): List<AnalysisModule> {
        val configJson = UserSp.instance.analysisModulesConfig
        // An empty stored string means no saved layout, so the defaults are returned.
        return if (configJson.isNotEmpty()) {
            try {
                val type = object : TypeToken<List<AnalysisModule>>() {}.type
                GsonUtils.fromJson<List<AnalysisModule>>(configJson, type)
            } catch (e: Exception) {
                getDefaultModules()
            }
        } else {
            getDefaultModules()
        }
    }

    /**
     * 获取可见模块列表（按排序位置排序）
     */
    fun getVisibleModules(context: Context): List<AnalysisModule> {
        return getModules(context)
            .filter { it.isVisible }
            .sortedBy { it.sortOrder }
    }

    /**
     * 保存模块配置
     */
    fun saveModules(context: Context, modules: List<AnalysisModule>) {
        val configJson = GsonUtils.toJson(modules)
        UserSp.instance.analysisModulesConfig = configJson
    }

    /**
     * 切换模块显示状态
     */
    fun toggleModuleVisibility(context: Context, moduleType: AnalysisModuleType) {
        val modules = getModules(context).toMutableList()
        val module = modules.find { it.type == moduleType }
        if (module != null) {
            module.isVisible = !module.isVisible
        }
        // Saves even when no module of that type is found, rewriting the list unchanged; with
        // nothing stored this persists the defaults.
        saveModules(context, modules)
    }

    /**
     * 更新模块排序
     */
    fun updateModuleOrder(context: Context, modules: List<AnalysisModule>) {
        // Sort order follows list position, so a list of FOCUS then SUMMARY gets 0 and 1; the
        // caller's objects are changed before saving.
        modules.forEachIndexed { index, module ->
            module.sortOrder = index
        }
        saveModules(context, modules)
    }
}
