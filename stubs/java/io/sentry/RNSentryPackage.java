// Stand-in for the React Native package RNSentryPackage of the npm package @sentry/react-native: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package io.sentry;

import stubs.StandInReactPackage;

public class RNSentryPackage extends StandInReactPackage {
}
