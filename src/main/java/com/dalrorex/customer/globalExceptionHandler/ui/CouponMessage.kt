package com.dalrorex.customer.globalExceptionHandler.ui

/**
 * The message of a crash coupon, as entries of text.
 */
data class CouponMessage(
    val body: List<CouponMessageEntry>
)

data class CouponMessageEntry(
    val content: String
)
