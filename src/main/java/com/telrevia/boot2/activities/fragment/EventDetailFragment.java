package com.telrevia.boot2.activities.fragment;

import android.os.Bundle;

import com.telrevia.boot2.activities.model.EventScheduleBean;

/**
 * One event: details, seat reservation and pass.
 * Use the {@link EventDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EventDetailFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    public EventDetailFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 the event.
     * @return A new instance of fragment EventDetailFragment.
     */
    public static EventDetailFragment newInstance(EventScheduleBean.EventDatum param1) {
        EventDetailFragment fragment = new EventDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
}
