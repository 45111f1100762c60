// Stand-in for the Facebook SDK (an ad and sign-in service): it records the calls and does nothing else.
package com.facebook;

public final class FacebookSdk {
    private static boolean autoInitEnabled;
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static void fullyInitialize() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
