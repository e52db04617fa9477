// Stand-in for the React Native package ReactNativeFirebasePerfPackage of the npm package @react-native-firebase/perf: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package io.invertase.firebase.perf;

import stubs.StandInReactPackage;

public class ReactNativeFirebasePerfPackage extends StandInReactPackage {
}
