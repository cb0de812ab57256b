// Stand-in for contrarywind Android-PickerView's WheelAdapter (com.contrarywind.adapter), which no
// registry serves: the item source that WheelView draws.
package com.contrarywind.adapter

interface WheelAdapter<T> {
    val itemsCount: Int
    fun getItem(index: Int): T
    fun indexOf(o: T): Int
}
