/*
 * Static helpers for views and activities: one hides the soft keyboard for a view's window, and
 * one forces Application.language onto an activity's resources.
 */
package devteam.musicrecognition.audd;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class UiUtils {
    public static int statusBarHeight;

    public static void hideKeyboard(View view) {
        if (view == null)
            return;
        view.getContext().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void applyConfiguration(Activity activity, Configuration newConfig) {
        // With no language chosen, the resources keep the system locale.
        if (Application.language == null)
            return;
        Resources res = activity.getResources();
        // Works on a copy, so the caller's configuration is left unchanged; if it is null, the
        // current resources configuration is copied instead. With language "de", the resources
        // then report "de" as the locale language.
        Configuration config = new Configuration(newConfig != null ? newConfig : res.getConfiguration());
        config.setLocale(new Locale(Application.language));
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
