/*
 * Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (not served here): the crash
 * reporting kit handed to io.fabric.sdk.android.Fabric.with; it reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
