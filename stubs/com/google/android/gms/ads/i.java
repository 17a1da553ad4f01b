// Stand-in for the ads SDK's interstitial ad: not the real SDK; a request loads at once and
// showing closes at once, with no network and nothing drawn.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    private boolean loaded;
    private b_2 listener;

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(d_2 request) {
        loaded = true;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        loaded = false;
        if (listener != null)
            listener.a();
    }
}
