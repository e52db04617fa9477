// Stand-in for the React Native package FBSDKPackage of the npm package react-native-fbsdk: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.facebook.reactnative.androidsdk;

import stubs.StandInReactPackage;

public class FBSDKPackage extends StandInReactPackage {
}
