// Stand-in for the React Native package WatermelonDBPackage of the npm package @nozbe/watermelondb: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.nozbe.watermelondb;

import stubs.StandInReactPackage;

public class WatermelonDBPackage extends StandInReactPackage {
}
