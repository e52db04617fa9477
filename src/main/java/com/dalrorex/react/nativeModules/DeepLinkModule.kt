/*
 * Hands the deep link URL held by the application instance to JavaScript through a promise that
 * always resolves. A missing URL or any exception yields an empty string, and exceptions are also
 * recorded in Crashlytics.
 */
package com.dalrorex.react.nativeModules

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrorex.customer.MainApplication

class DeepLinkModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    var reactContext = reactContext
    val NAME = "DeepLinkModule"
    override fun getName(): String {
        return NAME
    }


    @ReactMethod
    fun getDeepLink(promise : Promise){
        try {
            val app : MainApplication = MainApplication.mInstance
            val data = app.getDeepLinkUrl()
            // A null URL becomes an empty string, so callers test for emptiness rather than null.
            promise.resolve(data ?: "")
            val activity = reactContext.currentActivity
            activity?.runOnUiThread {

            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            promise.resolve("")
        }
    }
}
