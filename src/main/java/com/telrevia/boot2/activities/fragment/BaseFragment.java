package com.telrevia.boot2.activities.fragment;

import androidx.fragment.app.Fragment;

import com.telrevia.boot2.activities.utils.UIUtils;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * True when the hosting activity has a connected network; needs the fragment to be attached.
     */
    public boolean isNetworkAvailable() {
        // Reads the current network state on every call; nothing is cached here.
        return UIUtils.isNetworkAvailable(getActivity());
    }
}
