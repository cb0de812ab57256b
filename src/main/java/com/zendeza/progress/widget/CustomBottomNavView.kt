/*
 * Draws a horizontal bottom navigation bar whose items are built in code from a list of MenuItem
 * values, each an icon above a label, sharing the width equally. setMenuItems rebuilds the child
 * views into itemViews, which stays index-aligned with menuItems. selectedIndex points into both
 * lists and decides which item is painted with the theme color and its selected icon. A tap moves
 * the selection first and then calls the listener with the item id and position. Colors come from
 * the preference theme resource and base color resources, are read again on attach and by
 * refreshDarkModeColors, and the bottom padding grows with the system bar inset.
 */
package com.zendeza.progress.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zendeza.progress.R
import com.zendeza.progress.preferences.UserSp

/**
 * 自定义底部导航栏
 */
class CustomBottomNavView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Parallel to itemViews: position i in one list always describes the view at position i in the
     * other, because rebuildMenuViews refills both in the same loop.
     */
    private val menuItems = mutableListOf<MenuItem>()
    /**
     * Not reset by setMenuItems, so a rebuilt menu highlights the same position again if it is
     * still in range.
     */
    private var selectedIndex = 0
    private var onItemSelectedListener: OnItemSelectedListener? = null
    private val itemViews = mutableListOf<View>()

    /**
     * Stay 0 until initDefaultColors runs in init, and are overwritten by refreshDarkModeColors
     * and the update methods.
     */
    private var themeColor = 0
    private var uncheckedTextColor = 0
    private var bgColor = 0

    // 参数配置
    private var cornerRadius = 25f           // 背景卡片统一圆角
    /**
     * Converted to pixels only when an item view is created, so a change affects only views built
     * afterwards.
     */
    private var iconSizeDp = 26f             // 图标大小
    private var textSizeSp = 11f             // 文字大小

    /**
     * id is what the listener receives and what setSelectedItemId searches for; the two drawables
     * are swapped in by updateItemState.
     */
    data class MenuItem(
        val id: Int,
        val title: String,
        @DrawableRes val iconSelectedRes: Int,
        @DrawableRes val iconUnselectedRes: Int,
        val tag: String
    )

    /**
     * Called only after a tap changes the selection, never by setSelectedItem or
     * setSelectedItemId.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(itemId: Int, position: Int): Boolean
    }

    /**
     * Colors must be resolved before initBackgroundShape, which fills the drawable with bgColor.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        initDefaultColors()
        initBackgroundShape()
        setupEdgeToEdgeSupport()
    }

    private fun initDefaultColors() {
        // The preference returns a color resource id, resolved here against the current context,
        // so it follows the active day or night resources.
        themeColor = ContextCompat.getColor(context, UserSp.getInstance().getThemeColorRes())
        uncheckedTextColor = ContextCompat.getColor(context, com.zendeza.base.R.color.c_text_hint)
        bgColor = ContextCompat.getColor(context, com.zendeza.base.R.color.c_card)
    }

    /**
     * 初始化背景形状，只保证上面两个角有圆弧
     */
    private fun initBackgroundShape() {
        val density = resources.displayMetrics.density
        val cornerPx = cornerRadius * density
        // “上左，上右”有弧度，“下左下右”为0
        val cornerRadii = floatArrayOf(
            cornerPx, cornerPx,
            cornerPx, cornerPx,
            0f, 0f,
            0f, 0f
        )
        // A new drawable replaces the old one on every call, so a changed bgColor or radius takes
        // effect right away.
        background = GradientDrawable().apply {
            setColor(bgColor)
            setCornerRadii(cornerRadii)
        }
    }

    /**
     * Re-resolves all colors, rebuilds the background and repaints every item, for use after the
     * day/night resources change.
     */
    fun refreshDarkModeColors() {
        initDefaultColors()
        initBackgroundShape()
        updateSelection(selectedIndex)
    }

    fun setMenuItems(items: List<MenuItem>) {
        menuItems.clear()
        menuItems.addAll(items)
        rebuildMenuViews()
    }

    private fun createItemView(menuItem: MenuItem, index: Int): View {
        val density = resources.displayMetrics.density
        val itemContainer = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            // Zero width with weight 1 splits the bar equally; with four items each gets a quarter
            // of the width.
            val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            params.topMargin = (8 * density).toInt()
            params.bottomMargin = params.topMargin
            layoutParams = params
            isClickable = true
            isFocusable = true
        }

        val iconView = ImageView(context).apply {
            val params = LayoutParams((iconSizeDp * density).toInt(), (iconSizeDp * density).toInt())
            layoutParams = params
            scaleType = ImageView.ScaleType.FIT_CENTER
            // The "icon" and "text" tags are how updateItemState finds these children later.
            tag = "icon"
        }

        val textView = TextView(context).apply {
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.topMargin = (2 * density).toInt()
            layoutParams = params
            textSize = textSizeSp
            gravity = Gravity.CENTER
            tag = "text"
            text = menuItem.title
        }

        itemContainer.addView(iconView)
        itemContainer.addView(textView)

        itemContainer.setOnClickListener {
            // Tapping the current item does nothing; the selection is updated before the listener
            // runs, so getSelectedIndex already returns the new position inside the callback.
            if (selectedIndex != index) {
                setSelectedItem(index)
                onItemSelectedListener?.onItemSelected(menuItem.id, index)
            }
        }

        return itemContainer
    }

    private fun rebuildMenuViews() {
        removeAllViews()
        itemViews.clear()
        menuItems.forEachIndexed { index, menuItem ->
            val itemView = createItemView(menuItem, index)
            itemViews.add(itemView)
            addView(itemView)
        }
        // Skipped when the list is empty or the kept selectedIndex is past the new end, which
        // leaves every item unpainted until a selection is set.
        if (menuItems.isNotEmpty() && selectedIndex < menuItems.size) {
            updateSelection(selectedIndex)
        }
    }

    private fun setupEdgeToEdgeSupport() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val bottomPadding = systemBarsInsets.bottom
            // Padding is 8dp plus the system bar inset: at density 2.75 that is 22px, plus a 63px
            // navigation bar gives 85px. Returning insets unchanged lets children still receive
            // them.
            val minPadding = (8 * resources.displayMetrics.density).toInt()
            val finalPadding = minPadding + bottomPadding
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, finalPadding)
            insets
        }
    }

    /**
     * 选中/未选中时全图标、文字等同步设色，不需局部动画
     */
    private fun updateItemState(index: Int, isSelected: Boolean) {
        // Out-of-range positions are ignored, so calls made before items exist are harmless.
        if (index < 0 || index >= itemViews.size || index >= menuItems.size) return
        val itemView = itemViews[index] as? LinearLayout ?: return
        val menuItem = menuItems[index]
        val iconView = itemView.findViewWithTag<ImageView>("icon")
        val textView = itemView.findViewWithTag<TextView>("text")

        if (isSelected) {
            iconView?.setImageResource(menuItem.iconSelectedRes)
            iconView?.setColorFilter(themeColor)
            textView?.setTextColor(themeColor)
        } else {
            iconView?.setImageResource(menuItem.iconUnselectedRes)
            iconView?.setColorFilter(uncheckedTextColor)
            textView?.setTextColor(uncheckedTextColor)
        }
    }

    /**
     * 仅全量刷新，不再局部超越，不再使用滑块动画
     */
    private fun updateSelection(selectedIdx: Int) {
        // Repaints every item, selected or not, from the current colors.
        itemViews.forEachIndexed { index, _ ->
            val isSelected = index == selectedIdx
            updateItemState(index, isSelected)
        }
    }

    /**
     * Repaints only the old and new positions and does not call the listener.
     */
    fun setSelectedItem(index: Int) {
        if (index < 0 || index >= menuItems.size) return
        val oldIdx = selectedIndex
        selectedIndex = index
        if (oldIdx >= 0 && oldIdx < itemViews.size) {
            updateItemState(oldIdx, false)
        }
        updateItemState(index, true)
    }

    fun setSelectedItemId(itemId: Int): Boolean {
        // Uses the first item with a matching id and returns false without changing anything when
        // none matches.
        val index = menuItems.indexOfFirst { it.id == itemId }
        return if (index >= 0) {
            setSelectedItem(index)
            true
        } else false
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        onItemSelectedListener = listener
    }

    /**
     * Adapts a Kotlin lambda to the listener interface and replaces any listener set earlier.
     */
    fun setOnItemSelectedListener(listener: (itemId: Int, position: Int) -> Boolean) {
        onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(itemId: Int, position: Int): Boolean {
                return listener(itemId, position)
            }
        }
    }

    fun applyThemeColorFromPreferences() {
        val themeColorRes = UserSp.getInstance().getThemeColorRes()
        val newThemeColor = ContextCompat.getColor(context, themeColorRes)
        updateThemeColor(newThemeColor)
    }

    fun updateThemeColor(@ColorInt newThemeColor: Int, forceUpdate: Boolean = false) {
        // Skips work when the color is unchanged unless forceUpdate is set; only the selected item
        // is repainted because the others use uncheckedTextColor.
        if (!forceUpdate && themeColor == newThemeColor) return
        themeColor = newThemeColor
        updateItemState(selectedIndex, true)
    }

    fun updateBackgroundColor(@ColorInt newBgColor: Int) {
        if (bgColor == newBgColor) return
        bgColor = newBgColor
        initBackgroundShape()
    }

    /**
     * Reapplies the preference theme color each time the view is attached, picking up changes made
     * while it was detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyThemeColorFromPreferences()
    }

    /**
     * selectedIndex is kept, so getSelectedItemId returns -1 until items are set again.
     */
    fun clearMenu() {
        menuItems.clear()
        itemViews.clear()
        removeAllViews()
    }

    /**
     * Returns -1 when the menu is empty or selectedIndex is beyond the items.
     */
    fun getSelectedItemId(): Int {
        return if (selectedIndex >= 0 && selectedIndex < menuItems.size) {
            menuItems[selectedIndex].id
        } else -1
    }

    fun getSelectedIndex(): Int = selectedIndex

    fun getCurrentThemeColor(): Int = themeColor

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    /**
     * Factories for the four standard tabs; each reads its title from string resources through the
     * given context.
     */
    companion object {
        fun createTodoMenuItem(context: Context): MenuItem {
            return MenuItem(
                id = R.id.item_todo,
                title = context.getString(R.string.bottom_todo),
                iconSelectedRes = R.drawable.ic_todo_select,
                iconUnselectedRes = R.drawable.ic_todo_unselect,
                tag = "todo"
            )
        }

        fun createTaskMenuItem(context: Context): MenuItem {
            return MenuItem(
                id = R.id.item_Home,
                title = context.getString(R.string.bottom_task),
                iconSelectedRes = R.drawable.ic_task_select,
                iconUnselectedRes = R.drawable.ic_task_unselect,
                tag = "task"
            )
        }

        fun createAnalysisMenuItem(context: Context): MenuItem {
            return MenuItem(
                id = R.id.item_analysis,
                title = context.getString(R.string.bottom_analysis),
                iconSelectedRes = R.drawable.ic_statistics_select,
                iconUnselectedRes = R.drawable.ic_statistics_unselect,
                tag = "analysis"
            )
        }

        fun createMeMenuItem(context: Context): MenuItem {
            return MenuItem(
                id = R.id.item_setting,
                title = context.getString(R.string.bottom_me),
                iconSelectedRes = R.drawable.ic_me_select,
                iconUnselectedRes = R.drawable.ic_me_unselect,
                tag = "me"
            )
        }
    }
}
