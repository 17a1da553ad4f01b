/*
 * Robolectric tests for BaseActivity, run through a controller that has already been created,
 * started and resumed. They cover Application's values and main-thread posting, the permission
 * screen flow, opening and closing screens with back presses, the interstitial shown on screen
 * changes, and applying a language on a configuration change. The helpers shown() and open() first
 * run pending fragment transactions, so each check sees the fragment now in R.id.root.
 * ScreenRegistry is static and is shared by every activity.
 */
package devteam.musicrecognition.audd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Looper;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.i;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ui.fragments.BaseFragment;
import app.ui.fragments.PopupFragment;
import app.ui.fragments.ScreenRegistry;
import devteam.musicrecognition.R;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Refuses back navigation, which lets a test check that a back press leaves it on screen.
     */
    public static class StayFragment extends BaseFragment {
        @Override
        public boolean isBackAllowed() {
            return false;
        }
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity.
     */
    ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
    BaseActivity activity = controller.get();

    Fragment shown() {
        // Commits are asynchronous; without this, findFragmentById could return the screen that
        // was shown before.
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.root);
    }

    BaseFragment open(BaseFragment screen) {
        // The activity serves as the navigator, so the screen can report its own back navigation.
        screen.setNavigator(activity);
        activity.openFragment(screen);
        shown();
        return screen;
    }

    @Test
    public void appStartAndMainThread() {
        assertSame(activity.getApplicationContext(), Application.appContext);
        assertEquals("devteam.musicrecognition 1.0 1", Application.packageName + " " + Application.versionName + " " + Application.versionCode);

        StringBuilder ran = new StringBuilder();
        // post runs on the next idle. The 100 ms task waits until the clock moves on, and the
        // removed task never runs.
        Application.post(() -> ran.append("now "));
        Application.postToMainThread(() -> ran.append("later"), 100);
        Runnable removed = () -> ran.append("removed");
        Application.postToMainThread(removed, 100);
        Application.removeFromMainThread(removed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("now ", ran.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("now later", ran.toString());
    }

    @Test
    public void permissionsAskedThenDeniedThenGranted() {
        // The first screen after setup is the permission button, and clicking it records a
        // request.
        shown().getView().performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        // -1 means denied: a toast is expected and the permission screen stays.
        activity.onRequestPermissionsResult(1001, asked, new int[]{-1, -1});
        assertEquals("For the application to work, you need to allow access", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof PermissionFragment);

        // Once the permissions are granted and 0 (granted) is passed back, MainFragment is
        // expected; back from it is expected to finish the activity.
        shadowOf(activity.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, new int[]{0, 0});
        assertTrue(shown() instanceof MainFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screensOpenCloseAndGoBack() {
        Fragment under = shown();
        assertSame(open(new BaseFragment()), shown());
        // Entries are named with the class name, which is the key isAddedToBackStack looks for.
        assertEquals(BaseFragment.class.getName(), activity.getFragmentManager().getBackStackEntryAt(0).getName());
        activity.onBackPressed();
        assertSame(under, shown());

        BaseFragment stay = open(new StayFragment());
        activity.onBackPressed();
        assertSame(stay, shown());
        activity.closeFragment(stay);
        assertSame(under, shown());

        open(new PopupFragment());
        activity.onBackPressed();
        assertSame(under, shown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShowsWhenLoadedAndLoadsTheNext() throws Exception {
        // The field is private, so reflection reads it.
        java.lang.reflect.Field field = BaseActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        i ad = (i) field.get(activity);
        // b() returns the loaded flag, which shows an ad was requested during setup.
        assertTrue(ad.b());
        int[] closed = {0};
        // c() clears the flag and then calls this listener, so the counter counts each close.
        ad.a(() -> closed[0]++);
        controller.pause().resume();
        activity.onFragmentChanged(null, true);
        assertEquals(1, closed[0]);
        // a(request) sets the loaded flag again, so the next screen change can show another ad.
        ad.a(new d_2.a_2().a());
        activity.onFragmentChanged(null, true);
        assertEquals(2, closed[0]);
    }

    @Test
    public void configurationAppliesLanguageAndDestroyForgetsScreens() {
        // Before a language is set, the resources keep the JVM default language.
        assertEquals(System.getProperty("user.language"), activity.getResources().getConfiguration().locale.getLanguage());
        Application.language = "de";
        activity.onConfigurationChanged(new Configuration());
        assertEquals("de", activity.getResources().getConfiguration().locale.getLanguage());

        // The registry is expected to be empty after the first activity is destroyed, even though
        // a second activity was set up.
        Robolectric.buildActivity(BaseActivity.class).setup();
        controller.destroy();
        assertNull(ScreenRegistry.current());
    }
}
