package com.zendeza.progress.backup

import com.google.gson.reflect.TypeToken

/**
 * 记录注释类型令牌，用于泛型类型的反序列化
 */
class RecordNotesTypeToken : TypeToken<List<Map<String, Any>>>()
