/*
 * Coupon request body; Gson writes guestId under the JSON key gid.
 */
package com.dalrorex.customer.globalExceptionHandler.ui

import com.google.gson.annotations.SerializedName

data class CouponCodeRequest(

    @SerializedName("gid")
    val guestId: String?

)
