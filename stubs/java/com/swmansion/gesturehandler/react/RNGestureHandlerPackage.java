// Stand-in for the React Native package RNGestureHandlerPackage of the npm package react-native-gesture-handler: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.swmansion.gesturehandler.react;

import stubs.StandInReactPackage;

public class RNGestureHandlerPackage extends StandInReactPackage {
}
