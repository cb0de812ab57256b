package com.zendeza.progress.backup

import com.google.gson.reflect.TypeToken

/**
 * 任务类型令牌，用于泛型类型的反序列化
 */
class TasksTypeToken : TypeToken<List<Map<String, Any>>>()
