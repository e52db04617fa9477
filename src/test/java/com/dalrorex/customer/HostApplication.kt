package com.dalrorex.customer

import java.io.File

/**
 * MainApplication as Android starts it. A device always gives the app a native library folder,
 * which SoLoader reads; Robolectric leaves it null, so this host sets it first.
 */
class HostApplication : MainApplication() {
    override fun onCreate() {
        applicationInfo.nativeLibraryDir = File(filesDir, "lib").apply { mkdirs() }.path
        super.onCreate()
    }
}
