package com.dalrorex.customer.globalExceptionHandler.ui

import com.dalrorex.customer.api.DiscountApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Asks the discount service for a crash coupon for this device, with the progress sheet shown
 * while the request runs.
 */
class GlobalExceptionHandlerPresenter(private val view: GlobalExceptionHandlerContract.View) :
    GlobalExceptionHandlerContract.Presenter {

    override fun checkUserStatusAndDoCouponCodeApiHit() {
        view.showProgressDialog("Please wait…")
        DiscountApiService.instance.getCouponCode(CouponCodeRequest(view.getHardwareDeviceId()))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ view.hideProgeressDialog() }, { view.hideProgeressDialog() })
    }
}
