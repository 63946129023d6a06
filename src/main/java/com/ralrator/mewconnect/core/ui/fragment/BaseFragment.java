package com.ralrator.mewconnect.core.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrator.mewconnect.feature.main.activity.MainActivity;

/**
 * A screen of the wallet module, shown in MainActivity's container; navigation goes through it.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The screen's layout; 0 for a screen without a view of its own.
     */
    protected int layoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutId() == 0 ? null : inflater.inflate(layoutId(), container, false);
    }

    /**
     * The screen's view; only while it has one.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    /**
     * True when the screen handled Back itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Goes back to the previous screen, or leaves the module from its first one.
     */
    protected void close() {
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void addFragment(Fragment fragment) {
        ((MainActivity) requireActivity()).addFragment(fragment);
    }

    protected void replaceFragment(Fragment fragment) {
        ((MainActivity) requireActivity()).replaceFragment(fragment);
    }

    protected void addOrReplaceFragment(Fragment fragment, String tag) {
        ((MainActivity) requireActivity()).addOrReplaceFragment(fragment, tag);
    }
}
