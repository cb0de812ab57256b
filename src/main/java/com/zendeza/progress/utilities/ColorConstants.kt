package com.zendeza.progress.utilities

import com.zendeza.progress.R

/**
 * The default task colours, in order: a colour's list index is its colorId in the COLOR table.
 */
val COLOR_STRING = listOf(
    "#4A90E2", "#E94B3C", "#F5A623", "#7ED321", "#9B9B9B", "#F06292",
    "#9013FE", "#50E3C2", "#8B572A", "#417505"
)

/**
 * Colour resources of the charts and theme names, in the order blue, red, orange, green, grey, pink.
 */
val COLOR_LIST = listOf(
    R.color.theme_blue, R.color.theme_red, R.color.theme_orange,
    R.color.theme_green, R.color.theme_grey, R.color.theme_pink
)
