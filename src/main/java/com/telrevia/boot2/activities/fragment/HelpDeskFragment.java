package com.telrevia.boot2.activities.fragment;

/**
 * Help desk request form (menu 20).
 */
public class HelpDeskFragment extends BaseFragment {

    public HelpDeskFragment() {
        // Required empty public constructor
    }
}
