// Stand-in for the ads SDK's start-up: not the real SDK; it reports ready at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.s.b_2;
import com.google.android.gms.ads.s.c_2;

public class j {
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
