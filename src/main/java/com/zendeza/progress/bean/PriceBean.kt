/*
 * Describes a priced item: an Int discount flag, a deadline, current and original prices.
 */
package com.zendeza.progress.bean

class PriceBean(
    var id: Long,
    var title: String,
    var isDiscount: Int,
    var discountDeadline: String,
    var currentPrice: Double,
    var originPrice: Double,
    var introduce: String
)
