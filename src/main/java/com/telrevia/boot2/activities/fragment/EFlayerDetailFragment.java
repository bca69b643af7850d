package com.telrevia.boot2.activities.fragment;

import android.os.Bundle;

/**
 * One e-flyer, full size.
 * Use the {@link EFlayerDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EFlayerDetailFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    public EFlayerDetailFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 position of the e-flyer in the list.
     * @return A new instance of fragment EFlayerDetailFragment.
     */
    public static EFlayerDetailFragment newInstance(int param1) {
        EFlayerDetailFragment fragment = new EFlayerDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
}
