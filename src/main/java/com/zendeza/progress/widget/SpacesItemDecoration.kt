package com.zendeza.progress.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距：相邻两项之间留出 space 像素，第一项前不留。
 * orientation 取 RecyclerView 的方向（1 竖直，0 水平），
 * crossSpace 为垂直于该方向的两侧留白，网格列与列之间因此相隔 2 * crossSpace。
 */
class SpacesItemDecoration(
    private val space: Int,
    private val crossSpace: Int,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

    constructor(space: Int, orientation: Int) : this(space, 0, orientation)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // In a grid the whole first row has no leading gap, not only the first item.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val leading = if (position < spanCount) 0 else space
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(crossSpace, leading, crossSpace, 0)
        } else {
            outRect.set(leading, crossSpace, 0, crossSpace)
        }
    }
}
