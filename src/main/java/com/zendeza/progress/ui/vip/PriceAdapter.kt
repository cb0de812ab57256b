/*
 * Binds Price rows into a layout chosen by the caller. The row at selectPos gets a highlighted
 * frame and colours. Each row shows either the original price, or a promotion price with the
 * original struck through. For a promotion whose end time is non-empty and not over a year away,
 * countDown starts a CountDownTimer that writes into tvCountDown. The timer is kept in that view's
 * tag, so convert can cancel it before the recycled view is rebound.
 */
package com.zendeza.progress.ui.vip

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendeza.progress.R
import com.zendeza.progress.bean.Price
import com.zendeza.progress.utilities.isInputTimeBeforeCurrentTime
import com.zendeza.progress.utilities.isTimeDifferenceGreaterThanOneYear

import java.text.SimpleDateFormat
import java.util.Locale

class PriceAdapter(layoutId: Int) :
    BaseQuickAdapter<Price, BaseViewHolder>(layoutId) {

    /**
     * Layout position drawn as selected; changing it redraws nothing by itself, and rows only pick
     * it up on their next convert.
     */
    var selectPos = 0

    /**
     * Parses the end time as "yyyy-MM-dd HH:mm:ss" in the default locale and counts down from end
     * minus now, ticking once a second; SimpleDateFormat.parse throws ParseException on text it
     * cannot parse.
     */
    private fun countDown(time: String, holder: BaseViewHolder) {
        var timeStr: String
        val pointTime =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time)
        if (pointTime != null) {
            val pointDate = pointTime.time
            timeStr = ""
            holder.getView<TextView>(R.id.tvCountDown).tag = object : CountDownTimer(pointDate - System.currentTimeMillis(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 90061000 ms left gives sec 90061, min 1501, hour 25, day 1, shown
                    // as "01天01小时01分"; 3661000 ms gives day 0, shown as "01:01:01".
                    val sec = millisUntilFinished / 1000
                    val min = sec / 60
                    val hour = min / 60
                    val day = hour / 24

                    val countDownFormattedTime: String = if (day >= 1) {
                        String.format(
                            Locale.getDefault(),
                            "%02d天%02d小时%02d分",
                            day,
                            hour % 24,
                            min % 60
                        )
                    } else {
                        String.format(
                            Locale.getDefault(),
                            "%02d:%02d:%02d",
                            hour % 24,
                            min % 60,
                            sec % 60
                        )
                    }
                    timeStr = countDownFormattedTime
                    holder.setText(R.id.tvCountDown, timeStr)
                }

                override fun onFinish() {
                    holder.setText(R.id.tvCountDown, "促销结束")
                }
            }.start()
        }
    }

    override fun convert(holder: BaseViewHolder, item: Price) {
        val title = holder.getView<TextView>(R.id.tvTitle)
        val curPrice = holder.getView<TextView>(R.id.tvCurrentPrice)
        val tips = holder.getView<TextView>(R.id.tvPriceTips)
        val des = holder.getView<TextView>(R.id.tvIntroduce)
        title.text = item.name
        des.text = item.description

        // Every style is set in both branches because recycled views keep whatever a previous item
        // gave them.
        if (selectPos == holder.layoutPosition) {
            holder.setBackgroundResource(
                R.id.llParent,
                R.drawable.shape_stroke_radius16_price_select
            )
            title.setTextColor(Color.parseColor("#ff2F82FD"))
            curPrice.setTextColor(Color.parseColor("#EB564D"))
            des.setTextColor(Color.parseColor("#ff2F82FD"))
            title.setTypeface(null, Typeface.BOLD)
        } else {
            holder.setBackgroundResource(
                R.id.llParent,
                R.drawable.shape_stroke_radius16_price_unselect
            )
            title.setTextColor(Color.parseColor("#3D3D3D"))
            curPrice.setTextColor(Color.parseColor("#3D3D3D"))
            des.setTextColor(Color.parseColor("#8F959E"))
            title.setTypeface(null, Typeface.NORMAL)
        }
        // The price icon shows only on the third row (position 2).
        holder.setVisible(R.id.ivPriceIcon, holder.layoutPosition == 2)
        val countDown = holder.getView<TextView>(R.id.tvCountDown)
        (countDown.tag as? CountDownTimer)?.cancel()
        countDown.tag = null

        // The original price is shown when there is no promotion price, or when
        // isInputTimeBeforeCurrentTime returns false for the end time.
        if (item.promotionPrice.isNullOrEmpty() || !isInputTimeBeforeCurrentTime(item.promotionEndTime)) {
            val actualPrice = item.originalPrice
            // The currency sign is set at 20sp and the amount at 28sp; the true argument makes
            // SpanUtils treat the sizes as sp.
            SpanUtils.with(curPrice)
                .append("¥")
                .setFontSize(20, true)
                .append(actualPrice)
                .setFontSize(28, true)
                .create()


            tips.text = "无折扣"
            // Clears the strike-through, which a recycled view may still carry from a discounted
            // item.
            tips.paintFlags = tips.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            countDown.visibility = View.INVISIBLE
        } else {
            val temp = item.promotionPrice

            SpanUtils.with(curPrice)
                .append("¥")
                .setFontSize(20, true)
                .append(temp)
                .setFontSize(28, true)
                .create()

            tips.text = "原价" + item.originalPrice
            tips.paintFlags = tips.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // No countdown is shown when the end time is judged more than a year away, or when it
            // is empty.
            if (isTimeDifferenceGreaterThanOneYear(item.promotionEndTime)) {
                countDown.visibility = View.INVISIBLE
            } else if (item.promotionEndTime == "") {
                //永久促销
                countDown.visibility = View.INVISIBLE
            } else {
                countDown.visibility = View.VISIBLE
                countDown(item.promotionEndTime, holder)
            }
        }

    }
}
