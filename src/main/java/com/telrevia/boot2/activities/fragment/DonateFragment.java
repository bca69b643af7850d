package com.telrevia.boot2.activities.fragment;

/**
 * Donation accounts, opened after a login with code "5".
 */
public class DonateFragment extends BaseFragment {

    public DonateFragment() {
        // Required empty public constructor
    }
}
