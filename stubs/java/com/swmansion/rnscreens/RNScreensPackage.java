// Stand-in for the React Native package RNScreensPackage of the npm package react-native-screens: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.swmansion.rnscreens;

import stubs.StandInReactPackage;

public class RNScreensPackage extends StandInReactPackage {
}
