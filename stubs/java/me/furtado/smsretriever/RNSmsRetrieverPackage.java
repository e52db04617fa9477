// Stand-in for the React Native package RNSmsRetrieverPackage of the npm package react-native-sms-retriever: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package me.furtado.smsretriever;

import stubs.StandInReactPackage;

public class RNSmsRetrieverPackage extends StandInReactPackage {
}
