// Stand-in for the React Native package RNFetchBlobPackage of the npm package rn-fetch-blob: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.RNFetchBlob;

import stubs.StandInReactPackage;

public class RNFetchBlobPackage extends StandInReactPackage {
}
