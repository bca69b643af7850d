package com.telrevia.boot2.activities.fragment;

/**
 * Donate and finance choice (menu 9).
 */
public class DonateFinanceFragment extends BaseFragment {

    public DonateFinanceFragment() {
        // Required empty public constructor
    }
}
