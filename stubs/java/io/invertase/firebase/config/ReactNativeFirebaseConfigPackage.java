// Stand-in for the React Native package ReactNativeFirebaseConfigPackage of the npm package @react-native-firebase/remote-config: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package io.invertase.firebase.config;

import stubs.StandInReactPackage;

public class ReactNativeFirebaseConfigPackage extends StandInReactPackage {
}
