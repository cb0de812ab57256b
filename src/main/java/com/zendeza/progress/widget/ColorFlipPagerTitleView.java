/*
 * Switches a pager title's text between the selected and normal colors as a swipe progresses, with
 * a hard flip at changePercent rather than a blend. onSelected and onDeselected do nothing, so
 * only onEnter and onLeave set the color.
 */
package com.zendeza.progress.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 *  MagicIndicator frame extension
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * This is the fraction of the swipe where the color flips, so 0.5 means halfway.
     */
    public float changePercent = 0.5f;

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
        // the color flips once the transition passes changePercent
        if (percent >= changePercent) {
            setTextColor(mSelectedColor);
        } else {
            setTextColor(mNormalColor);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
        // The leaving title works the opposite way, so percent 0.6 against 0.5 already shows the
        // normal color.
        if (percent >= changePercent) {
            setTextColor(mNormalColor);
        } else {
            setTextColor(mSelectedColor);
        }
    }
}
