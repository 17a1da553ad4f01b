// Stand-in for an outside library's start-up call: it does nothing.
package c.a.f.b.a;

import android.app.Application;

public class b_2 {
    public static void a(Application application) {
    }
}
