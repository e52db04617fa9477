/*
 * Fetches the Firebase instance ID token asynchronously and returns it to JavaScript through a
 * promise. The promise is settled inside the completion listener: it is rejected when the task
 * fails or the listener throws, and resolved with the token otherwise.
 */
package com.dalrorex.react.nativeModules

import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

class RegIdModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Error code passed with the rejection in the catch block below.
     */
    private val FIREBASE_ERROR = "FIREBASE_ERROR"

    @ReactMethod
    fun getToken(promise: Promise) {
        try {
            FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(OnCompleteListener<InstanceIdResult> { task ->
                    try {
                        if (!task.isSuccessful) {
                            promise.reject(Throwable("Error getting registration Id.", task.exception))
                            return@OnCompleteListener
                        }
                        // A null task result gives a null token, which resolves the promise with
                        // null rather than rejecting it.
                        val token = task.result?.token
                        promise.resolve(token)
                    }catch (e : Exception){
                        promise.reject(FIREBASE_ERROR, "Error getting registration Id.", e)
                    }
                })
        }catch (e : Exception){
            // Errors thrown while requesting the instance ID are only logged here, because
            // settling the promise happens solely in the listener.
            Log.e("Firebase Token", "Exception catched")
        }
    }

    override fun getName(): String {
        return "RegIdModule"
    }
}
