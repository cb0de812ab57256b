/*
 * Starts and stops animated drawables, doing nothing for null or non-animatable ones.
 */
package com.zendeza.base.ext

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import com.bumptech.glide.integration.webp.decoder.WebpDrawable

fun Drawable?.start(repeatCount: Int = -1) {
    // Stops any running animation before the repeat count is changed and it is started again.
    stop()
    if (this !is Animatable) {
        return
    }
    if (this is WebpDrawable) {
        setLoopCount(repeatCount)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this is AnimatedImageDrawable) {
        setRepeatCount(repeatCount)
    }
    // Resolves to Animatable.start, not this extension.
    start()
}

fun Drawable?.stop() {
    if (this !is Animatable) {
        return
    }
    stop()
}
