/*
 * Gives a Toolbar a centered bold title view, sizes it to the top system inset, or sets it up with
 * a back icon that calls the activity's back handling.
 */
package com.zendeza.base.ext

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.zendeza.base.R
import com.zendeza.base.ext.util.dp
import com.zendeza.base.ext.view.setSystemInsets

/**
 * The .also binds only to the newly built TextView, so an existing tvTitle is returned without
 * being added again; the text is copied from title once, at creation.
 */
fun Toolbar.getTitleView(): TextView =
    findViewById<TextView>(R.id.tvTitle) ?: TextView(context).apply {
        id = R.id.tvTitle
        text = title
        textSize = 18f
        setTextColor(context.getColor(R.color.c_text))
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
    }.also {
        addView(it, Toolbar.LayoutParams(-2, 48.dp).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        })
    }

fun Toolbar.setAsStatusBarPlaceholder() {
    navigationIcon = null
    setSystemInsets(fitTop = true) {
        layoutParams!!.height = it.top
        // Reassigning layoutParams makes the new height take effect.
        layoutParams = layoutParams
    }
}

fun Toolbar.setSupportActionBar(activity: AppCompatActivity) {
    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
    // Reassigning applies the zeroed margin; if layoutParams are not MarginLayoutParams, the cast
    // above throws ClassCastException first.
    layoutParams = layoutParams
    navigationIcon = ResourcesCompat.getDrawable(
        resources,
        R.drawable.ic_back,
        null
    )?.apply {
        isAutoMirrored = true
    }
    findViewById<TextView>(R.id.tvTitle)?.typeface = Typeface.DEFAULT_BOLD
    setTitleTextAppearance(activity, R.style.titleTextAppearance)
    contentInsetStartWithNavigation = 0
    setNavigationOnClickListener { activity.onBackPressed() }
    if (!title.isNullOrBlank()) {
        getTitleView()
    }
    activity.supportActionBar?.setDisplayShowTitleEnabled(false)
}
