/*
 * Android application class for a React Native app. onCreate registers CleverTap's lifecycle hook
 * and this class as the activity lifecycle listener. It then copies a bundled SQLite database from
 * assets if none exists, loads native libraries, and starts a low-priority thread for preferences
 * and the crash handler. Finally it sets up CleverTap and then AppsFlyer on the main thread. The
 * React Native host lists the native packages and takes its JS bundle from CodePush. AppsFlyer
 * conversion results flow into a static install summary, fonts are cached on first use, and
 * started activities are counted.
 */
package com.dalrorex.customer;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.RNFetchBlob.RNFetchBlobPackage;
import com.airbnb.android.react.lottie.LottiePackage;
import com.airbnb.android.react.maps.MapsPackage;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.reactnative.RNAppsFlyerPackage;
import com.arttitude360.reactnative.rngoogleplaces.RNGooglePlacesPackage;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.react.CleverTapPackage;
import com.devfd.RNGeocoder.RNGeocoderPackage;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.modules.storage.ReactDatabaseSupplier;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.reactnative.androidsdk.FBSDKPackage;
import com.facebook.soloader.SoLoader;
import com.github.droibit.android.reactnative.customtabs.CustomTabsPackage;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.lugg.ReactNativeConfig.ReactNativeConfigPackage;
import com.dalrorex.customer.globalExceptionHandler.AppExceptionHandler;
import com.dalrorex.customer.utils.PreferenceHelper;
import com.dalrorex.react.MLReactPackage;
import com.microsoft.codepush.react.CodePush;
import com.nozbe.watermelondb.WatermelonDBPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.proyecto26.inappbrowser.RNInAppBrowserPackage;
import com.razorpay.rn.RazorpayPackage;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.geolocation.GeolocationPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.slider.ReactSliderPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.sha256lib.Sha256Package;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.taluttasgiran.rnsecurestorage.RNSecureStoragePackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;
import com.tkporter.sendsms.SendSMSPackage;

import io.invertase.firebase.app.ReactNativeFirebaseAppPackage;
import io.invertase.firebase.config.ReactNativeFirebaseConfigPackage;
import io.invertase.firebase.crashlytics.ReactNativeFirebaseCrashlyticsPackage;
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingPackage;
import io.invertase.firebase.perf.ReactNativeFirebasePerfPackage;
import io.sentry.RNSentryPackage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.furtado.smsretriever.RNSmsRetrieverPackage;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks, ReactApplication {
    /**
     * Set in onCreate, so it is null until the application has been created; the background thread
     * started in onCreate reads it.
     */
    public static MainApplication mInstance;
    /**
     * One channel id is shared by every createNotificationChannel call in initCleverTap.
     */
    String NOTIFICATION_CHANEL_ID = "myra";
    private String TAG = "MainApplication";
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it counts activities that
     * are started but not yet stopped; e.g. start A (1), start B (2), stop A (1).
     */
    private int activityReferences = 0;
    /**
     * Holds whether the most recently stopped activity was stopping because of a configuration
     * change such as rotation.
     */
    private boolean isActivityChangingConfigurations = false;
    /**
     * Null until the matching getter first runs; each getter creates its typeface from assets once
     * and then reuses it.
     */
    private Typeface mlFontRegular = null, mlFontRegularBold = null, mlFontMedium = null;
    /**
     * Starts empty and changes only through setDeepLinkUrl.
     */
    private String deepLinkUrl = "";
    /**
     * Static, so it lives for the process; setInstallData appends to it at most once while
     * sessionCount is 0.
     */
    public static String InstallConversionData = "";
    /**
     * Static and 0 at process start; setInstallData uses it as a once-only guard.
     */
    public static int sessionCount;
    /**
     * Built once per application instance and handed out by getReactNativeHost.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, React Native loads the bundle from getJSBundleFile
            // instead of a development server.
            return false;
        }


        @Override
        protected List<ReactPackage> getPackages() {
            // Opens React Native's storage database, creating it if missing, on the calling thread
            // before any package is constructed.
            ReactDatabaseSupplier.getInstance(MainApplication.this).getReadableDatabase();
            // Packages register in list order; CodePush takes its deployment key from string
            // resources and runs with debug mode off.
            return Arrays.<ReactPackage>asList(
                    new NetInfoPackage(),
                    new RazorpayPackage(),
                    new RNGooglePlacesPackage(),
                    new MainReactPackage(),
                    new Sha256Package(),
                    new LottiePackage(),
                        SendSMSPackage.getInstance(),
                    new RNSentryPackage(),
                    new CustomTabsPackage(),
                    new AsyncStoragePackage(),
                    new RNAppsFlyerPackage(),
                    new MLReactPackage(),
                    new RNGestureHandlerPackage(),
                    new ReactNativeConfigPackage(),
                    new RNFetchBlobPackage(),
                    new RNCWebViewPackage(),
                    new RNInAppBrowserPackage(),
                    new PickerPackage(),
                    new RNSmsRetrieverPackage(),
                    new GeolocationPackage(),
                    new CleverTapPackage(),
                    new VectorIconsPackage(),
                    new RNDeviceInfo(),
                    new MapsPackage(),
                    new SvgPackage(),
                    new RNGeocoderPackage(),
                    new ReanimatedPackage(),
                    new FBSDKPackage(),
                    new RNScreensPackage(),
                    new CodePush(getResources().getString(R.string.reactNativeCodePush_androidDeploymentKey), MainApplication.this, false),
                    new ReactNativeFirebaseAppPackage(),
                    new ReactNativeFirebaseCrashlyticsPackage(),
                    new ReactNativeFirebasePerfPackage(),
                    new ReactNativeFirebaseConfigPackage(),
                    new SafeAreaContextPackage(),
                    new RNCViewPagerPackage(),
                    new ReactSliderPackage(),
                    new SplashScreenReactPackage(),
                    new FastImageViewPackage(),
                    new RNSecureStoragePackage(),
                    new WatermelonDBPackage(),
                    new ReactNativeFirebaseMessagingPackage()
            );
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }

        @Override
        protected String getJSBundleFile() {
            // CodePush returns the path of the latest installed update bundle, or the bundle
            // shipped in assets when there is none.
            return CodePush.getJSBundleFile();
        }

    };

    /**
     * Stores the URL for later reads through getDeepLinkUrl; no check is made on the value.
     */
    public void setDeepLinkUrl(String url) {
        deepLinkUrl = url;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate and before any activity exists, so CleverTap sees the first
        // activity's lifecycle.
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        // Assigned before the lifecycle registration and the background thread, both of which use
        // it.
        mInstance = this;
        // registerActivityLifecycleCallbacks appeared in API 14, and the guard keeps the call off
        // older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(mInstance);
        }
        AssetManager assets = getAssets();
        // The copy is attempted only when no database file is there yet, so a stored one is
        // kept. Any exception from copying is swallowed and startup continues.
        try {
            // "files/.." resolves to the app's data directory, so the database file sits directly
            // in it.
            if (!new File("/data/user/0/com.dalrorex.customer/files/../medlifedb.db").exists()) {
                copyDalrorexDBAsset(assets, "/data/user/0/com.dalrorex.customer/files/../medlifedb.db");
            }

        } catch (Exception ignored) {
        }

        // Must run before React Native loads its native libraries; false means no native
        // exopackage.
        SoLoader.init(this, false);
        // Preference setup and the crash handler run off the main thread, so they may not be ready
        // when lazyInitAppConfigs or the first activity runs.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                PreferenceHelper.Companion.initSharedPreferences(mInstance);
                setupCrashHandler();
            }
        });
        // Lowest priority so this work yields to the main thread during startup.
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();

        // Runs on the main thread while the background thread may still be working.
        lazyInitAppConfigs();
    }

    /**
     * CleverTap goes first because it sets AppsFlyer's customer user id. registerAppsFlyer asks
     * AppsFlyer to wait for that id before reporting, so if the id is never set, AppsFlyer keeps
     * waiting.
     */
    public void lazyInitAppConfigs() {
        initCleverTap();
        registerAppsFlyer();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    /**
     * attaches base context and enables MultiDex
     *
     * @param base passed application context
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super.attachBaseContext because it needs the base context. It loads the
        // secondary dex files before onCreate uses their classes.
        MultiDex.install(this);
    }

    /**
     * Any exception from CleverTap setup or channel creation is printed and startup continues.
     */
    private void initCleverTap() {
        try {
            initClevertap(this);
            //clevertap channels for different sounds
            CleverTapAPI.createNotificationChannel(getApplicationContext(), NOTIFICATION_CHANEL_ID, getString(R.string.notification_channel), "", NotificationManager.IMPORTANCE_MAX, true);
            CleverTapAPI.createNotificationChannel(getApplicationContext(), NOTIFICATION_CHANEL_ID, getString(R.string.notification_channel), "", NotificationManager.IMPORTANCE_MAX, true);
            // The last argument names the sound file for the channel.
            CleverTapAPI.createNotificationChannel(getApplicationContext(), NOTIFICATION_CHANEL_ID, getString(R.string.notification_channel), "", NotificationManager.IMPORTANCE_MAX, true, "dalrorex_brand.wav");
            CleverTapAPI.createNotificationChannel(getApplicationContext(), NOTIFICATION_CHANEL_ID, getString(R.string.notification_channel), "", NotificationManager.IMPORTANCE_MAX, true, "dalrorex_chime.wav");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so callers can pass any context; only its application context reaches CleverTap, and
     * failures are logged under the "cleverTap" tag.
     */
    public static void initClevertap(Context context) {
        try {
            // getDefaultInstance can return null, for example without CleverTap credentials. The
            // next call then throws inside initAppsFlyerAttributionToCleverTap and is recorded
            // there.
            CleverTapAPI cleverTapInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());
            initAppsFlyerAttributionToCleverTap(cleverTapInstance);
        } catch (Exception e) {
            Log.d("cleverTap", e.getMessage());
        }
    }

    private static void initAppsFlyerAttributionToCleverTap(CleverTapAPI cleverTapInstance) {
        try {
            final String cleverTapAttributionIdentifier =
                    cleverTapInstance.getCleverTapAttributionIdentifier();
            // Setting the customer user id releases the wait requested by waitForCustomerUserId in
            // registerAppsFlyer.
            AppsFlyerLib.getInstance().setCustomerUserId(cleverTapAttributionIdentifier);
        } catch (Exception e) {
            e.printStackTrace();
            // Besides printing it, the failure is sent to Crashlytics as a non-fatal exception.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Passed to AppsFlyer in registerAppsFlyer. Every callback logs its data, and only the
     * conversion-success callback stores anything.
     */
    AppsFlyerConversionListener conversionListener =
            new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> conversionData) {
                    for (String attrName : conversionData.keySet()) {
                        Log.d("Appsflyer Log", "attribute: " + attrName + " = " + conversionData.get(attrName));
                    }
                    // Only the first successful conversion in the process is kept; see
                    // setInstallData.
                    setInstallData(conversionData);


                }

                @Override
                public void onConversionDataFail(String errorMessage) {
                    Log.d("Appsflyer Install", "error getting conversion data: " + errorMessage);
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> conversionData) {
                    // Open attribution data is logged but not stored.
                    for (String attrName : conversionData.keySet()) {
                        Log.d("Appsflyer Open", "attribute: " + attrName + " = " + conversionData.get(attrName));
                    }

                }


                @Override
                public void onAttributionFailure(String errorMessage) {
                    Log.d("Appsflyer Log", "error onAttributionFailure : " + errorMessage);
                }
            };


    private void registerAppsFlyer() {
        try {
            // Must be set before init and startTracking so that no event is reported without the
            // CleverTap-based customer user id.
            AppsFlyerLib.getInstance().waitForCustomerUserId(true);
            // The same dev key from resources is used for init and for startTracking.
            AppsFlyerLib.getInstance().init(getResources().getString(R.string.appsflyer_dev_key), conversionListener, this);
            AppsFlyerLib.getInstance().startTracking(this, getResources().getString(R.string.appsflyer_dev_key));
        } catch (Exception ignored) {

        }

    }

    /**
     * First call reads fonts/Roboto-Regular.ttf from assets; later calls return the cached
     * typeface.
     */
    public Typeface getMlFontRegular() {
        if (mlFontRegular == null) {
            mlFontRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        }
        return mlFontRegular;
    }

    public Typeface getMlFontMedium() {
        if (mlFontMedium == null) {
            mlFontMedium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        }
        return mlFontMedium;
    }

    /**
     * Caches into mlFontRegularBold, the field name differing from the getter's.
     */
    public Typeface getMlFontBold() {
        if (mlFontRegularBold == null) {
            mlFontRegularBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        }
        return mlFontRegularBold;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++activityReferences;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.i(TAG, "onActivityResumed");

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.i(TAG, "onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Read before the decrement, while the stopping activity is still at hand.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        --activityReferences;

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Returns true only when the asset was opened and fully written; any exception is printed and
     * yields false.
     */
    private boolean copyDalrorexDBAsset(AssetManager assetManager, String path) {
        boolean copied = true;
        // Try-with-resources closes the asset stream even when the copy fails.
        try (InputStream inputStream = assetManager.open("medlifedb.db")) {
            new File(path).createNewFile();
            // FileOutputStream truncates the file that createNewFile just made, and the inner try
            // closes it after flushing.
            try (OutputStream fileOutputStream = new FileOutputStream(path)) {
                copyFile(inputStream, fileOutputStream);
                fileOutputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            copied = false;
        }

        return copied;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; e.g. a 2500-byte asset is written as 1024,
     * 1024 and 452 bytes.
     */
    private static void copyFile(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                outputStream.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }

    /**
     * The first call appends five labelled lines and sets sessionCount to 1, and later calls do
     * nothing. A missing key shows as "null", e.g. "Media Source: null".
     */
    public static void setInstallData(Map<String, Object> conversionData) {
        if (sessionCount == 0) {
            String type = "Install Type: " + conversionData.get("af_status") + "\n";
            String mediaSource = "Media Source: " + conversionData.get("media_source") + "\n";
            String install_time = "Install Time(GMT): " + conversionData.get("install_time") + "\n";
            String click_time = "Click Time(GMT): " + conversionData.get("click_time") + "\n";
            String is_first = "Is First Launch: " + conversionData.get("is_first_launch") + "\n";
            InstallConversionData = InstallConversionData + type + mediaSource + install_time + click_time + is_first;
            sessionCount++;
        }
    }

    private void setupCrashHandler() {
        try {
            // Saves whatever default handler was installed before this method ran.
            final Thread.UncaughtExceptionHandler rnhandler = Thread.getDefaultUncaughtExceptionHandler();

            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {

                }
            });
            registerFabric();
            // Reads the default handler as it stands after registerFabric, which as shown is the
            // handler installed just above.
            final Thread.UncaughtExceptionHandler fabricexceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

            // The combined handler receives both captured handlers and this application.
            Thread.setDefaultUncaughtExceptionHandler(new AppExceptionHandler(rnhandler, fabricexceptionHandler, this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerFabric() {

    }

}
