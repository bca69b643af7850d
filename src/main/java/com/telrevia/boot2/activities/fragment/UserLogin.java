package com.telrevia.boot2.activities.fragment;

/**
 * Vote login for members (menu 3).
 */
public class UserLogin extends BaseFragment {

    public UserLogin() {
        // Required empty public constructor
    }
}
