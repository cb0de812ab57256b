/*
 * Serializable record of one calendar day with a contribution value, a colour and two pairs of
 * float coordinates. toString prints the date, week index and contribution with Chinese labels.
 */
package com.zendeza.contributionview.bean;

import java.io.Serializable;

public class Day implements Serializable {
    public int year;//年
    public int month;//月
    public int date;//日期
    public int week;//周的索引
    public float contribution = 0f;//贡献度
    public int colour = 0xffeeeeee;//默认颜色
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    @Override
    public String toString() {
        return year + "年" + month + "月" + date + "日周" + week + "," + contribution + "次";
    }
}
