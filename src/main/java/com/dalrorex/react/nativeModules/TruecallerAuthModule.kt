package com.dalrorex.react.nativeModules

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/**
 * Registered under its name for JavaScript; the app calls nothing else on it.
 */
class TruecallerAuthModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "TruecallerAuthModule"
    }
}
