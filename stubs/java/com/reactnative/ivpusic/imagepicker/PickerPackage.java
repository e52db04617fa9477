// Stand-in for the React Native package PickerPackage of the npm package react-native-image-crop-picker: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.reactnative.ivpusic.imagepicker;

import stubs.StandInReactPackage;

public class PickerPackage extends StandInReactPackage {
}
