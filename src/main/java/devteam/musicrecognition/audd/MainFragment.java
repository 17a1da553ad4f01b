/*
 * A screen whose whole view is one TextView built in code, showing the app_name string. It uses no
 * layout, and newInstance only calls the no-argument constructor.
 */
package devteam.musicrecognition.audd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.fragments.BaseFragment;
import devteam.musicrecognition.R;

public class MainFragment extends BaseFragment {

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(getActivity());
        title.setText(R.string.app_name);
        return title;
    }
}
