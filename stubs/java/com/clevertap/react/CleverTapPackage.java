// Stand-in for the React Native package CleverTapPackage of the npm package clevertap-react-native: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.clevertap.react;

import stubs.StandInReactPackage;

public class CleverTapPackage extends StandInReactPackage {
}
