/*
 * Starts MainApplication and then its launcher activity under Robolectric, and checks what the
 * app's start leaves behind: its instance, preferences, notification channel, React Native host
 * packages and database, and the link MainActivity stores. The first test also prints each
 * activity started afterwards. When the crash screen is among them, it builds that screen and
 * waits for its coupon request to finish. Helpers from the test support file wait for the
 * background start and drive the main looper.
 */
package com.dalrorex.customer

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrorex.customer.globalExceptionHandler.ui.GlobalExceptionHandlerActivity
import com.dalrorex.customer.utils.PreferenceHelper
import com.dalrorex.react.MLReactPackage
import com.dalrorex.react.nativeModules.DeepLinkModule
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.storage.ReactDatabaseSupplier
import com.microsoft.codepush.react.CodePush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app as Android starts it: MainApplication from the manifest, then the launcher activity.
 * The README's start command runs the first test and prints what comes up.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsTheAppThenItsLauncherScreen() {
        // This runs first, so that a coupon request made after a crash goes to the local
        // DiscountServer.
        useDiscountStandIn()
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // Part of the app's start runs on another thread, so reading the preferences or the crash
        // handler before this would race.
        awaitAppStart()
        assertSame(app, MainApplication.mInstance)
        assertNotNull(PreferenceHelper.sharedPreferences)
        val notifications = app.getSystemService(NotificationManager::class.java)
        // The channel appears only after queued work has run, so the main looper is idled until
        // then.
        idleMainUntil { notifications.getNotificationChannel("myra") != null }
        assertEquals(app.getString(R.string.notification_channel), notifications.getNotificationChannel("myra").name)

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() takes the activity through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        println("[start] came up: " + describe(main))
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)

        // Each activity the app starts after it; React Native's JS engine, a native library, fails
        // on its own thread, and the app sends that crash to its crash screen.
        val deadline = System.currentTimeMillis() + 5_000
        // The loop always runs the full five seconds; it only reports and asserts nothing.
        while (System.currentTimeMillis() < deadline) {
            // Each call removes the intent it returns, so every started activity is seen once.
            val next = shadowOf(app).nextStartedActivity
            if (next == null) {
                Thread.sleep(50)
                continue
            }
            println("[start] then started: " + next.component?.className)
            if (next.component?.className == GlobalExceptionHandlerActivity::class.java.name) {
                val crash = Robolectric.buildActivity(GlobalExceptionHandlerActivity::class.java, next).setup().get()
                println("[start] it shows: " + describe(crash))
                // The latest dialog is taken to be the sheet the crash screen opened while its
                // coupon request runs.
                val sheet = ShadowDialog.getLatestDialog()
                println("[start] progress sheet shown while the crash coupon is asked for: " + (sheet is BottomSheetDialog))
                idleMainUntil { !sheet.isShowing }
                // The OkLog tag holds the HTTP log line of the coupon request once that request
                // has finished.
                println("[start] coupon call: " + ShadowLog.getLogsForTag("OkLog").last().msg + "; progress sheet hidden")
            }
        }
    }

    @Test
    fun reactNativeHostListsThePackagesAndOpensTheDatabase() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val host = app.reactNativeHost
        @Suppress("UNCHECKED_CAST")
        val packages = call(host, "getPackages") as List<ReactPackage>
        // The exact count fails as soon as a package is added to or removed from the host's list.
        assertEquals(42, packages.size)
        assertEquals(1, packages.count { it is MLReactPackage })
        assertEquals(1, packages.count { it is CodePush })
        // The helper's private field is read directly, so the check shows the database is already
        // open instead of opening it.
        val database = SQLiteOpenHelper::class.java.getDeclaredField("mDatabase").apply { isAccessible = true }
        assertTrue((database.get(ReactDatabaseSupplier.getInstance(app)) as SQLiteDatabase).isOpen)
        assertEquals("index", call(host, "getJSMainModuleName"))
        assertEquals("assets://index.android.bundle", call(host, "getJSBundleFile"))
        assertFalse(host.useDeveloperSupport)
    }

    @Test
    fun aLinkThatOpensTheMainScreenIsWhatDeepLinkModuleResolves() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://dalrorex.example/offers/42"))
            .setPackage(app.packageName)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // create alone is enough, because MainActivity stores the link in onCreate before React
        // Native starts.
        Robolectric.buildActivity(MainActivity::class.java, link).create()

        val promise = RecordingPromise()
        // The module reads the link back from MainApplication and resolves the promise with it.
        DeepLinkModule(ReactApplicationContext(app)).getDeepLink(promise)
        assertEquals("https://dalrorex.example/offers/42", promise.value)
    }

    /**
     * Reflection reaches the host's protected methods without subclassing it.
     */
    private fun call(host: ReactNativeHost, name: String): Any? =
        host.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(host)
}

/** The activity and the views it shows, with their texts. */
fun describe(activity: Activity): String {
    val views = mutableListOf<String>()
    fun walk(view: View) {
        // Hidden or gone views are skipped, and so are their children.
        if (view.visibility != View.VISIBLE) return
        views += view.javaClass.simpleName + if (view is TextView) " \"" + view.text + "\"" else ""
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    // android.R.id.content is the root that holds the activity's own layout.
    walk(activity.findViewById(android.R.id.content))
    return activity.javaClass.simpleName + " " + views
}
