/*
 * Coupon call result; Gson maps JSON keys to the property names as written.
 */
package com.dalrorex.customer.globalExceptionHandler.ui

data class CouponCodeResponse(
    val couponName: String?,
    val couponCode: String?,
    val discountPercentage: String?,
    val orderAmount: String?,
    val applicableAmount: String?,
    val message: CouponMessage
) {
    /**
     * Reads content at index 3 of message.body; a null couponCode throws here.
     */
    fun getDisplayText(): String {
        return message.body.get(3).content.replace(
            couponCode!!,
            couponCode,
            false
        )
    }
}
