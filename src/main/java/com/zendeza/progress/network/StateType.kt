/*
 * Status values a State can carry, covering loading, success, empty and the error kinds.
 */
package com.zendeza.progress.network

enum class StateType {
    SUCCESS, ERROR, EMPTY, NETWORK_ERROR, LOADING
}
