/*
 * Gives every item a trailing gap of space pixels: below it when orientation equals
 * RecyclerView.VERTICAL, and to its right for any other value. With space 16, each item, the last
 * included, gets 16 px of padding.
 */
package com.zendeza.progress.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距：每一项之后（含最后一项）都留出 space 像素，
 * orientation 取 RecyclerView 的方向（1 竖直，0 水平）。
 */
class SpacesItemDecoration2(
    private val space: Int,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, space)
        } else {
            outRect.set(0, 0, space, 0)
        }
    }
}
