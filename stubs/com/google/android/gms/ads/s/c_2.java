// Stand-in for the ads SDK's start-up listener.
package com.google.android.gms.ads.s;

public interface c_2 {
    void a(b_2 initializationStatus);
}
