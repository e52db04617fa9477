// Stand-in for the React Native package RNCWebViewPackage of the npm package react-native-webview: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.reactnativecommunity.webview;

import stubs.StandInReactPackage;

public class RNCWebViewPackage extends StandInReactPackage {
}
