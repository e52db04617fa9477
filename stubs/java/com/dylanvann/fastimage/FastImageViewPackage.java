// Stand-in for the React Native package FastImageViewPackage of the npm package react-native-fast-image: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.dylanvann.fastimage;

import stubs.StandInReactPackage;

public class FastImageViewPackage extends StandInReactPackage {
}
