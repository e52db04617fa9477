// Stand-in for the React Native package AsyncStoragePackage of the npm package @react-native-community/async-storage: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.reactnativecommunity.asyncstorage;

import stubs.StandInReactPackage;

public class AsyncStoragePackage extends StandInReactPackage {
}
