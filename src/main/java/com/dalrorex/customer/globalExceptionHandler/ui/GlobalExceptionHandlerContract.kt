/*
 * The view supplies a device id and shows or hides progress; the Activity calls the presenter's
 * single method from onStart.
 */
package com.dalrorex.customer.globalExceptionHandler.ui

interface GlobalExceptionHandlerContract {

    interface View{

        fun getHardwareDeviceId(): String?
        fun showProgressDialog(message: String)
        fun hideProgeressDialog()
    }

    interface Presenter{
        fun checkUserStatusAndDoCouponCodeApiHit()
    }

}
