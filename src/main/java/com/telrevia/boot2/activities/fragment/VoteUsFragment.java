package com.telrevia.boot2.activities.fragment;

/**
 * Voting start screen.
 */
public class VoteUsFragment extends BaseFragment {

    public VoteUsFragment() {
        // Required empty public constructor
    }
}
