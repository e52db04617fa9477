package com.dalrorex.customer.globalExceptionHandler

import android.app.Application
import com.dalrorex.customer.globalExceptionHandler.ui.GlobalExceptionHandlerActivity

/**
 * The app's default uncaught exception handler. The crash goes to the crash reporter's handler,
 * then the crash screen is opened and this process ends, so that Android shows the screen in a
 * fresh one. When the screen can't be opened, the crash goes to the handler that was in place
 * before the app's own.
 */
class AppExceptionHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val crashReporterHandler: Thread.UncaughtExceptionHandler?,
    private val application: Application
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        crashReporterHandler?.uncaughtException(thread, throwable)
        try {
            GlobalExceptionHandlerActivity.startActivity(application)
        } catch (e: Exception) {
            defaultHandler?.uncaughtException(thread, throwable)
            return
        }
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
