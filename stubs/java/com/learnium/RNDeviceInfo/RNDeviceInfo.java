// Stand-in for the React Native package RNDeviceInfo of the npm package react-native-device-info: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.learnium.RNDeviceInfo;

import stubs.StandInReactPackage;

public class RNDeviceInfo extends StandInReactPackage {
}
