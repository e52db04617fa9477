/*
 * Receives FCM callbacks as the app's FirebaseMessagingService and routes them. Messages with a
 * data payload go to CleverTap's built-in notification when CleverTap recognises them, and
 * otherwise to the shared GorxFirebasePluginMessagingService instance. New tokens are passed to
 * that instance as well.
 */
package com.dalrorex.customer.recivers;

import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        //Check message has required CleverTap keys
        Bundle extras = null;
        // Any exception here is only logged, so a push that fails to process shows nothing.
        try {
            // A message with an empty data map leaves extras null and is dropped here, so a
            // notification-only payload never reaches either handler.
            if (message.getData().size() > 0) {
                extras = new Bundle();
                for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                    extras.putString(entry.getKey(), entry.getValue());
                }
            }

            if (extras != null) {
                if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                    //Creating the in-built CleverTap notification
                    CleverTapAPI.createNotification(getApplicationContext(), extras);
                } else {
                    // The service itself is passed as the Context, but the singleton keeps
                    // whichever Context first created it.
                    GorxFirebasePluginMessagingService mGorxFirebasePluginMessagingService = GorxFirebasePluginMessagingService.getInstance(this);
                    mGorxFirebasePluginMessagingService.onMessageReceived(message);
                    //Message not from CleverTap
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token goes to the shared handler before the superclass sees it.
        GorxFirebasePluginMessagingService mGorxFirebasePluginMessagingService = GorxFirebasePluginMessagingService.getInstance(this);
        mGorxFirebasePluginMessagingService.onNewToken(token);
        super.onNewToken(token);
    }
}
