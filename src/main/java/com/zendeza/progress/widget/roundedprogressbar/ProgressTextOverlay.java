/*
 * Draws the integer percentage label over the bar, choosing the side and the color from how far
 * the fill reaches. RoundedProgressBar sets progress, colors, size, padding and visibility through
 * the package-private setters, each of which invalidates. onDraw recomputes the position from the
 * current width on every pass.
 */
package com.zendeza.progress.widget.roundedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * RoundedProgressBar 的进度文字层，与进度条同宽叠在其上。
 * 文字（如 "75%"）紧贴进度末端：放得进已填充部分时画在其内侧，用 progressTextColor；
 * 放不下时画在末端外侧，用 backgroundTextColor。
 */
public class ProgressTextOverlay extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Percent from 0 to 100; RoundedProgressBar clamps it before passing it in.
     */
    private double progress = 0.0;
    private boolean showProgressText = true;
    private float textPadding;
    @ColorInt
    private int progressTextColor;
    @ColorInt
    private int backgroundTextColor;

    public ProgressTextOverlay(@NonNull Context context) {
        this(context, null);
    }

    public ProgressTextOverlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Defaults of 12 dp text and 6 dp padding in pixels; at density 2 that is 24 px and 12 px.
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * density);
        textPadding = 6 * density;
    }

    void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    void setShowProgressText(boolean show) {
        showProgressText = show;
        invalidate();
    }

    float getTextPadding() {
        return textPadding;
    }

    void setTextPadding(float padding) {
        textPadding = padding;
        invalidate();
    }

    float getTextSize() {
        return textPaint.getTextSize();
    }

    void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    int getProgressTextColor() {
        return progressTextColor;
    }

    void setProgressTextColor(@ColorInt int color) {
        progressTextColor = color;
        invalidate();
    }

    int getBackgroundTextColor() {
        return backgroundTextColor;
    }

    void setBackgroundTextColor(@ColorInt int color) {
        backgroundTextColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        if (!showProgressText) {
            return;
        }
        // The cast truncates, so 66.67 is shown as 66%.
        String text = (int) progress + "%";
        float textWidth = textPaint.measureText(text);
        float fillEnd = (float) (getWidth() * progress / 100.0);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this baseline puts the glyphs' vertical middle at the view's
        // middle.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        float x;
        // The label goes inside only if the fill holds it plus padding on both sides. With a 30 px
        // label and 12 px padding it needs 54 px: at 150 px it is drawn inside at x = 108, and at
        // 40 px it is drawn outside at x = 52.
        if (fillEnd >= textWidth + textPadding * 2) {
            textPaint.setColor(progressTextColor);
            x = fillEnd - textPadding - textWidth;
        } else {
            textPaint.setColor(backgroundTextColor);
            // Kept inside the view when the bar is nearly full but too short to hold the text.
            x = Math.min(fillEnd + textPadding, getWidth() - textWidth);
        }
        canvas.drawText(text, x, baseline, textPaint);
    }
}
