// Stand-in for the React Native package NetInfoPackage of the npm package @react-native-community/netinfo: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.reactnativecommunity.netinfo;

import stubs.StandInReactPackage;

public class NetInfoPackage extends StandInReactPackage {
}
