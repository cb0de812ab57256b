/*
 * Loads an image into an ImageView with Glide. A numeric string is treated as a drawable resource
 * id, and a null url falls back to the placeholder resource. withCondition applies its block only
 * when the flag holds and otherwise passes the builder on unchanged. The caller's block runs last,
 * just before the error drawable is set.
 */
package com.zendeza.base.ext

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import androidx.annotation.IntRange
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zendeza.base.R

private val defaultGlideBlock: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it }

fun ImageView.loadUrl(
    imageUrl: String?,
    placeHolder: Int = R.drawable.ic_placeholder,
    errorRes: Int = placeHolder,
    isRound: Boolean = false,
    @IntRange(from = 0, to = 100) blur: Int = 0,
    block: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = defaultGlideBlock
) = Glide.with(this)
    .load(imageUrl?.toIntOrNull() ?: imageUrl ?: placeHolder)
    .withCondition(imageUrl?.toIntOrNull() != null) {
        // Resource ids bypass the disk cache.
        diskCacheStrategy(DiskCacheStrategy.NONE)
    }
    .withCondition(isRound) { circleCrop() }
    .withCondition(placeHolder != 0) { placeholder(placeHolder) }
    .withCondition((placeHolder == 0 && defaultGlideBlock != block)) {
        // Use a copy of the bitmap currently shown as the placeholder
        val placeholderDrawable = (this@loadUrl.drawable as? TransitionDrawable)?.let {
            if (it.numberOfLayers > 1) {
                it.getDrawable(1)
            } else {
                null
            }
        } ?: this@loadUrl.drawable
        if (placeholderDrawable is BitmapDrawable) {
            val bitmap = placeholderDrawable.bitmap
            if (bitmap != null && !bitmap.isRecycled) {
                // The bitmap is copied so the placeholder does not share the shown bitmap; if
                // copying throws, the placeholder becomes null.
                placeholder(runCatching { Bitmap.createBitmap(bitmap) }.getOrNull()?.let {
                    BitmapDrawable(this@loadUrl.resources, it)
                })
            } else placeholder(null as Drawable?)
        } else placeholder(null as Drawable?)
    }.let {
        // Setting error after the caller's block overrides any error drawable the block set.
        block.invoke(it).error(errorRes)
    }.into(this)

private fun <T> T.withCondition(isCondition: Boolean, block: T.() -> T): T =
    if (isCondition) block.invoke(this) else this
