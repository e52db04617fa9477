// Stand-in for the React Native package SplashScreenReactPackage of the npm package react-native-splash-screen: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package org.devio.rn.splashscreen;

import stubs.StandInReactPackage;

public class SplashScreenReactPackage extends StandInReactPackage {
}
