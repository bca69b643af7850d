package com.telrevia.boot2.activities.fragment;

/**
 * What people are saying (menu 7).
 */
public class WhatPepoleSayingFragment extends BaseFragment {

    public WhatPepoleSayingFragment() {
        // Required empty public constructor
    }
}
