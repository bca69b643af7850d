package com.telrevia.boot2.activities.fragment;

/**
 * Video and photo gallery (menu 8).
 */
public class VedioGalleryFragment extends BaseFragment {

    public VedioGalleryFragment() {
        // Required empty public constructor
    }
}
