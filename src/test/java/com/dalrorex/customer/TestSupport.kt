package com.dalrorex.customer

import android.os.Looper
import android.preference.PreferenceManager
import com.dalrorex.customer.globalExceptionHandler.AppExceptionHandler
import com.dalrorex.customer.utils.PreferenceHelper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.DiscountServer

/** Waits for this app's background start: its preferences and its crash handler. */
fun awaitAppStart() {
    val app = RuntimeEnvironment.getApplication()
    val preferences = PreferenceManager.getDefaultSharedPreferences(app)
    val application = AppExceptionHandler::class.java.getDeclaredField("application").apply { isAccessible = true }
    val deadline = System.currentTimeMillis() + 10_000
    while (PreferenceHelper.sharedPreferences !== preferences ||
        (Thread.getDefaultUncaughtExceptionHandler() as? AppExceptionHandler)?.let { application.get(it) } !== app) {
        check(System.currentTimeMillis() < deadline) { "the app's background start did not finish" }
        Thread.sleep(10)
    }
}

/** Runs the main looper until the condition holds, for work that comes back from another thread. */
fun idleMainUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
    }
}

/** Starts the discount stand-in of stubs/ once in this JVM and points the app's setting at it. */
fun useDiscountStandIn() {
    if (System.getProperty(DISCOUNT_URL) == null) {
        System.setProperty(DISCOUNT_URL, "http://127.0.0.1:" + DiscountServer.start(0).address.port)
    }
}

const val DISCOUNT_URL = "discount.base.url"

/** The bridge's part that needs React Native's native library: maps and arrays on the JVM. */
@Implements(Arguments::class)
class ShadowArguments {
    companion object {
        @JvmStatic @Implementation
        fun createArray(): WritableArray = JavaOnlyArray()

        @JvmStatic @Implementation
        fun createMap(): WritableMap = JavaOnlyMap()
    }
}

/** A promise as the bridge settles it: the first resolve or reject counts, later ones are dropped. */
class RecordingPromise : Promise {
    var calls = 0
    val settled get() = calls > 0
    var value: Any? = null
    var code: String? = null
    var error: Throwable? = null

    override fun resolve(value: Any?) = settle { this.value = value }
    override fun reject(code: String?, message: String?) = settle { this.code = code; error = Throwable(message) }
    override fun reject(code: String?, throwable: Throwable?) = settle { this.code = code; error = throwable }
    override fun reject(code: String?, message: String?, throwable: Throwable?) = reject(code, throwable)
    override fun reject(throwable: Throwable?) = reject(null, throwable)
    override fun reject(throwable: Throwable?, userInfo: WritableMap?) = reject(null, throwable)
    override fun reject(code: String?, userInfo: WritableMap) = reject(code, null as Throwable?)
    override fun reject(code: String?, throwable: Throwable?, userInfo: WritableMap?) = reject(code, throwable)
    override fun reject(code: String?, message: String?, userInfo: WritableMap) = reject(code, message)
    override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) = reject(code, throwable)
    @Deprecated("as the interface") override fun reject(message: String?) = reject(null, message)

    private fun settle(record: () -> Unit) {
        if (++calls == 1) record()
    }
}
