/*
 * Lets JavaScript store the user token and the logged-in phone number in native preferences
 * through PreferenceHelper. Both methods return nothing to the caller and only print exceptions.
 * Null arguments are passed to PreferenceHelper unchanged.
 */
package com.dalrorex.react.nativeModules

import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalrorex.customer.utils.PreferenceHelper

class UserInfoModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    val TAG = "UserInfoModule"

    @ReactMethod
    fun saveDeviceIdInNative(token : String?) {
        try {
            // Logs only a fixed message, not the token value itself.
            Log.i(TAG, "userToken_SoCalled_DeviceId received")
            PreferenceHelper.saveUserToken(token)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @ReactMethod
    fun savePhoneNumber(phoneNumber: String?){
        try {
            Log.i("phoneNumber","$phoneNumber")
            PreferenceHelper.saveLoggedInUserPhoneNumber(phoneNumber)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getName(): String {
        return "UserInfoModule"
    }
}
