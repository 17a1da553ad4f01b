// Stand-in for the crash reporting kit.
package com.crashlytics.android;

public class a_2 {
}
