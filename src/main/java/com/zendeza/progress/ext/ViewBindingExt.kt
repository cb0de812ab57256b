package com.zendeza.progress.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * The static inflate(LayoutInflater, ViewGroup, boolean) of the ViewBinding class given as a type
 * argument of this class or of one of its superclasses (the nearest one wins), or null when there
 * is none.
 */
fun Class<*>.getInflateMethod(): Method? {
    var type: Class<*>? = this
    while (type != null && type != Any::class.java) {
        val superType = type.genericSuperclass
        if (superType is ParameterizedType) {
            superType.actualTypeArguments
                .filterIsInstance<Class<*>>()
                .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
                ?.let {
                    return it.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                }
        }
        type = type.superclass
    }
    return null
}
