package com.zendeza.progress.bean

/**
 * What the membership screen offers: the prices to choose from and the privileges they unlock.
 */
data class ProInfoBean(
    val prices: MutableList<Price>,
    val privileges: MutableList<Privilege>
)

/**
 * One membership price. id is what an order and MyVipInfoBean.vipPriceId name; days is how long
 * it lasts. Prices are text as shown; promotionEndTime is "yyyy-MM-dd HH:mm:ss" or "".
 */
data class Price(
    val id: Int,
    val name: String,
    val description: String,
    val days: Int,
    val originalPrice: String,
    val promotionPrice: String?,
    val promotionEndTime: String
)

data class Privilege(
    val name: String,
    val description: String
)
