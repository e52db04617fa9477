// Stand-in for the React Native package RNInAppBrowserPackage of the npm package react-native-inappbrowser-reborn: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.proyecto26.inappbrowser;

import stubs.StandInReactPackage;

public class RNInAppBrowserPackage extends StandInReactPackage {
}
