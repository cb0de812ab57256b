/*
 * Button that, once a countdown starts, becomes unclickable and shows the remaining seconds in its
 * own text color and background, then goes back to its normal label and style. The constructor
 * reads the styles and duration from XML attributes and ends by applying the normal state.
 * startCountDown replaces any running timer, and resetButton is the shared way back to normal
 * after finish, cancel or detach.
 */
package com.zendeza.progress.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.zendeza.progress.R;

/**
 * 对验证码按钮进行简单的包装，暴露计数方法，防止连续点击按钮，实现对应的效果
 * 1. 设置间隔时间
 * 2. 设置按钮在点击前，点击后的样式
 */
public class CaptchaCountDown extends AppCompatButton {

    public CountDownTimer countDownTimer;

    /**
     * Countdown length in seconds, not milliseconds, since startCountDown multiplies it by 1000;
     * it defaults to 60.
     */
    public int millisInFuture;
    public int normalBackgroundRes;
    public int countDownBackgroundRes;

    public int countDownTextColor;
    public int normalTextColor;

    public CaptchaCountDown(Context context) {
        this(context, null);
    }

    public CaptchaCountDown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptchaCountDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownButton, defStyleAttr, 0);
        millisInFuture = typedArray.getInt(R.styleable.CountDownButton_millisinfuture, 60);
        normalBackgroundRes = typedArray.getResourceId(R.styleable.CountDownButton_normalColor, R.color.colorWhite);
        countDownBackgroundRes = typedArray.getResourceId(R.styleable.CountDownButton_countDownColor, R.color.colorWhite);
        countDownTextColor = typedArray.getColor(R.styleable.CountDownButton_textDowmColor, getResources().getColor(R.color.colorTextBlack));

        normalTextColor = typedArray.getColor(R.styleable.CountDownButton_textNormalColor, getResources().getColor(R.color.colorTextBlack));

        typedArray.recycle();

        // Runs only after all fields are read, because it applies normalTextColor and
        // normalBackgroundRes.
        resetButton();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so that no tick or finish callback changes the view after it leaves the
        // window.
        cancelCountDown();
        super.onDetachedFromWindow();
    }


    public final void startCountDown(final int millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // One extra second is added so that the first tick shows the full count: with 60, the
        // timer runs 61000 ms and the first tick reads about 60s.
        countDownTimer = new CountDownTimer((millisInFuture + 1) * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                // Set again on every tick, so clicks stay blocked until resetButton makes the
                // button clickable.
                setClickable(false);
                setText(seconds + "s 后重试");
                setTextColor(countDownTextColor);
                setBackgroundResource(countDownBackgroundRes);
            }

            public void onFinish() {
                resetButton();
            }
        };
        countDownTimer.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        resetButton();
    }

    public final void resetButton() {
        setClickable(true);
        setGravity(Gravity.CENTER);
        setText("发送验证码");
        setTextColor(normalTextColor);
        setBackgroundResource(normalBackgroundRes);
    }

    /**
     * 给发送验证码按钮添加默认的计时回调事件
     */
    public void startDefaultCountDown() {
        startCountDown(millisInFuture);
    }
}
