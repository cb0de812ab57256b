/*
 * Holds an introduction entry: an id, a title and content text.
 */
package com.zendeza.progress.bean

class IntroduceBean(var id: Long, var title: String, var content: String) {}
