// Stand-in for the React Native package RNAppsFlyerPackage of the npm package react-native-appsflyer: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.appsflyer.reactnative;

import stubs.StandInReactPackage;

public class RNAppsFlyerPackage extends StandInReactPackage {
}
