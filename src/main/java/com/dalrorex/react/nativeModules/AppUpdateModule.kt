/*
 * Exposes a bridge method that JavaScript calls to show a native update dialog over the current
 * activity. Every failure, including having no foreground activity, is caught, printed and
 * recorded in Crashlytics instead of reaching the caller.
 */
package com.dalrorex.react.nativeModules

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrorex.customer.features.appMetaData.UpdateDialog

class AppUpdateModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    var reactContext = reactContext
    val NAME = "AppUpdateModule"

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun updateApp(updateMessage : String, forceUpdate : Boolean){
        try {
            val activity = reactContext.currentActivity
            // With no current activity the elvis branch throws, so that case is also recorded in
            // Crashlytics and no dialog appears.
            activity?.let {
                val update = UpdateDialog(activity,updateMessage)
                update.show(isForceUpdate = forceUpdate)
            } ?: throw NullPointerException()
        }catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
