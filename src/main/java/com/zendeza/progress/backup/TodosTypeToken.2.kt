package com.zendeza.progress.backup

import com.google.gson.reflect.TypeToken

/**
 * 待办事项类型令牌，用于泛型类型的反序列化
 */
class TodosTypeToken : TypeToken<List<Map<String, Any>>>()
