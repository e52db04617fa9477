// Stand-in for the React Native package ReanimatedPackage of the npm package react-native-reanimated: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.swmansion.reanimated;

import stubs.StandInReactPackage;

public class ReanimatedPackage extends StandInReactPackage {
}
