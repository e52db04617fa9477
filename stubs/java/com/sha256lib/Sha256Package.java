// Stand-in for the React Native package Sha256Package of the npm package react-native-sha256: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.sha256lib;

import stubs.StandInReactPackage;

public class Sha256Package extends StandInReactPackage {
}
