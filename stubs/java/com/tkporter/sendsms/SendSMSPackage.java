// Stand-in for the React Native package SendSMSPackage of the npm package react-native-sms: its Android side
// needs its own Gradle/NDK build and vendor SDKs, so here it registers no modules and no views.
package com.tkporter.sendsms;

import stubs.StandInReactPackage;

public class SendSMSPackage extends StandInReactPackage {
    private static final SendSMSPackage INSTANCE = new SendSMSPackage();

    public static SendSMSPackage getInstance() {
        return INSTANCE;
    }
}
