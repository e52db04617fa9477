// Stand-in for the React Native package ReactNativeConfigPackage of the npm package react-native-config: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.lugg.ReactNativeConfig;

import stubs.StandInReactPackage;

public class ReactNativeConfigPackage extends StandInReactPackage {
}
