/*
 * Holds process-wide state that onCreate fills in once: the application context, a Handler on the
 * main looper, and the package name, version and language. The static helpers post or remove
 * Runnables through that Handler, so they need onCreate to have run first, because mainHandler is
 * null until then.
 */
package devteam.musicrecognition.audd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

public class Application extends android.app.Application {

    @SuppressLint("StaticFieldLeak")
    public static volatile Context appContext;

    public static volatile Handler mainHandler;

    public static String versionName = "unknown";
    public static String packageName = "unknown";
    public static int versionCode = -1;
    public static String language = "en";

    /** Removes the specified message from the main thread message queue. */
    public static void removeFromMainThread(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void postToMainThread(Runnable runnable, long delay) {
        // A zero delay uses post instead of postDelayed; either way the runnable queues behind
        // messages already waiting.
        if(delay == 0)
            Application.mainHandler.post(runnable);
        else
            Application.mainHandler.postDelayed(runnable, delay);
    }

    /** Submits a task to run on the main thread. */
    public static void post(Runnable r) {
        postToMainThread(r, 0);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        e.a.a.a.c_2.a(this, new com.crashlytics.android.a_2());
        c.a.f.b.a.b_2.a(this);

        // If the user.language property is absent, language becomes null instead of keeping "en".
        language = System.getProperty("user.language");
        appContext = this.getApplicationContext();
        mainHandler = new Handler(appContext.getMainLooper());

        // Any failure is swallowed, and fields not yet assigned keep their defaults. For example,
        // if getPackageInfo throws, packageName is set but versionName stays "unknown" and
        // versionCode stays -1.
        try {
            packageName = getPackageName();
            PackageInfo pinfo = getPackageManager().getPackageInfo(packageName, 0);
            versionName = pinfo.versionName;
            versionCode = pinfo.versionCode;
        } catch (Throwable ignore) {
        }
    }
}
