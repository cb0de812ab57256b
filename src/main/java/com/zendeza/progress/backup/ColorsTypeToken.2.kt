package com.zendeza.progress.backup

import com.google.gson.reflect.TypeToken

/**
 * 颜色类型令牌，用于泛型类型的反序列化
 */
class ColorsTypeToken : TypeToken<List<Map<String, Any>>>()
