// Stand-in for the React Native package SvgPackage of the npm package react-native-svg: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.horcrux.svg;

import stubs.StandInReactPackage;

public class SvgPackage extends StandInReactPackage {
}
