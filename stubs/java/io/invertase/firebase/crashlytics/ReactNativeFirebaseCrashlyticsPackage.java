// Stand-in for the React Native package ReactNativeFirebaseCrashlyticsPackage of the npm package @react-native-firebase/crashlytics: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package io.invertase.firebase.crashlytics;

import stubs.StandInReactPackage;

public class ReactNativeFirebaseCrashlyticsPackage extends StandInReactPackage {
}
