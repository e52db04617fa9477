// Stand-in for the React Native package ReactNativeFirebaseAppPackage of the npm package @react-native-firebase/app: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package io.invertase.firebase.app;

import stubs.StandInReactPackage;

public class ReactNativeFirebaseAppPackage extends StandInReactPackage {
}
