// Stand-in for the React Native package RazorpayPackage of the npm package react-native-razorpay: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.razorpay.rn;

import stubs.StandInReactPackage;

public class RazorpayPackage extends StandInReactPackage {
}
