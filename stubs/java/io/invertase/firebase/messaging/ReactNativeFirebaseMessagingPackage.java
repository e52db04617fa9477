// Stand-in for the React Native package ReactNativeFirebaseMessagingPackage of the npm package @react-native-firebase/messaging: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package io.invertase.firebase.messaging;

import stubs.StandInReactPackage;

public class ReactNativeFirebaseMessagingPackage extends StandInReactPackage {
}
