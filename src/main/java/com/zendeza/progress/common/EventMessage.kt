/*
 * Holds a mutable String code together with a non-null payload of any type.
 */
package com.zendeza.progress.common

class EventMessage (
    var code:String,
    var data:Any
)
