/*
 * Shows a send-captcha label that, once started, counts down whole seconds with its own colors and
 * background and then becomes the clickable label again. The constructor reads the colors,
 * backgrounds and length from XML and applies the normal state. Each start replaces the shared
 * countDownTimer, whose ticks lock the view and whose finish, like a detach, calls
 * applyNormalState.
 */
package com.zendeza.progress.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zendeza.progress.R;

public class CaptchaCountDownTextView extends androidx.appcompat.widget.AppCompatTextView {

    public final int normalBackgroundRes;
    public final int countDownBackgroundRes;
    public final int countDownTextColor;
    public final int normalTextColor;
    // countdown length in seconds
    public final int millisInFuture;
    public final Context context;

    public CountDownTimer countDownTimer;

    public CaptchaCountDownTextView(Context context) {
        this(context, null);
    }

    public CaptchaCountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptchaCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Theme theme = context.getTheme();
        // Values come from the XML attrs and defStyleAttr, and missing ones fall back to the
        // defaults below, such as a length of 60 and transparent backgrounds.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.CountDownTextView, defStyleAttr, 0);
        millisInFuture = typedArray.getInt(R.styleable.CountDownTextView_millisinfuture, 60);
        normalBackgroundRes = typedArray.getResourceId(R.styleable.CountDownTextView_normalColor, R.color.colorTransparent);
        countDownBackgroundRes = typedArray.getResourceId(R.styleable.CountDownTextView_countDownColor, R.color.colorTransparent);
        countDownTextColor = typedArray.getColor(R.styleable.CountDownTextView_textDownColor, ContextCompat.getColor(context, R.color.colorTextBlack));
        normalTextColor = typedArray.getColor(R.styleable.CountDownTextView_textNormalColor, ContextCompat.getColor(context, R.color.colorTextBlack));

        // The array is recycled only after every value is copied into the final fields, which
        // applyNormalState reads.
        typedArray.recycle();
        applyNormalState();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here keeps ticks from updating a view that has left the window, and the label
        // is reset only when a timer existed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            applyNormalState();
        }
        super.onDetachedFromWindow();
    }

    public void setTextRes(@StringRes int resId){
        setText(context.getString(resId));
    }

    public final void applyNormalState() {
        setClickable(true);
        setGravity(Gravity.CENTER);
        setTextRes(R.string.send_captcha);
        setTextColor(normalTextColor);
        setBackgroundResource(normalBackgroundRes);
    }

    public void startCountDown() {
        startCountDownFrom(millisInFuture);
    }

    public final void startCountDownFrom(final int sec) {
        // Any running timer is cancelled first so two timers don't both write the text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer runs sec + 1 seconds and ticks once a second. For example, sec 60 gives 61000
        // ms, and a tick with 59999 ms left shows 59 because the division truncates.
        countDownTimer = new CountDownTimer((sec + 1) * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                int remainSeconds = (int) (millisUntilFinished / 1000);
                // Clickability comes back only through applyNormalState, in onFinish or on detach.
                setClickable(false);
                String timeText = context.getString(R.string.retry_after_seconds, remainSeconds);
                setText(timeText);
                setTextColor(countDownTextColor);
                setBackgroundResource(countDownBackgroundRes);
            }

            public void onFinish() {
                applyNormalState();
            }
        }.start();
    }

}
