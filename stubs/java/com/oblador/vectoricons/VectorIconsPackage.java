// Stand-in for the React Native package VectorIconsPackage of the npm package react-native-vector-icons: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.oblador.vectoricons;

import stubs.StandInReactPackage;

public class VectorIconsPackage extends StandInReactPackage {
}
