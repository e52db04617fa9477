// Stand-in for the React Native package ReactSliderPackage of the npm package @react-native-community/slider: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.reactnativecommunity.slider;

import stubs.StandInReactPackage;

public class ReactSliderPackage extends StandInReactPackage {
}
