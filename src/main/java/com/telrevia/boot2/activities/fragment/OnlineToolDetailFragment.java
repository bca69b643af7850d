package com.telrevia.boot2.activities.fragment;

import android.os.Bundle;

/**
 * One online tool.
 * Use the {@link OnlineToolDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OnlineToolDetailFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    public OnlineToolDetailFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 position of the tool in the list.
     * @return A new instance of fragment OnlineToolDetailFragment.
     */
    public static OnlineToolDetailFragment newInstance(int param1) {
        OnlineToolDetailFragment fragment = new OnlineToolDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
}
