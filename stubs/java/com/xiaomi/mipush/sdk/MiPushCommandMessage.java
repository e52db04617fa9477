// Stand-in for the Xiaomi push SDK's command result (not served); the app reads nothing from it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
}
