package com.zendeza.progress.backup

import com.google.gson.reflect.TypeToken

/**
 * Gson reads untyped JSON numbers in these maps as Double.
 */
class RecordNotesTypeToken : TypeToken<List<Map<String, Any?>>>()
