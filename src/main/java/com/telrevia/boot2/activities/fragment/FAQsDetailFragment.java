package com.telrevia.boot2.activities.fragment;

import android.os.Bundle;

import com.telrevia.boot2.activities.model.FAQsItemModel;

/**
 * One question and its answer.
 * Use the {@link FAQsDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FAQsDetailFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    public FAQsDetailFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 the question.
     * @return A new instance of fragment FAQsDetailFragment.
     */
    public static FAQsDetailFragment newInstance(FAQsItemModel param1) {
        FAQsDetailFragment fragment = new FAQsDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
}
