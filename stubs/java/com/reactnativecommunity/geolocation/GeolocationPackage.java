// Stand-in for the React Native package GeolocationPackage of the npm package @react-native-community/geolocation: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.reactnativecommunity.geolocation;

import stubs.StandInReactPackage;

public class GeolocationPackage extends StandInReactPackage {
}
