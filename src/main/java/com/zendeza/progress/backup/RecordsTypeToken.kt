package com.zendeza.progress.backup

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the generic type past erasure for Gson.
 */
class RecordsTypeToken : TypeToken<List<Map<String, Any?>>>()
