// Stand-in for the React Native package LottiePackage of the npm package lottie-react-native: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.airbnb.android.react.lottie;

import stubs.StandInReactPackage;

public class LottiePackage extends StandInReactPackage {
}
