/*
 * A screen whose whole view is a single button. Tapping it asks for the record-audio and
 * write-external-storage permissions with request code 1001. The request goes through the
 * activity, so the answer comes back there and not to this fragment.
 */
package devteam.musicrecognition.audd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.ui.fragments.BaseFragment;
import devteam.musicrecognition.R;

public class PermissionFragment extends BaseFragment {

    public static PermissionFragment newInstance() {
        return new PermissionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The button is the root view, so a click on getView() starts the request, as the test
        // does.
        Button allow = new Button(getActivity());
        allow.setText(R.string.allow);
        // Asked through the activity, so BaseActivity.onRequestPermissionsResult gets the answer.
        allow.setOnClickListener(v -> getActivity().requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1001));
        return allow;
    }
}
