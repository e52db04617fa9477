// Stand-in for the React Native package RNCViewPagerPackage of the npm package @react-native-community/viewpager: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.reactnativecommunity.viewpager;

import stubs.StandInReactPackage;

public class RNCViewPagerPackage extends StandInReactPackage {
}
