// Stand-in for the support library's permission check: hands on to the platform.
package a.d.c;

import android.content.Context;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
