package com.telrevia.boot2.activities.fragment;

/**
 * Manifesto videos (menu 2).
 */
public class OurPolicyInVedioFragment extends BaseFragment {

    public OurPolicyInVedioFragment() {
        // Required empty public constructor
    }
}
