package com.telrevia.boot2.activities.fragment;

/**
 * The elective positions open for a vote.
 */
public class PositionTabFragment extends BaseFragment {

    public PositionTabFragment() {
        // Required empty public constructor
    }
}
