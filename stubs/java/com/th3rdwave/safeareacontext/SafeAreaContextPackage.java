// Stand-in for the React Native package SafeAreaContextPackage of the npm package react-native-safe-area-context: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.th3rdwave.safeareacontext;

import stubs.StandInReactPackage;

public class SafeAreaContextPackage extends StandInReactPackage {
}
