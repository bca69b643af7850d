package com.telrevia.boot2.activities.fragment;

import android.os.Bundle;

/**
 * One policy forum topic and its comments.
 * Use the {@link PolicyFourmDetail#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PolicyFourmDetail extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    public PolicyFourmDetail() {
        // Required empty public constructor
    }

    /**
     * @param param1 position of the topic in the list.
     * @return A new instance of fragment PolicyFourmDetail.
     */
    public static PolicyFourmDetail newInstance(int param1) {
        PolicyFourmDetail fragment = new PolicyFourmDetail();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
}
