package com.telrevia.boot2.activities.fragment;

import android.os.Bundle;

/**
 * The candidates of one election.
 * Use the {@link CandidateListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CandidateListFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    public CandidateListFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 the election number.
     * @return A new instance of fragment CandidateListFragment.
     */
    public static CandidateListFragment newInstance(String param1) {
        CandidateListFragment fragment = new CandidateListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
}
