/*
 * Registers the app's native modules with the React Native bridge and supplies no custom view
 * managers. Each call to createNativeModules builds seven new module instances, each bound to the
 * given ReactApplicationContext. Every module has to be added here to become reachable from
 * JavaScript.
 */
package com.dalrorex.react

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.dalrorex.react.nativeModules.AppUpdateModule
import com.dalrorex.react.nativeModules.DeepLinkModule
import com.dalrorex.react.nativeModules.MLNativeCrashlytics
import com.dalrorex.react.nativeModules.RegIdModule
import com.dalrorex.react.nativeModules.TruecallerAuthModule
import com.dalrorex.react.nativeModules.UserInfoModule
import com.dalrorex.react.nativeModules.googleMaps.GooglePlaceAutoComplete

class MLReactPackage : ReactPackage{
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val modules: MutableList<NativeModule> = ArrayList()
        modules.add(RegIdModule(reactContext))
        modules.add(UserInfoModule(reactContext))
        modules.add(GooglePlaceAutoComplete(reactContext))
        modules.add(DeepLinkModule(reactContext))
        modules.add(AppUpdateModule(reactContext))
        modules.add(TruecallerAuthModule(reactContext))
        modules.add(MLNativeCrashlytics(reactContext));
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        // An empty list means this package adds no native UI components.
        return emptyList()
    }
}
