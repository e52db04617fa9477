/*
 * Forwards log messages and user attributes from JavaScript to Crashlytics. Both methods resolve
 * their promise with an empty string whether or not the Crashlytics calls succeed, so the
 * JavaScript side never sees a rejection.
 */
package com.dalrorex.react.nativeModules

import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrorex.customer.utils.toJSONString2

class MLNativeCrashlytics(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    var reactContext = reactContext
    val NAME = "MLNativeCrashlytics"
    override fun getName(): String = NAME


    @ReactMethod
    fun logMessage(message: String, promise: Promise) {
        try {
            FirebaseCrashlytics.getInstance().log(message)
            promise.resolve("")
        }catch (e: Exception) {
            e.printStackTrace()
            promise.resolve("")
        }
    }

    @ReactMethod
    fun setUserInfo(userInfo: ReadableMap, promise: Promise) {
        try {
            // Each map entry becomes one Crashlytics custom key, and entries whose value is null
            // are logged but skipped.
            val iterator = userInfo.entryIterator
            while (iterator.hasNext()){
                val keyValue = iterator.next()
                Log.i(NAME, "${keyValue.key}: ${keyValue.value}")
                keyValue.value?.let {
                    // The value is passed through toJSONString2, and a null result is stored as an
                    // empty string.
                    FirebaseCrashlytics.getInstance().setCustomKey(keyValue.key, (keyValue.value.toJSONString2() ?: ""))
                }
            }
            promise.resolve("")
        }catch (e: Exception) {
            // An exception partway through the loop leaves keys already set in place.
            e.printStackTrace()
            promise.resolve("")
        }
    }

}
