/*
 * Lists the selectable theme colors, each pairing a numeric index and a display name with a color
 * resource id. Lookups by index or by resource id fall back to SKY_BLUE when nothing matches.
 */
package com.zendeza.progress.theme

enum class ThemeColor(val index: kotlin.Int, val displayName: kotlin.String, val colorRes: kotlin.Int) {
    SKY_BLUE(0, "天空蓝", com.zendeza.base.R.color.c_primary),
    GRASS_GREEN(1, "青草绿", com.zendeza.base.R.color.theme_1),
    SAKURA_PINK(2, "樱花粉", com.zendeza.base.R.color.theme_2),
    LAVENDER(3, "薰衣草", com.zendeza.base.R.color.theme_3),
    CORAL_RED(4, "珊瑚红", com.zendeza.base.R.color.theme_4),
    AUTUMN_ORANGE(5, "秋光橙", com.zendeza.base.R.color.theme_5);

    companion object {
        val DEFAULT: ThemeColor = SKY_BLUE

        fun all(): List<ThemeColor> = entries.toList()
        /**
         * For example, fromIndex(7) or fromIndex(-1) matches no entry and returns DEFAULT rather
         * than null.
         */
        fun fromIndex(index: kotlin.Int): ThemeColor {
            return entries.find { it.index == index } ?: DEFAULT
        }
        fun fromColorRes(colorRes: kotlin.Int): ThemeColor {
            return entries.find { it.colorRes == colorRes } ?: DEFAULT
        }
    }
}
