/*
 * Drives the crash path end to end: AppExceptionHandler either opening
 * GlobalExceptionHandlerActivity or falling back, then that screen's number, coupon request, call
 * button with its permission flow, and home button. Before each test the app is pointed at the
 * local DiscountServer, so any coupon request is answered inside the JVM.
 */
package com.dalrorex.customer.globalExceptionHandler

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.provider.Settings
import com.dalrorex.customer.MainActivity
import com.dalrorex.customer.DISCOUNT_URL
import com.dalrorex.customer.R
import com.dalrorex.customer.awaitAppStart
import com.dalrorex.customer.globalExceptionHandler.ui.GlobalExceptionHandlerActivity
import com.dalrorex.customer.idleMainUntil
import com.dalrorex.customer.useDiscountStandIn
import com.dalrorex.customer.utils.MLTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.DiscountServer

@RunWith(RobolectricTestRunner::class)
class CrashScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A started intent must carry both flags; masking with them ignores any other flags.
     */
    private val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    @Before
    fun pointTheAppAtTheDiscountStandIn() = useDiscountStandIn()

    @Test
    fun anUncaughtExceptionOpensTheCrashScreenAsANewTask() {
        awaitAppStart()
        // The installed handler is called directly, and awaitAppStart guarantees it is the app's
        // own.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GlobalExceptionHandlerActivity::class.java.name, started.component!!.className)
        assertEquals(newTask, started.flags and newTask)
    }

    @Test
    fun whenTheScreenCannotOpenTheCrashGoesToTheFirstHandler() {
        val seen = mutableListOf<String>()
        // This application's startActivity always throws, so opening the crash screen fails.
        val noScreen = object : Application() {
            override fun startActivity(intent: Intent?) = throw IllegalStateException("no activity")
        }
        val crash = RuntimeException("boom")
        // The first argument is the earlier default handler and the second is the crash reporter's
        // handler.
        AppExceptionHandler({ _, e -> seen += "first " + e.message }, { _, e -> seen += "reporter " + e.message }, noScreen)
            .uncaughtException(Thread.currentThread(), crash)
        // The reporter sees the crash first; the earlier handler gets it only after the screen
        // fails to open.
        assertEquals(listOf("reporter boom", "first boom"), seen)
    }

    @Test
    fun onStartTheScreenShowsTheNumberAndAsksForACouponBehindAProgressSheet() {
        awaitAppStart()
        // Gives the device an ANDROID_ID before the screen starts.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        val activity = Robolectric.buildActivity(GlobalExceptionHandlerActivity::class.java).setup().get()
        assertEquals("1800  5550  0100", activity.findViewById<MLTextView>(R.id.tv_number).text.toString())
        // single() also proves that the screen showed exactly one dialog.
        val sheet = ShadowDialog.getShownDialogs().single()
        assertTrue(sheet is BottomSheetDialog)
        idleMainUntil { !sheet.isShowing }
        // Exactly one OkLog line is expected: the request that settled and hid the sheet.
        val call = ShadowLog.getLogsForTag("OkLog").single().msg
        // The log message must name the local server's URL and path and report a 200 status.
        assertTrue(call, call.startsWith("POST " + System.getProperty(DISCOUNT_URL) + DiscountServer.PATH) && call.contains("-> 200"))
    }

    @Test
    fun callAsksForThePermissionThenCallsThroughTelecomElseThePhonePackage() {
        val controller = Robolectric.buildActivity(GlobalExceptionHandlerActivity::class.java).setup()
        val activity = controller.get()
        // Without the permission, the click only requests CALL_PHONE, and Robolectric records that
        // as a started permission activity.
        activity.findViewById<android.view.View>(R.id.cl_call).performClick()
        assertEquals(arrayOf(Manifest.permission.CALL_PHONE).toList(),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)

        val permissions = arrayOf(Manifest.permission.CALL_PHONE)
        // None of these three results may start a call: a denial, two grants for a single
        // permission, and request code 1.
        activity.onRequestPermissionsResult(0, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        activity.onRequestPermissionsResult(0, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        activity.onRequestPermissionsResult(1, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertNull(shadowOf(activity).nextStartedActivity)

        // Only request code 0 with a single grant places the call.
        activity.onRequestPermissionsResult(0, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val call = shadowOf(activity).nextStartedActivity
        assertEquals("android.intent.action.CALL", call.action)
        assertEquals("tel:180055500100", call.dataString)
        assertEquals("com.android.server.telecom", call.`package`)

        // Only the phone package takes calls here: the telecom attempt fails and the call goes there.
        shadowOf(activity).grantPermissions(Manifest.permission.CALL_PHONE)
        // With activity checking on, starting an intent that no activity resolves throws, which
        // sends startCall to its fallback.
        shadowOf(app).checkActivities(true)
        val dialer = ComponentName("com.android.phone", "com.android.phone.OutgoingCallBroadcaster")
        // Registers a phone-package activity that accepts CALL intents with tel: data, so only the
        // second attempt resolves.
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer, IntentFilter("android.intent.action.CALL").apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel")
        })
        // The permission is now granted, so the click calls at once instead of requesting it.
        activity.findViewById<android.view.View>(R.id.cl_call).performClick()
        assertEquals("com.android.phone", shadowOf(activity).nextStartedActivity.`package`)
    }

    @Test
    fun goToHomeStartsTheMainScreenAsANewTask() {
        val activity = Robolectric.buildActivity(GlobalExceptionHandlerActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.cl_go_to_home).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(newTask, started.flags and newTask)
    }
}
