// Stand-in for the React Native package RNGeocoderPackage of the npm package react-native-geocoder: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.devfd.RNGeocoder;

import stubs.StandInReactPackage;

public class RNGeocoderPackage extends StandInReactPackage {
}
