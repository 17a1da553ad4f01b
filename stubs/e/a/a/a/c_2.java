// Stand-in for the crash reporting SDK's start-up: not the real SDK; it does nothing.
package e.a.a.a;

import android.content.Context;

public class c_2 {
    public static void a(Context context, com.crashlytics.android.a_2 kit) {
    }
}
