// Stand-in for Crashlytics: the crash-reporting kit handed to Fabric at start; it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
