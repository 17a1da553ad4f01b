/*
 * Base for the app's screens. Each screen adds itself to ScreenRegistry in onCreate and drops out
 * in onDestroy, so ScreenRegistry.current() gives the newest live screen. The host gives each
 * screen a Navigator through setNavigator. navigateBack uses it, so setNavigator must be called
 * before navigateBack. isAddedToBackStack finds a screen only when its back stack entry is named
 * with the screen's class name.
 */
package app.ui.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

public class BaseFragment extends Fragment {

    public interface Navigator {
        void openFragment(BaseFragment fragment);
        void closeFragment(BaseFragment fragment);
        void onFragmentChanged(BaseFragment current, boolean isForward);
    }

    protected Navigator navigator;

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    public boolean isBackAllowed() {
        return true;
    }

    /**
     * Matches by class name, not by instance, so another open screen of the same class also makes
     * this return true.
     */
    public boolean isAddedToBackStack() {
        FragmentManager fm = getFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if (getClass().getName().equals(fm.getBackStackEntryAt(i).getName()))
                return true;
        }
        return false;
    }

    public void navigateBack() {
        // The immediate pop changes the stack before the navigator is told, so the backward change
        // is reported with the screen now on top.
        getFragmentManager().popBackStackImmediate();
        navigator.onFragmentChanged(ScreenRegistry.current(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenRegistry.add(this);
    }

    @Override
    public void onDestroy() {
        ScreenRegistry.remove(this);
        super.onDestroy();
    }
}
