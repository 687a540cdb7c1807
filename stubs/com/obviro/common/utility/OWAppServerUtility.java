package com.obviro.common.utility;

/**
 * Stand-in for the host platform's helper that tells whether code runs on the application
 * server: here, when the system property com.obviro.appserver is true.
 */
public class OWAppServerUtility {

    public static boolean isApplicationServer() {
        return Boolean.getBoolean("com.obviro.appserver");
    }
}
