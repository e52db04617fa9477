// Stand-in for the React Native package RNSecureStoragePackage of the npm package rn-secure-storage: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.taluttasgiran.rnsecurestorage;

import stubs.StandInReactPackage;

public class RNSecureStoragePackage extends StandInReactPackage {
}
