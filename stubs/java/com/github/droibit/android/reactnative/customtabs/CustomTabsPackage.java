// Stand-in for the React Native package CustomTabsPackage of the npm package react-native-custom-tabs: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.github.droibit.android.reactnative.customtabs;

import stubs.StandInReactPackage;

public class CustomTabsPackage extends StandInReactPackage {
}
