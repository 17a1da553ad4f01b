/*
 * Hosts each screen as a fragment inside one FrameLayout with id root. It picks MainFragment when
 * both the storage-write and audio-recording checks return PERMISSION_GRANTED, and
 * PermissionFragment otherwise. Fragments navigate through the Navigator callbacks implemented
 * here, which use commits that tolerate state loss. onCreate sets up the object in interstitialAd
 * and requests it again whenever its listener fires, and onResume and each fragment change call
 * c() on it when b() is true. onBackPressed routes back presses by the type and flags of the
 * fragment in root.
 */
package devteam.musicrecognition.audd;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.ui.fragments.BaseFragment;
import app.ui.fragments.PopupFragment;
import app.ui.fragments.ScreenRegistry;
import devteam.musicrecognition.R;

public class BaseActivity extends Activity implements BaseFragment.Navigator {
    /**
     * Assigned in onCreate, which onResume and onFragmentChanged rely on.
     */
    private com.google.android.gms.ads.i interstitialAd;

    private boolean hasRequiredPermissions() {
        // Both permissions must be granted; otherwise showInitialFragment opens PermissionFragment
        // instead of MainFragment.
        return a.d.c.a_2.a(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && a.d.c.a_2.a(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
    }

    public void exitScreen() {
        // Finishes the activity instead of popping a fragment.
        super.finishAfterTransition();
    }

    @Override
    public void openFragment(BaseFragment fragment) {
        try {
            UiUtils.hideKeyboard(getCurrentFocus());
            // Adds on top instead of replacing, so the previous fragment stays in root underneath,
            // and the back-stack entry is named after the fragment's class. Any exception,
            // including one from hiding the keyboard, is swallowed and the screen does not open.
            getFragmentManager().beginTransaction().add(R.id.root, fragment).addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
        } catch (Throwable ignore) {

        }
    }

    @Override
    public void onFragmentChanged(BaseFragment current, boolean isForward) {
        if (this.interstitialAd.b()) {
            this.interstitialAd.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public void showInitialFragment() {
        // Clearing root and then replacing is also how a newly granted permission swaps
        // PermissionFragment for MainFragment.
        BaseFragment currentFragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.root);
        if (currentFragment != null) {
            getFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
        }
        BaseFragment fragment = hasRequiredPermissions() ? MainFragment.newInstance() : PermissionFragment.newInstance();
        fragment.setNavigator(this);
        getFragmentManager().beginTransaction().replace(R.id.root, fragment).commitAllowingStateLoss();
    }

    @Override
    public void closeFragment(BaseFragment fragment) {
        try {
            UiUtils.hideKeyboard(getCurrentFocus());
            fragment.setNavigator(this);
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        } catch (Throwable ignore) {

        }
    }

    @Override
    public void onBackPressed() {
        BaseFragment currentFragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.root);
        // With an empty back stack or MainFragment in root, back finishes the activity even if
        // other fragments sit below.
        if (getFragmentManager().getBackStackEntryCount() == 0 || (currentFragment instanceof MainFragment)) {
            exitScreen();
        } else if (currentFragment instanceof PopupFragment) {
            currentFragment.navigateBack();
        } else if (currentFragment.isBackAllowed()) {
            // When isBackAllowed is false the press is ignored. A fragment that was not added to
            // the back stack has no entry to pop, so back closes the activity.
            if (!currentFragment.isAddedToBackStack() || getFragmentManager().getBackStackEntryCount() == 0) {
                exitScreen();
            } else {
                currentFragment.navigateBack();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // onCreate runs the same helper with null; this handles configuration changes that do not
        // recreate the activity.
        UiUtils.applyConfiguration(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The completion callback is empty, so nothing here waits for initialization.
        com.google.android.gms.ads.j.a(this, new com.google.android.gms.ads.s.c_2() {
            @Override
            public void a(com.google.android.gms.ads.s.b_2 initializationStatus) {
            }
        });

        this.interstitialAd = new com.google.android.gms.ads.i(this);
        this.interstitialAd.a("ca-app-pub-3940256099942544/1033173712");
        this.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());

        // The listener builds a fresh request the same way as the first, so the object is
        // requested again each time this callback fires.
        this.interstitialAd.a(new com.google.android.gms.ads.b_2() {
            @Override
            public void a() {
                BaseActivity.this.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
            }
        });

        // Window features and the theme must be set before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Theme_Default);
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        UiUtils.applyConfiguration(this, null);
        // A resource id of 0 means the dimension was not found; in that case, or on older
        // versions, statusBarHeight keeps its previous value.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                UiUtils.statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
        // Built in code and given R.id.root so every fragment transaction here finds it, which is
        // why showInitialFragment must come after setContentView.
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.root);
        setContentView(root);
        showInitialFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenRegistry.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked; a denial leaves the current screen with a toast.
        if (requestCode == 1001) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "For the application to work, you need to allow access", Toast.LENGTH_SHORT).show();
            } else {
                // For example, grantResults {GRANTED, DENIED} still reaches here, but
                // hasRequiredPermissions checks both permissions again and shows
                // PermissionFragment.
                showInitialFragment();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate issues its request.
        if (this.interstitialAd.b()) {
            this.interstitialAd.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
