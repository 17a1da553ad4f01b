/*
 * Has no members of its own, so it acts exactly as BaseFragment.
 */
package app.ui.fragments;

public class PopupFragment extends BaseFragment {
}
