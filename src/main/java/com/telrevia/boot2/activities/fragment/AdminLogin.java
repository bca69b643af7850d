package com.telrevia.boot2.activities.fragment;

/**
 * Vote login for the registered admin devices (menu 3).
 */
public class AdminLogin extends BaseFragment {

    public AdminLogin() {
        // Required empty public constructor
    }
}
