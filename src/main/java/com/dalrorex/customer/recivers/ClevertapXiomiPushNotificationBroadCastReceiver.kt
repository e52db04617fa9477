/*
 * Handles Xiaomi push callbacks so that CleverTap can show notifications on devices using that
 * channel. A pass-through message's content is parsed as one JSON object, its top-level fields are
 * copied into a Bundle of strings, and that Bundle goes to CleverTap to build the notification.
 * The other callbacks only pass through to the base receiver. A JSON parse failure is printed and
 * the message is dropped.
 */
package com.dalrorex.customer.recivers

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.clevertap.android.sdk.CleverTapAPI
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import org.json.JSONException
import org.json.JSONObject

class ClevertapXiomiPushNotificationBroadCastReceiver : PushMessageReceiver() {

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        try {
            // Only JSONException is caught here, so a null message throws out of this method.
            CleverTapAPI.createNotification(context, stringToBundle(message!!.content))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageClicked(context, message)
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageArrived(context, message)
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        super.onCommandResult(context, message)
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, message)
    }

    // Copies every top-level JSON field into the bundle as a string value.
    @Throws(JSONException::class)
    fun stringToBundle(jsonString: String?): Bundle {
        val bundle = Bundle()
        // Null or empty content skips parsing and yields an empty bundle.
        if (!TextUtils.isEmpty(jsonString)) {
            val jsonObject = JSONObject(jsonString ?: "")
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // getString turns non-string values into text, so a number 5 is stored as "5" and
                // a nested object as its JSON text.
                bundle.putString(key, jsonObject.getString(key))
            }
        }
        return bundle
    }

}
