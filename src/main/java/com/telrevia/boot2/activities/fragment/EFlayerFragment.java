package com.telrevia.boot2.activities.fragment;

/**
 * The e-flyers grid (menu 15).
 */
public class EFlayerFragment extends BaseFragment {

    public EFlayerFragment() {
        // Required empty public constructor
    }
}
