/*
 * Recolors a view hierarchy to a new theme color. It replaces a view's background, tint or text
 * color only when that color exactly matches a baseline color, and it updates some widgets
 * whatever their current color. updateViewTree is the entry point: it skips a root already showing
 * the requested color, builds the baseline from c_primary plus the color last applied to that
 * root, then walks the tree through applyRecursively and records the result. Children are handed
 * on through View.post, so they are recolored in later main-thread passes rather than within the
 * call. Object-level state keeps the last color per root, the last color overall and a cached
 * ColorStateList; applyOnPreDraw defers one pass to the next frame, and clearCache forgets the
 * per-root colors.
 */
package com.zendeza.progress.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.navigation.NavigationBarView
import com.haibin.calendarview.CalendarView
import com.zendeza.progress.R
import com.zendeza.progress.base.App
import com.zendeza.progress.utilities.DarkMode
import com.zendeza.progress.utilities.DarkModeUtils
import com.zendeza.progress.widget.CustomBottomNavView
import com.zendeza.progress.widget.DragFloatActionButton
import com.zendeza.progress.widget.FocusDurationTrendView
import com.zendeza.progress.widget.FullMonthView
import com.zendeza.progress.widget.MySwitchButton
import com.zendeza.progress.widget.NormalMonthView
import com.zendeza.progress.widget.NormalWeekView
import com.zendeza.progress.widget.roundedprogressbar.RoundedProgressBar
import java.util.WeakHashMap

object ViewThemeUpdater {
    /**
     * Holds the thirteen calendar colors that are passed to the calendar's setters, each one
     * already swapped to the theme color if it matched the baseline.
     */
    data class CalendarThemeConfig(
        val currentDayTextColor: Int,
        val currentMonthTextColor: Int,
        val otherMonthTextColor: Int,
        val currentMonthLunarTextColor: Int,
        val otherMonthLunarTextColor: Int,
        val selectedThemeColor: Int,
        val selectedTextColor: Int,
        val selectedLunarTextColor: Int,
        val weekBackground: Int,
        val weekTextColor: Int,
        val schemeColor: Int,
        val schemeTextColor: Int,
        val schemeLunarTextColor: Int
    )

    @ColorInt
    private fun adjustAlpha(@ColorInt color: Int, alphaFraction: Float): Int {
        /**
         * Scales the existing alpha rather than setting it: 0xFF at 0.16 gives 255 × 0.16 = 40.8,
         * truncated to 40 (0x28), while the red, green and blue channels are kept. The clamp keeps
         * fractions above 1 or below 0 inside 0..255.
         */
        val alpha = (Color.alpha(color) * alphaFraction).toInt().coerceIn(0, 255)
        return Color.argb(
            alpha,
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    @JvmStatic
    fun applyOnPreDraw(root: View, @ColorInt newColor: Int) {
        // Registers a one-shot listener so the tree is recolored just before the next frame is
        // drawn.
        root.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first so it fires only once, and the isAlive check
                // is needed because removing a listener from a dead observer throws. Returning
                // true lets that frame go ahead, and the pass runs without animation.
                if (root.viewTreeObserver.isAlive) {
                    root.viewTreeObserver.removeOnPreDrawListener(this)
                }
                updateViewTree(root, newColor, animate = false)
                return true
            }
        })
    }

    private fun applyRecursively(
        view: View,
        @ColorInt newColor: Int,
        newColorStateList: ColorStateList,
        baselineColors: Set<Int>,
        animate: Boolean
    ) {
        // Views inside rvColor are left untouched
        if (view.id == R.id.rvColor) return

        // Walks up the whole parent chain so that any descendant of rvColor, at any depth, is
        // skipped too, not only its direct children.
        var parent = view.parent
        while (parent != null) {
            if (parent is View && parent.id == R.id.rvColor) {
                return
            }
            parent = parent.parent
        }

        (view.background as? ColorDrawable)?.let { bg ->
            if (baselineColors.contains(bg.color)) {
                // Only plain ColorDrawable backgrounds are compared; a background of any other
                // drawable type is kept.
                setBackgroundColor(view, newColor, animate)
            }
        }

        // Only the defaultColor of the existing tint list is compared. On a match the whole list,
        // including any per-state colors, is replaced by the single-color list.
        view.backgroundTintList?.let { bgTint ->
            if (baselineColors.contains(bgTint.defaultColor)) {
                view.backgroundTintList = newColorStateList
            }
        }

        if (view is ImageView) {
            view.imageTintList?.let { imgTint ->
                if (baselineColors.contains(imgTint.defaultColor)) {
                    view.imageTintList = newColorStateList
                }
            }
            if (view.id == R.id.homeIvBg) {
                // Each lookup falls back to null if the resource can't be resolved, and a null
                // color never matches in the choice below.
                val c1 = runCatching {
                    ContextCompat.getColor(view.context, com.zendeza.base.R.color.c_primary)
                }.getOrNull()
                val t1 = runCatching {
                    ContextCompat.getColor(view.context, com.zendeza.base.R.color.theme_1)
                }.getOrNull()
                val t2 = runCatching {
                    ContextCompat.getColor(view.context, com.zendeza.base.R.color.theme_2)
                }.getOrNull()
                val t3 = runCatching {
                    ContextCompat.getColor(view.context, com.zendeza.base.R.color.theme_3)
                }.getOrNull()
                val t4 = runCatching {
                    ContextCompat.getColor(view.context, com.zendeza.base.R.color.theme_4)
                }.getOrNull()
                val t5 = runCatching {
                    ContextCompat.getColor(view.context, com.zendeza.base.R.color.theme_5)
                }.getOrNull()

                val context = view.context
                val darkModeUtils = DarkModeUtils.getInstance(context)
                val currentMode = darkModeUtils.darkMode

                // Night means either forced dark mode, or following the system while the
                // configuration reports night.
                val isNight = when (currentMode) {
                    DarkMode.MODE_DARK -> true
                    DarkMode.MODE_FOLLOW_SYSTEM -> {
                        val nightModeFlags =
                            view.context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
                        nightModeFlags == android.content.res.Configuration.UI_MODE_NIGHT_YES
                    }

                    else -> false
                }

                // Each theme color has its own home background image
                when {
                    // In night mode the image and background are cleared whatever the color, and
                    // the return ends this view's pass, so none of the later steps run for it.
                    isNight -> {
                        view.setImageDrawable(null)
                        view.setImageResource(0)
                        view.background = null
                        return
                    }
                    // An exact match with c_primary picks the first image, and theme_1 to theme_5
                    // pick the next five. The branches are tried in that order, so if two
                    // resources resolve to the same color the earlier branch wins; a color
                    // matching none of them leaves the view with no image.
                    c1 != null && newColor == c1 -> view.setImageResource(R.drawable.ic_home_bg1)
                    t1 != null && newColor == t1 -> view.setImageResource(R.drawable.ic_home_bg2)
                    t2 != null && newColor == t2 -> view.setImageResource(R.drawable.ic_home_bg3)
                    t3 != null && newColor == t3 -> view.setImageResource(R.drawable.ic_home_bg4)
                    t4 != null && newColor == t4 -> view.setImageResource(R.drawable.ic_home_bg5)
                    t5 != null && newColor == t5 -> view.setImageResource(R.drawable.ic_home_bg6)
                    else -> {
                        view.setImageDrawable(null)
                        view.setImageResource(0)
                        view.background = null
                    }
                }
            }

        }

        if (view is ProgressBar) {
            view.progressTintList?.let { progTint ->
                if (baselineColors.contains(progTint.defaultColor)) {
                    view.progressTintList = newColorStateList
                }
            }
            view.indeterminateTintList?.let { indeterminateTint ->
                if (baselineColors.contains(indeterminateTint.defaultColor)) {
                    view.indeterminateTintList = newColorStateList
                }
            }
        }

        // RadioButtons are excluded here and handled below: a checked one gets the theme tint and
        // text color unconditionally, while an unchecked one is left as it is, even if its text
        // currently matches the baseline.
        if (view is TextView && view !is RadioButton) {
            if (baselineColors.contains(view.currentTextColor)) {
                view.setTextColor(newColor)
            }
        }

        if (view is RadioButton && view.isChecked) {
            view.backgroundTintList = newColorStateList
            view.setTextColor(newColor)
        }

        // This type is tested first, so it gets only its own update and never the generic list
        // rebuild in the else branch.
        if (view is CustomBottomNavView) {
            view.updateThemeColor(newColor)
            view.refreshDarkModeColors()
        } else if (view is NavigationBarView) {
            // Reads the color the existing list gives for a state set without checked, falling
            // back to its default. That color becomes the unchecked entry of the rebuilt list, so
            // unselected items keep their look.
            val checkedIconColor = view.itemIconTintList?.getColorForState(
                intArrayOf(-android.R.attr.state_checked), view.itemIconTintList?.defaultColor ?: 0
            )
            val checkedTextColor = view.itemTextColor?.getColorForState(
                intArrayOf(-android.R.attr.state_checked), view.itemTextColor?.defaultColor ?: 0
            )

            val colors = intArrayOf(
                newColor,
                checkedIconColor ?: view.itemIconTintList?.defaultColor ?: newColor
            )
            val textColors = intArrayOf(
                newColor,
                checkedTextColor ?: view.itemTextColor?.defaultColor ?: newColor
            )
            // State order matters: a checked item matches the first spec and gets newColor, and
            // every other item falls to the second. For example, an old list showing grey when
            // unchecked becomes checked→newColor, unchecked→grey.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            )
            view.itemIconTintList = ColorStateList(states, colors)
            view.itemTextColor = ColorStateList(states, textColors)
        }

        // Each child is handed on with View.post rather than visited directly. The subtree is
        // therefore recolored in later passes, after this call returns and after the checks below
        // have run on this view.
        if (view is ViewGroup) {
            view.children.forEach {
                it.post {
                    applyRecursively(it, newColor, newColorStateList, baselineColors, animate)
                }
            }
        }

        // These checks run for the current view straight away, before any posted child pass.
        if (view is MySwitchButton) {
            if (baselineColors.contains(view.backgroundColorChecked)) {
                view.backgroundColorChecked = newColor
            }
        }
        if (view is DragFloatActionButton) {
            view.backgroundTintList = newColorStateList
        }
        // A color stored in the view's tag takes precedence over the theme color, and the palette
        // is rebuilt on every pass regardless of the baseline.
        if (view is FocusDurationTrendView) {
            val trendColor = view.getTag(com.zendeza.base.R.id.focus_duration_trend_theme_color) as? Int ?: newColor
            view.setColorPalette(createFocusDurationTrendPalette(view.context, trendColor))
        }
        if (view is RoundedProgressBar) {
            if (baselineColors.contains(view.progressDrawableColor)) {
                view.progressDrawableColor = newColor
            }
            // The track color is reset to c_card whenever it differs, independent of the theme
            // color, so it follows the current light or dark resources.
            val expectedBg = ContextCompat.getColor(view.context, com.zendeza.base.R.color.c_card)
            if (view.backgroundDrawableColor != expectedBg) {
                view.backgroundDrawableColor = expectedBg
            }
        }

        // If the delegate can't be read, the setters are skipped, but the month and week views are
        // still updated and the calendar is still refreshed.
        if (view is CalendarView) {
            resolveCalendarThemeConfig(view, baselineColors, newColor)?.let { config ->
                view.setTextColor(
                    config.currentDayTextColor,
                    config.currentMonthTextColor,
                    config.otherMonthTextColor,
                    config.currentMonthLunarTextColor,
                    config.otherMonthLunarTextColor
                )
                view.setSelectedColor(
                    config.selectedThemeColor,
                    config.selectedTextColor,
                    config.selectedLunarTextColor
                )
                view.setWeeColor(config.weekBackground, config.weekTextColor)
                view.setSchemeColor(config.schemeColor, config.schemeTextColor, config.schemeLunarTextColor)
            }
            updateCalendarViewChildren(view, newColor)
            view.update()
        }
    }

    @JvmStatic
    fun clearCache() {
        // Only the per-root record is cleared; lastAppliedColor and the cached list stay. The next
        // updateViewTree on any root then runs in full, without animation, with a baseline of
        // c_primary only.
        rootAppliedColors.clear()
    }
    @JvmStatic
    fun createFocusDurationTrendPalette(context: Context, @ColorInt themeColor: Int): FocusDurationTrendView.ColorPalette {
        return FocusDurationTrendView.ColorPalette(
            themeColor,
            adjustAlpha(themeColor, 0.16f),
            Color.TRANSPARENT,
            themeColor,
            ContextCompat.getColor(context, com.zendeza.base.R.color.c_text_white),
            ContextCompat.getColor(context, com.zendeza.base.R.color.c_text_hint),
            adjustAlpha(themeColor, if (isNightMode(context)) 0.22f else 0.08f),
            themeColor,
            themeColor,
            ContextCompat.getColor(context, com.zendeza.base.R.color.c_bg_white)
        )
    }

    @JvmStatic
    fun getCurrentThemeColor(): Int {
        // Returns the last color applied to any root, or c_primary read through the application
        // context when nothing has been applied yet.
        return lastAppliedColor ?: ContextCompat.getColor(
            App.mContext,
            com.zendeza.base.R.color.c_primary
        )
    }

    /**
     * getDeclaredField searches only the runtime class itself, not its superclasses. Any failure,
     * including a missing or non-int field, yields 0.
     */
    private fun getIntField(target: Any, fieldName: String): Int {
        return runCatching {
            val field = target.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field.getInt(target)
        }.getOrDefault(0)
    }

    /**
     * Uses the same lookup as getIntField but returns the value boxed, or null on any failure.
     */
    private fun getPrivateField(target: Any, fieldName: String): Any? {
        return runCatching {
            val field = target.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field.get(target)
        }.getOrNull()
    }

    private fun isNightMode(context: Context): Boolean {
        // Applies the same night test as the home background branch: forced dark mode, or
        // following the system while the configuration reports night.
        return when (DarkModeUtils.getInstance(context).darkMode) {
            DarkMode.MODE_DARK -> true
            DarkMode.MODE_FOLLOW_SYSTEM -> {
                val nightModeFlags =
                    context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
                nightModeFlags == android.content.res.Configuration.UI_MODE_NIGHT_YES
            }

            else -> false
        }
    }

    @ColorInt
    private fun replaceWithThemeIfNeeded(
        @ColorInt color: Int,
        baselineColors: Set<Int>,
        @ColorInt newColor: Int
    ): Int {
        // Keeps a color unless it is one of the baseline colors.
        return if (baselineColors.contains(color)) newColor else color
    }

    // Reads the calendar's current colors from its private delegate via reflection
    private fun resolveCalendarThemeConfig(
        calendarView: CalendarView,
        baselineColors: Set<Int>,
        @ColorInt newColor: Int
    ): CalendarThemeConfig? {
        // Without the delegate no config is built, and the caller skips the calendar setters. Each
        // unreadable field comes back as 0, which is kept unless 0 is in the baseline.
        val delegate = getPrivateField(calendarView, "mDelegate") ?: return null
        return CalendarThemeConfig(
            currentDayTextColor = replaceWithThemeIfNeeded(
                getIntField(delegate, "mCurDayTextColor"),
                baselineColors,
                newColor
            ),
            currentMonthTextColor = replaceWithThemeIfNeeded(
                getIntField(delegate, "mCurrentMonthTextColor"),
                baselineColors,
                newColor
            ),
            otherMonthTextColor = replaceWithThemeIfNeeded(
                getIntField(delegate, "mOtherMonthTextColor"),
                baselineColors,
                newColor
            ),
            currentMonthLunarTextColor = replaceWithThemeIfNeeded(
                getIntField(delegate, "mCurMonthLunarTextColor"),
                baselineColors,
                newColor
            ),
            otherMonthLunarTextColor = replaceWithThemeIfNeeded(
                getIntField(delegate, "mOtherMonthLunarTextColor"),
                baselineColors,
                newColor
            ),
            selectedThemeColor = replaceWithThemeIfNeeded(
                getIntField(delegate, "mSelectedThemeColor"),
                baselineColors,
                newColor
            ),
            selectedTextColor = replaceWithThemeIfNeeded(
                getIntField(delegate, "mSelectedTextColor"),
                baselineColors,
                newColor
            ),
            selectedLunarTextColor = replaceWithThemeIfNeeded(
                getIntField(delegate, "mSelectedLunarTextColor"),
                baselineColors,
                newColor
            ),
            weekBackground = replaceWithThemeIfNeeded(
                getIntField(delegate, "mWeekBackground"),
                baselineColors,
                newColor
            ),
            weekTextColor = replaceWithThemeIfNeeded(
                getIntField(delegate, "mWeekTextColor"),
                baselineColors,
                newColor
            ),
            schemeColor = replaceWithThemeIfNeeded(
                getIntField(delegate, "mSchemeThemeColor"),
                baselineColors,
                newColor
            ),
            schemeTextColor = replaceWithThemeIfNeeded(
                getIntField(delegate, "mSchemeTextColor"),
                baselineColors,
                newColor
            ),
            schemeLunarTextColor = replaceWithThemeIfNeeded(
                getIntField(delegate, "mSchemeLunarTextColor"),
                baselineColors,
                newColor
            )
        )
    }

    private fun setBackgroundColor(view: View, @ColorInt toColor: Int, animate: Boolean) {
        view.setBackgroundColor(toColor)
    }

    private fun updateCalendarViewChildren(calendarView: CalendarView, @ColorInt themeColor: Int) {
        fun updateChildrenRecursively(@ColorInt themeColor: Int, parent: ViewGroup) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // Descends depth-first. Month and week views are matched before the general
                // ViewGroup case, so the search stops at them and never looks inside them.
                when (child) {
                    is NormalMonthView -> child.updateDarkModeColors(themeColor)
                    is NormalWeekView -> child.updateDarkModeColors(themeColor)
                    is FullMonthView -> child.updateDarkModeColors(themeColor)
                    is ViewGroup -> updateChildrenRecursively(themeColor, child)
                }
            }
        }

        updateChildrenRecursively(themeColor, calendarView)
    }

    fun updateViewTree(
        root: View,
        @ColorInt newColor: Int,
        animate: Boolean = true,
        forceUpdate: Boolean = false
    ) {
        // A repeat request for the color this root already has returns at once unless forceUpdate
        // is set.
        val last = rootAppliedColors[root]
        if (!forceUpdate && last != null && last == newColor) return
        // The single-color list is cached across calls and rebuilt only when the requested color
        // changes.
        if (cachedColor == null || cachedColor != newColor) {
            cachedColor = newColor
            cachedColorStateList = ColorStateList.valueOf(newColor)
        }
        val newColorStateList = cachedColorStateList ?: ColorStateList.valueOf(newColor)
        // Animation is only requested when the root has been themed before, so a first pass is
        // never animated.
        val shouldAnimate = animate && last != null
        // Only views whose color exactly equals c_primary or the color last applied to this root
        // count as themed and get replaced. If both are unavailable the set stays empty, and only
        // the unconditional updates below still run.
        val baseline = mutableSetOf<Int>()
        runCatching {
            baseline.add(ContextCompat.getColor(root.context, com.zendeza.base.R.color.c_primary))
        }
        // Example: a first call with color A uses the baseline {c_primary}; a later call with B
        // uses {c_primary, A}, so views the first pass turned A now turn B.
        last?.let { baseline.add(it) }
        applyRecursively(root, newColor, newColorStateList, baseline, shouldAnimate)
        // The color is recorded as soon as the top-level call returns, while posted child passes
        // may still be pending.
        rootAppliedColors[root] = newColor
        lastAppliedColor = newColor
    }

    private var lastAppliedColor: Int? = null

    /**
     * Keys are held weakly, so a root that is otherwise unreachable drops out of the map without
     * being removed here.
     */
    private val rootAppliedColors = WeakHashMap<View, Int>()

    private var cachedColor: Int? = null
    private var cachedColorStateList: ColorStateList? = null
}
