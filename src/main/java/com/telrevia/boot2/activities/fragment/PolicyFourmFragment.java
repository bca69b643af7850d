package com.telrevia.boot2.activities.fragment;

/**
 * The policy forum (menu 17).
 */
public class PolicyFourmFragment extends BaseFragment {

    public PolicyFourmFragment() {
        // Required empty public constructor
    }
}
