/*
 * Each test builds a native module on a ReactApplicationContext over the Robolectric application
 * and calls its methods directly. It then checks what the module left behind: a settled
 * RecordingPromise, values in PreferenceHelper, an alert dialog and the activity it started, or
 * lines that FirebaseCrashlytics writes to ShadowLog. The update test first hands the context a
 * resumed activity, and the test after it leaves the context without one.
 */
package com.dalrorex.react

import android.app.Activity
import android.content.DialogInterface
import com.dalrorex.customer.RecordingPromise
import com.dalrorex.customer.awaitAppStart
import com.dalrorex.customer.idleMainUntil
import com.dalrorex.customer.utils.PreferenceHelper
import com.dalrorex.react.nativeModules.AppUpdateModule
import com.dalrorex.react.nativeModules.MLNativeCrashlytics
import com.dalrorex.react.nativeModules.RegIdModule
import com.dalrorex.react.nativeModules.UserInfoModule
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/** The app's native modules, created and called the way React Native's bridge does. */
@RunWith(RobolectricTestRunner::class)
class ReactModulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val context = ReactApplicationContext(app)

    @Test
    fun mlReactPackageRegistersTheSevenModulesAndNoViews() {
        // The names must match in both content and order.
        val names = MLReactPackage().createNativeModules(context).map { it.name }
        assertEquals(listOf("RegIdModule", "UserInfoModule", "GooglePlaceAutoComplete", "DeepLinkModule",
            "AppUpdateModule", "TruecallerAuthModule", "MLNativeCrashlytics"), names)
        assertTrue(MLReactPackage().createViewManagers(context).isEmpty())
    }

    @Test
    fun getTokenResolvesThePushToken() {
        val promise = RecordingPromise()
        RegIdModule(context).getToken(promise)
        idleMainUntil { promise.settled }
        assertTrue((promise.value as String).isNotEmpty())
        assertNull(promise.code)
        // One call means the promise was settled once, not resolved and then rejected.
        assertEquals(1, promise.calls)
    }

    @Test
    fun userInfoIsSavedInPreferences() {
        // PreferenceHelper.sharedPreferences is nullable, as the !! below shows, so the app start
        // is awaited before saving.
        awaitAppStart()
        UserInfoModule(context).saveDeviceIdInNative("device-9")
        UserInfoModule(context).savePhoneNumber("9876543210")
        // The device id is stored as the user token.
        assertEquals("device-9", PreferenceHelper.getUserToken())
        assertEquals("9876543210", PreferenceHelper.sharedPreferences!!.getString("loggedInUserPhoneNumber", null))
    }

    @Test
    fun updateAppShowsTheDialogThatOpensTheStorePage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        context.onHostResume(activity)
        AppUpdateModule(context).updateApp("Version 6 is out", false)
        // The dialog is shown through the main looper, so the test idles until it exists.
        idleMainUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Version 6 is out", shadowOf(dialog).message)
        assertTrue(shadowOf(dialog).isCancelable && dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMainUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("market://details?id=" + app.packageName, shadowOf(activity).nextStartedActivity.dataString)

        AppUpdateModule(context).updateApp("Version 7 is required", true)
        // The first dialog stays the latest until the new one shows, so the wait matches on its
        // message.
        idleMainUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message == "Version 7 is required" }
        val forced = ShadowAlertDialog.getLatestAlertDialog()
        // A forced update can't be cancelled and has no visible negative button.
        assertFalse(shadowOf(forced).isCancelable || forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Tapping update on the forced dialog leaves it showing, while the first dialog is gone
        // after its tap.
        assertTrue(forced.isShowing && dialog.isShowing.not())
    }

    @Test
    fun updateAppWithoutAnActivityIsRecordedAsANonFatal() {
        AppUpdateModule(context).updateApp("Version 6 is out", false)
        // With no activity resumed on this context the module meets a NullPointerException and
        // records it, and FirebaseCrashlytics logs its text.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.msg == "non-fatal: java.lang.NullPointerException" })
    }

    @Test
    fun crashlyticsGetsTheLogAndTheNonNullUserInfo() {
        val promise = RecordingPromise()
        MLNativeCrashlytics(context).logMessage("cart opened", promise)
        MLNativeCrashlytics(context).setUserInfo(JavaOnlyMap.of("name", "Asha", "orders", 3, "email", null), RecordingPromise())
        assertEquals("", promise.value)
        // The null email sets no key, the string keeps its quotes and the number 3 is logged as
        // 3.0.
        assertEquals(listOf("log: cart opened", "key: name = \"Asha\"", "key: orders = 3.0"),
            ShadowLog.getLogsForTag("FirebaseCrashlytics").map { it.msg })
    }
}
