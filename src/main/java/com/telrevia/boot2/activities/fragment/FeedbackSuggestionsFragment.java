package com.telrevia.boot2.activities.fragment;

/**
 * Feedback and suggestions form (menu 18). The host picks the image to attach.
 */
public class FeedbackSuggestionsFragment extends BaseFragment {

    public FeedbackSuggestionsFragment() {
        // Required empty public constructor
    }

    /**
     * Implemented by the host activity, which opens the image picker.
     */
    public interface OnFragmentInteractionListener {
        void onImageUplodInteraction();
    }
}
