// Stand-in for the React Native package RNGooglePlacesPackage of the npm package react-native-google-places: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.arttitude360.reactnative.rngoogleplaces;

import stubs.StandInReactPackage;

public class RNGooglePlacesPackage extends StandInReactPackage {
}
