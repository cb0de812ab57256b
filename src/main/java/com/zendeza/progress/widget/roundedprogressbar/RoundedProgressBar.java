/*
 * Combines an inflated ProgressBar, which draws the rounded track and fill, with a
 * ProgressTextOverlay for the label. The constructor reads the layout attributes, builds a
 * two-layer drawable from the track and a clipped fill, installs it, and then applies the starting
 * progress. setProgressPercentage clamps once and passes the same value to both children. The
 * color setters keep the stored colors and the drawables in step, and text settings are forwarded
 * to the overlay.
 */
package com.zendeza.progress.widget.roundedprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zendeza.progress.R;
import com.zendeza.progress.databinding.LayoutRoundedProgressBarBinding;

/**
 * 圆角水平进度条：圆角底色轨道上画出圆角进度，进度文字（如 "75%"）由 ProgressTextOverlay 画在进度末端。
 * 进度以百分比设置，0 到 100。
 */
public class RoundedProgressBar extends FrameLayout {

    /**
     * The inner ProgressBar counts in tenths of a percent, so 66.67 is kept as 666.
     */
    private static final int MAX = 1000;

    private final LayoutRoundedProgressBarBinding binding;
    /**
     * Kept as fields so the color setters can recolor them after they are inside the layered
     * drawable.
     */
    private final GradientDrawable backgroundDrawable = new GradientDrawable();
    private final GradientDrawable progressDrawable = new GradientDrawable();

    /**
     * Stored because the getters return these values rather than reading the drawables.
     */
    @ColorInt
    private int progressDrawableColor;
    @ColorInt
    private int backgroundDrawableColor;

    public RoundedProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public RoundedProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutRoundedProgressBarBinding.inflate(LayoutInflater.from(context), this, true);
        // Set before any progress, so values are read on the 0 to 1000 scale.
        binding.roundedProgressBar.setMax(MAX);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedProgressBar);
        progressDrawableColor = typedArray.getColor(R.styleable.RoundedProgressBar_rpbProgressColor,
                ContextCompat.getColor(context, com.zendeza.base.R.color.colorPrimary));
        backgroundDrawableColor = typedArray.getColor(R.styleable.RoundedProgressBar_rpbBackgroundColor,
                ContextCompat.getColor(context, com.zendeza.base.R.color.c_card));
        int defaultTextColor = ContextCompat.getColor(context, com.zendeza.base.R.color.c_text);
        ProgressTextOverlay overlay = binding.progressTextOverlay;
        overlay.setProgressTextColor(typedArray.getColor(R.styleable.RoundedProgressBar_rpbProgressTextColor, defaultTextColor));
        overlay.setBackgroundTextColor(typedArray.getColor(R.styleable.RoundedProgressBar_rpbBackgroundTextColor, defaultTextColor));
        // A missing text size or padding keeps the overlay's own defaults of 12 dp and 6 dp.
        overlay.setTextSize(typedArray.getDimension(R.styleable.RoundedProgressBar_rpbTextSize, overlay.getTextSize()));
        overlay.setTextPadding(typedArray.getDimension(R.styleable.RoundedProgressBar_rpbTextPadding, overlay.getTextPadding()));
        overlay.setShowProgressText(typedArray.getBoolean(R.styleable.RoundedProgressBar_rpbShowProgressText, true));
        // Without a radius the ends are fully rounded.
        float cornerRadius = typedArray.getDimension(R.styleable.RoundedProgressBar_rpbCornerRadius, Float.MAX_VALUE);
        // Read as a float and applied through setProgressPercentage below, so it is clamped like
        // any other value.
        double progress = typedArray.getFloat(R.styleable.RoundedProgressBar_rpbProgress, 0f);
        typedArray.recycle();

        backgroundDrawable.setCornerRadius(cornerRadius);
        progressDrawable.setCornerRadius(cornerRadius);
        backgroundDrawable.setColor(backgroundDrawableColor);
        progressDrawable.setColor(progressDrawableColor);
        // The ProgressBar sets this layer's level from progress over max on the 0 to 10000
        // drawable scale, and the clip shows that share of the fill from the start edge. Progress
        // 500 of 1000 gives level 5000 and a half-width fill.
        ClipDrawable clip = new ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new android.graphics.drawable.Drawable[]{backgroundDrawable, clip});
        // The ProgressBar finds its track and fill layers by these standard ids.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        binding.roundedProgressBar.setProgressDrawable(layers);
        // Runs after the drawable is installed so the first level is applied to it.
        setProgressPercentage(progress);
    }

    /**
     * @param percentage 0 到 100，超出范围的值按边界处理
     */
    public void setProgressPercentage(double percentage) {
        // Out-of-range input is clamped: 120 becomes 100 and -5 becomes 0.
        double clamped = Math.max(0.0, Math.min(100.0, percentage));
        // 66.67 becomes 666.7 tenths and rounds to 667, while the overlay gets the unrounded 66.67
        // and labels it 66%.
        binding.roundedProgressBar.setProgress((int) Math.round(clamped * MAX / 100.0));
        binding.progressTextOverlay.setProgress(clamped);
    }

    public void showProgressText(boolean show) {
        binding.progressTextOverlay.setShowProgressText(show);
    }

    @ColorInt
    public int getProgressDrawableColor() {
        return progressDrawableColor;
    }

    public void setProgressDrawableColor(@ColorInt int color) {
        progressDrawableColor = color;
        progressDrawable.setColor(color);
        // Only the inner bar is redrawn; the overlay's text colors are separate.
        binding.roundedProgressBar.invalidate();
    }

    @ColorInt
    public int getBackgroundDrawableColor() {
        return backgroundDrawableColor;
    }

    public void setBackgroundDrawableColor(@ColorInt int color) {
        backgroundDrawableColor = color;
        backgroundDrawable.setColor(color);
        binding.roundedProgressBar.invalidate();
    }

    /**
     * 进度未覆盖处的文字颜色。
     */
    @ColorInt
    public int getBackgroundTextColor() {
        return binding.progressTextOverlay.getBackgroundTextColor();
    }

    public void setBackgroundTextColor(@ColorInt int color) {
        binding.progressTextOverlay.setBackgroundTextColor(color);
    }

    /**
     * 画在进度上的文字颜色。
     */
    @ColorInt
    public int getProgressTextColor() {
        return binding.progressTextOverlay.getProgressTextColor();
    }

    public void setProgressTextColor(@ColorInt int color) {
        binding.progressTextOverlay.setProgressTextColor(color);
    }

    /**
     * 进度文字大小，单位 px。
     */
    public float getTextSize() {
        return binding.progressTextOverlay.getTextSize();
    }

    public void setTextSize(float size) {
        binding.progressTextOverlay.setTextSize(size);
    }
}
