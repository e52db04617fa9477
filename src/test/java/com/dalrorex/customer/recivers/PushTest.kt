/*
 * Feeds push payloads to MyFirebaseMessagingService and
 * ClevertapXiomiPushNotificationBroadCastReceiver, then checks what reaches the
 * NotificationManager. It covers which payloads are posted, under which id, and with what text,
 * link, actions, picture, icon and channel, and which payloads are handed to CleverTap instead.
 */
package com.dalrorex.customer.recivers

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.dalrorex.customer.MainActivity
import com.dalrorex.customer.R
import com.dalrorex.customer.idleMainUntil
import com.google.firebase.messaging.RemoteMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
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

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(NotificationManager::class.java)
    /**
     * The title under nt is what both CleverTap tests wait to see posted.
     */
    private val cleverTapPayload = mapOf("wzrk_pn" to "true", "nt" to "From CleverTap", "nm" to "Hello", "wzrk_id" to "c-1", "wzrk_cid" to "myra")

    @Before
    fun forgetTheFirstCallersContext() {
        // The plugin keeps the first caller's context for good; each test is a fresh app.
        GorxFirebasePluginMessagingService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Each call builds a fresh service through its lifecycle and hands it a message from a fixed
     * sender with message id fcm-1.
     */
    private fun receive(data: Map<String, String>, notification: RemoteMessage.Notification? = null) =
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage("sender", "fcm-1", data, notification))

    @Test
    fun aPluginMessageIsPostedWithItsLinkActionsPictureAndIcon() {
        val server = MockWebServer()
        val png = Buffer().readFrom(app.resources.openRawResource(R.drawable.dalrorex_splash_icon))
        // Every request gets the same PNG, and clone keeps the buffer readable for the next
        // request.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(png.clone())
        }
        // One URL serves both the big picture and the large icon.
        val image = server.url("/offer.png").toString()
        receive(mapOf("title" to "Order shipped", "text" to "On its way", "_mId" to "m-1", "uri" to "dalrorex://orders/1",
            "action1" to "dalrorex://track", "action1Label" to "Track", "action2" to "dalrorex://help", "action2Label" to "Help",
            "image" to image, "largeIcon" to image))

        // A message with _mId is posted under the hashCode of that string.
        val posted = shadowOf(notifications).getNotification("m-1".hashCode())
        assertEquals("Order shipped", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("On its way", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("dalrorex://orders/1", shadowOf(posted.contentIntent).savedIntent.dataString)
        assertEquals(listOf("Track", "Help"), posted.actions.map { it.title.toString() })
        assertEquals("dalrorex://track", shadowOf(posted.actions[0].actionIntent).savedIntent.dataString)
        // An image turns the notification into the big-picture style.
        assertEquals(Notification.BigPictureStyle::class.java.name, posted.extras.getString(Notification.EXTRA_TEMPLATE))
        assertEquals(R.drawable.ic_dalrorex_notification_small, posted.smallIcon.resId)
        assertEquals(app.getString(R.string.channel_id), posted.channelId)
        assertEquals(app.getString(R.string.channel_name), notifications.getNotificationChannel(posted.channelId).name)
        server.shutdown()
    }

    @Test
    fun whatThePluginLeavesUnposted() {
        // None of these three is posted: a payload with no title, one with ll set, and a
        // notification payload with no data.
        receive(mapOf("subtitle" to "data only"))
        receive(mapOf("title" to "Hidden", "ll" to "1"))
        receive(emptyMap(), RemoteMessage.Notification("Title", "Body"))
        assertEquals(0, shadowOf(notifications).size())

        receive(mapOf("title" to "No id"))
        // A missing id becomes one of 1 to 50; without "uri" a tap opens the main screen.
        val posted = (1..50).mapNotNull { shadowOf(notifications).getNotification(it.toString().hashCode()) }
        // Only one of the fifty candidate ids holds a notification.
        assertEquals(1, posted.size)
        assertEquals(MainActivity::class.java.name, shadowOf(posted[0].contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aNotificationPayloadIsPostedWithItsOwnTextAlone() {
        receive(mapOf("campaign" to "c-9"), RemoteMessage.Notification("Sale", "Today only"))
        // With no _mId, a notification payload is posted under the hashCode of its message id.
        val posted = shadowOf(notifications).getNotification("fcm-1".hashCode())
        assertEquals("Today only", posted.extras.getString(Notification.EXTRA_TEXT))
        // The campaign data adds no info text, so only the notification's body shows.
        assertNull(posted.extras.getCharSequence(Notification.EXTRA_INFO_TEXT))
    }

    @Test
    fun aCleverTapPushGoesToCleverTap() {
        receive(cleverTapPayload)
        // CleverTap's work comes back from another thread, so the main looper is idled until its
        // notification appears.
        idleMainUntil { shadowOf(notifications).allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "From CleverTap" } }
    }

    @Test
    fun aNewTokenMakesTheChannel() {
        // A new token alone creates the app's channel, before any message arrives.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("token-1")
        assertEquals(app.getString(R.string.channel_name), notifications.getNotificationChannel(app.getString(R.string.channel_id)).name)
    }

    @Test
    fun aXiaomiPassThroughMessageGoesToCleverTap() {
        // The pass-through message carries the same payload as JSON text in its content.
        val message = MiPushMessage().apply { content = org.json.JSONObject(cleverTapPayload).toString() }
        ClevertapXiomiPushNotificationBroadCastReceiver()
            .onReceive(app, Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_MESSAGE, message))
        idleMainUntil { shadowOf(notifications).allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "From CleverTap" } }
    }

    @Test
    fun stringToBundleKeepsEveryTopLevelValueAsText() {
        val receiver = ClevertapXiomiPushNotificationBroadCastReceiver()
        // Empty text gives an empty bundle rather than an error.
        assertTrue(receiver.stringToBundle("").isEmpty)
        val bundle = receiver.stringToBundle("""{"n":5,"b":true,"o":{"k":1},"s":"x"}""")
        // Numbers, booleans and nested objects all come back as their JSON text.
        assertEquals(listOf("5", "true", """{"k":1}""", "x"), listOf("n", "b", "o", "s").map { bundle.getString(it) })
    }
}
