package com.telrevia.boot2.activities.fragment;

/**
 * The party's social feeds (menu 10).
 */
public class SocialFeedFragment extends BaseFragment {

    public SocialFeedFragment() {
        // Required empty public constructor
    }
}
