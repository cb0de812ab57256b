/*
 * Immutable key and value pair with value-based equality.
 */
package com.zendeza.progress.bean

data class JoinGroup(
    val key: String,
    val value: String
)
