// Stand-in for the ads SDK's ad listener: a() hears that an ad was closed.
package com.google.android.gms.ads;

public interface b_2 {
    void a();
}
