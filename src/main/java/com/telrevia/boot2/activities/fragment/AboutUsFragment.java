package com.telrevia.boot2.activities.fragment;

/**
 * About us: the party's story and philosophy (menu 6).
 */
public class AboutUsFragment extends BaseFragment {

    public AboutUsFragment() {
        // Required empty public constructor
    }
}
