package com.zendeza.progress.backup

import com.google.gson.reflect.TypeToken

/**
 * 类别类型令牌，用于泛型类型的反序列化
 */
class CategoriesTypeToken : TypeToken<List<Map<String, Any>>>()
