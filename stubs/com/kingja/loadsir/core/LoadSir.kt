// Stand-in for LoadSir (com.kingja.loadsir), which no registry serves: the app-wide set of page
// states (callbacks) and the default one, built once at start.
package com.kingja.loadsir.core

import com.kingja.loadsir.callback.Callback

class LoadSir private constructor(builder: Builder) {
    val callbacks: List<Callback> = builder.callbacks.toList()
    val defaultCallback: Class<out Callback>? = builder.defaultCallback

    class Builder {
        internal val callbacks = mutableListOf<Callback>()
        internal var defaultCallback: Class<out Callback>? = null

        fun addCallback(callback: Callback) = apply { callbacks.add(callback) }

        fun setDefaultCallback(callback: Class<out Callback>) = apply { defaultCallback = callback }

        fun commit() {
            default = LoadSir(this)
        }
    }

    companion object {
        @Volatile
        private var default: LoadSir? = null

        @JvmStatic
        fun beginBuilder() = Builder()

        @JvmStatic
        fun getDefault(): LoadSir = default ?: LoadSir(Builder()).also { default = it }
    }
}
