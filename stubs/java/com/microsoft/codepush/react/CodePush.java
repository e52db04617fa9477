// Stand-in for CodePush (react-native-code-push), an update service for the JS bundle. No update is
// ever installed here, so the bundle is always the one shipped in the APK's assets.
package com.microsoft.codepush.react;

import android.content.Context;

import stubs.StandInReactPackage;

public class CodePush extends StandInReactPackage {
    private static final String ASSETS_BUNDLE_PREFIX = "assets://";
    private static final String DEFAULT_JS_BUNDLE_NAME = "index.android.bundle";

    public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
    }

    public static String getJSBundleFile() {
        return ASSETS_BUNDLE_PREFIX + DEFAULT_JS_BUNDLE_NAME;
    }
}
