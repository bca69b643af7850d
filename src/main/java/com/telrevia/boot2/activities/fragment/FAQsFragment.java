package com.telrevia.boot2.activities.fragment;

/**
 * The FAQ list (menu 14).
 */
public class FAQsFragment extends BaseFragment {

    public FAQsFragment() {
        // Required empty public constructor
    }
}
