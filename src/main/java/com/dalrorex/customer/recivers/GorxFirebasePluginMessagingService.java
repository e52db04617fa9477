/*
 * Turns a Firebase Cloud Messaging message into a system notification. onMessageReceived pulls
 * title, text, image and action links from either the notification payload or the data map and
 * fills in missing ids. It then hands everything to sendNotification, which builds PendingIntents,
 * makes sure the notification channel exists, downloads optional images through
 * getNotificationImageAsBitmap and getFinalURL, and posts the result. A single shared instance
 * holds the Context weakly, and every method that touches resources reads it through that
 * reference. onNewToken is the other entry point: it forwards the token to AppsFlyer and registers
 * the channel.
 */
package com.dalrorex.customer.recivers;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dalrorex.customer.MainActivity;
import com.dalrorex.customer.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GorxFirebasePluginMessagingService {
    private WeakReference<Context> context;
    /**
     * Process-wide instance; the first getInstance call decides which Context it wraps.
     */
    private static GorxFirebasePluginMessagingService instance;

    private GorxFirebasePluginMessagingService(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * Created lazily without locking. Once built, the Context argument of later calls is ignored,
     * so the wrapped Context is the first caller's.
     */
    public static GorxFirebasePluginMessagingService getInstance(Context context) {
        if (instance == null) {
            instance = new GorxFirebasePluginMessagingService(context);
        }
        return instance;
    }

    /**
     * Hands the new FCM token to AppsFlyerLib's updateServerUninstallToken, then registers the
     * notification channel so it is in place before anything is posted.
     */
    public void onNewToken(String token) {
        Log.d("FirebasePlugin", "New Token Event : " + token);
        AppsFlyerLib.getInstance().updateServerUninstallToken(context.get(), token);
        createNotificationChannel();
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @SuppressLint("LongLogTag")
    public void onMessageReceived(RemoteMessage remoteMessage) {
        @SuppressLint("LongLogTag") final String TAG = "FirebasePlugin";
        String title = null;
        String text = null;
        String subtitle = null;
        String imageUrl = "";
        String largeIcon = "";
        String firstActionUrl = "";
        String secondActionUrl = "";
        // Get information about the received GCM message
        String messageID = null;
        String delivery_id = null;
        // A notification payload supplies only title, body and message id; subtitle and image stay
        // empty and no delivery id is read. Otherwise every field comes from the data map, where
        // absent keys give null.
        if (remoteMessage.getNotification() != null) {
            // here to handle notification messages received when the app is in the foreground.
            title = remoteMessage.getNotification().getTitle();
            text = remoteMessage.getNotification().getBody();
            imageUrl="";
            subtitle = null;
            messageID = remoteMessage.getMessageId();
            largeIcon="";
        } else {
            title = remoteMessage.getData().get("title");
            subtitle = remoteMessage.getData().get("subtitle");
            imageUrl = remoteMessage.getData().get("image");
            largeIcon = remoteMessage.getData().get("largeIcon");
            firstActionUrl = remoteMessage.getData().get("firstActionUrl");
            secondActionUrl = remoteMessage.getData().get("secondActionUrl");
            text = remoteMessage.getData().get("text");
            messageID = remoteMessage.getData().get("_mId");
            delivery_id = remoteMessage.getData().get("_dId");
        }

        // Missing ids become a random number from 1 to 50, since nextInt(50) yields 0 to 49 and 1
        // is added. Distinct messages may therefore get the same id, and because the id's hash is
        // the notification id, the later one replaces the earlier.
        if (TextUtils.isEmpty(messageID)) {
            messageID = Integer.toString(new Random().nextInt(50) + 1);
        }
        if (TextUtils.isEmpty(delivery_id)) {
            delivery_id = Integer.toString(new Random().nextInt(50) + 1);
        }

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Notification Message id: " + messageID);
        Log.d(TAG, "Notification Delivery Id: " + delivery_id);
        Log.d(TAG, "Notification Message Title: " + title);
        Log.d(TAG, "Notification Message Body/Text: " + text);
        Log.d(TAG, "Notification Message Body/Text: " + subtitle);
        Log.d(TAG, "Notification Message Body/Text: " + imageUrl);
        if ( (TextUtils.isEmpty(text) && TextUtils.isEmpty(title)) && remoteMessage.getData().isEmpty()) {
            // Nothing to show and no data to pass on
            return;
        }

        // False when both title and text are empty. In that case sendNotification posts nothing,
        // even though the data map reached it.
        boolean showNotification = (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(title));

        sendNotification(messageID, delivery_id, title, subtitle, imageUrl, largeIcon, firstActionUrl, secondActionUrl, text, remoteMessage.getData(), showNotification);

    }

    /**
     * Everything is built only when showNotification is true and the data has no "ll" key. The tap
     * and action intents use messageID.hashCode() as their request code, and the same hash is the
     * notification id. A second message with the same id therefore updates the earlier
     * notification instead of adding one; for example, id "7" hashes to 55.
     */
    private void sendNotification(String messageID, String delivery_id, String title, String subtitle, String
            imageUrl, String largeIcon, String firstActionUrl, String secondActionUrl, String text, Map<String,
            String> data, boolean
            showNotification) {
        // Copies every data entry into extras so MainActivity receives each key when opened from
        // the notification.
        final Bundle bundle = new Bundle();
        for (String key : data.keySet()) {
            bundle.putString(key, data.get(key));
        }
        Log.d("FirebasePlugin", "Data" + data);
        if (showNotification) {
            Intent contentIntent = new Intent(context.get(), MainActivity.class);
            contentIntent.putExtras(bundle);
            // A data map carrying an "ll" key skips building and posting entirely. The check reads
            // the extras just copied from data.
            if (!contentIntent.getExtras().containsKey("ll")) {
                PendingIntent pendingContentIntent;
                PendingIntent pendingActionIntent1 = null;
                PendingIntent pendingActionIntent2 = null;
                // A tap opens "uri" as an ACTION_VIEW intent. Without a "uri" key it opens
                // MainActivity with the data as extras.
                if (data.containsKey("uri") && data.get("uri") != null) {
                    String uri = data.get("uri");
                    Intent uriIntent = getDeepLinkAction(uri);
                    // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but replaces
                    // its extras with the new ones.
                    pendingContentIntent = PendingIntent.getActivity(context.get(), messageID.hashCode(), uriIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingContentIntent = PendingIntent.getActivity(context.get(), messageID.hashCode(), contentIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }

                if (data.containsKey("action1") && data.get("action1") != null) {
                    // action1
                    String actionUri = data.get("action1");
                    Intent actionIntent = getDeepLinkAction(actionUri);
                    // The action1 intent is FLAG_ONE_SHOT, so it can be sent once; action2 below
                    // uses FLAG_UPDATE_CURRENT like the tap intent.
                    pendingActionIntent1 = PendingIntent.getActivity(context.get(), messageID.hashCode(), actionIntent,
                            PendingIntent.FLAG_ONE_SHOT);
                }

                if (data.containsKey("action2") && data.get("action2") != null) {
                    String actionUri = data.get("action2");
                    Intent actionIntent = getDeepLinkAction(actionUri);
                    pendingActionIntent2 = PendingIntent.getActivity(context.get(), messageID.hashCode(), actionIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }
                NotificationManager mNotificationManager = (NotificationManager) context.get().getSystemService
                        (Context.NOTIFICATION_SERVICE);
                // On API 26 and above a notification must go to a registered channel. The channel
                // is created when the lookup by R.string.channel_id does not find it in the
                // manager's channel list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    List<NotificationChannel> channels = mNotificationManager.getNotificationChannels();
                    NotificationChannel channel = mNotificationManager.getNotificationChannel(context.get()
                            .getString(R.string.channel_id));
                    if (!channels.contains(channel)) {
                        createNotificationChannel();
                    }
                }

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // Uses the same channel id string that createNotificationChannel registers.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context.get(),
                        context.get().getString(R.string.channel_id));
                mBuilder.setContentTitle(title);
                mBuilder.setContentInfo(subtitle);
                // largeIcon is downloaded synchronously within this call. A failed or undecodable
                // download gives null, and then no large icon is shown.
                mBuilder.setLargeIcon(getNotificationImageAsBitmap(largeIcon));
                mBuilder.setContentText(text);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(text);
                mBuilder.setStyle(bigTextStyle);
                mBuilder.setAutoCancel(true);
                mBuilder.setCategory(subtitle);

                // Both buttons are added in every case. Labels come from action1Label and
                // action2Label, and the intents are those built above, which are null when their
                // URI key was absent.
                mBuilder.addAction(R.drawable.dalrorex_splash_icon, data.get("action1Label"), pendingActionIntent1);

                mBuilder.addAction(R.drawable.dalrorex_splash_icon, data.get("action2Label"), pendingActionIntent2);

                mBuilder.setSound(defaultSoundUri);
                mBuilder.setContentIntent(pendingContentIntent);

                // When the image decodes, BigPictureStyle replaces the BigTextStyle set earlier
                // and shows the text as its summary. Otherwise the big-text style stays.
                if (data.containsKey("image") && data.get("image") != null) {
                    Bitmap image = getNotificationImageAsBitmap(data.get("image"));
                    if (image != null) {
                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.bigPicture(image);
                        bigPictureStyle.setSummaryText(text);
                        mBuilder.setStyle(bigPictureStyle);
                    }
                }
                final String PACKAGE_NAME = context.get().getPackageName();
                // The small icon is looked up by name at run time. getIdentifier returns 0 when no
                // such drawable exists, which selects the app-icon fallback below.
                int drawableID = context.get().getResources().getIdentifier("ic_dalrorex_notification_small",
                        "drawable", PACKAGE_NAME);
                if (drawableID != 0) {
                    // small notification icon is found in res/drawable.
                    mBuilder.setSmallIcon(drawableID);
                    mBuilder.setColor(ContextCompat.getColor(context.get(), R.color.dalrorex_icon_color));
                } else {
                    // no small notification icon is found in res/drawable. use app icon instead.
                    mBuilder.setSmallIcon(context.get().getApplicationInfo().icon);
                }

                mNotificationManager.notify(messageID.hashCode(), mBuilder.build());
            }

        } else {
            bundle.putBoolean("tap", false);
        }
    }

    /**
     * Below API 26 this does nothing. It is called from onNewToken and from sendNotification when
     * the channel lookup fails, and registers the channel named by R.string.channel_id with
     * default importance.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.get().getString(R.string.channel_name);
            String description =  context.get().getString(R.string.channel_description);
            String CHANNEL_ID =  context.get().getString(R.string.channel_id);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.get().getSystemService
                    (NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            @SuppressLint("LongLogTag") final String TAG = "FirebasePlugin";
            Log.d(TAG, "Channel Created successfully");
        }
    }

    private Bitmap getNotificationImageAsBitmap(String url) {
        final URL imageUrl;
        Bitmap imageBitmap = null;
        try {
            if (!isValidUrl(url)) {
                url = "https://" + url;
            }
            if (isValidUrl(url)) {
                // Redirects are resolved first, and then a second connection to the final address
                // does the actual download.
                url = getFinalURL(url, 0);
                imageUrl = new URL(url);

                final URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(imageUrl.openConnection());

                final InputStream inputStream = urlConnection.getInputStream();
                imageBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }

        } catch (IOException e) {
            Log.e("FirebasePlugin", "Error occured while getting image: " + e.getMessage());
        }
        return imageBitmap;
    }

    /**
     * Returns the final URL after all redirects.
     *
     * @param stringURL URL you want to check for redirects
     * @return The final URL after all redirects, or the current URL once more
     * than 10 redirects have been followed
     * @throws IOException
     */

    private static String getFinalURL(String stringURL, int numberOfRedirects) throws IOException {
        // Make sure we watch out for indefinite recursion.
        if (numberOfRedirects > 10)
            return stringURL;

        // Send a GET request to the page, which we expect to redirect.
        URL url = new URL(stringURL);

        // Each level opens its own connection and reads only the status and Location header. The
        // body stream is closed straight away.
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        // We want to manage the redirects ourselves so we can keep track of the
        // n redirections, in case there's an infinite loop. Strict spec adherence
        // wouldn't cause this, but some evil webmasters set up indefinite redirects.
        connection.setInstanceFollowRedirects(false);
        connection.connect();
        connection.getInputStream().close();

        // Are we getting redirected?
        int responsecode = connection.getResponseCode();
        // Only 301 and 302 are followed; any other status, including other 3xx codes, ends the
        // walk at the current URL. Counting from 0, calls with counts 0 to 10 connect and a call
        // with count 11 returns at once, so at most 11 redirects are followed.
        if ((responsecode == HttpURLConnection.HTTP_MOVED_PERM) || (responsecode == HttpURLConnection.HTTP_MOVED_TEMP)) {
            // Get the URL as a String and recursively call this method again.
            String locationURL = connection.getHeaderField("Location");
            return getFinalURL(locationURL, numberOfRedirects + 1);
        }


        // Not a redirection, so the last URL on which we got a 200 OK
        // response from the server.
        return stringURL;
    }

    /**
     * True when the string parses as a java.net.URL and also converts to a URI. Any exception from
     * either step yields false.
     */
    public static boolean isValidUrl(String url) {
        try {
            new URL(url).toURI();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds an ACTION_VIEW intent with no target component, so the system picks the activity that
     * handles the URI. It is used for the tap target and for both action buttons.
     */
    public static Intent getDeepLinkAction(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        return intent;
    }
}
