// Stand-in for the React Native package MapsPackage of the npm package react-native-maps: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.airbnb.android.react.maps;

import stubs.StandInReactPackage;

public class MapsPackage extends StandInReactPackage {
}
