/*
 * Shows one event, passed in as a Serializable argument, and offers two requests about it:
 * reserving a seat and getting a pass. Both buttons go through canSend, which requires a stored
 * account and a network, and without an account it opens LoginFragment in the host activity. Each
 * request runs in its own task. The task shows a progress message, enqueues the call with the
 * event number and the stored account, hides the message in either callback and toasts the
 * server's message. The answer changes nothing else on screen.
 */
package com.telrevia.boot2.activities.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.model.EventReservation;
import com.telrevia.boot2.activities.model.EventScheduleBean;
import com.telrevia.boot2.activities.model.GetPassModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One event: details, seat reservation and pass.
 * Use the {@link EventDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EventDetailFragment extends BaseFragment {
    /**
     * Bundle key of the serialized event.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Copy of the event taken from the arguments. onCreateView reads it without a null check, so
     * the fragment must be made through newInstance.
     */
    private EventScheduleBean.EventDatum mEvent;
    private ApiManagerImp mApiManagerImp;
    /**
     * The account is read from here at each press and each send, so a login made in the meantime
     * counts once the user returns.
     */
    private PrefsManager mPrefsManager;
    private LinearLayout mMainLayout;
    private Toolbar mToolBar;
    private TextView mTitle, mStartTime, mEndTime, mLocation, mDescription, mSpeakers;
    private Button mReserveSeat, mGetPass;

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
        // The event must be Serializable; keeping it in the arguments lets the system restore it
        // when it rebuilds the fragment with the empty constructor.
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEvent = (EventScheduleBean.EventDatum) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    void initUI(View view) {
        mApiManagerImp = new ApiManagerImp(getContext());
        mPrefsManager = new PrefsManager(getActivity());
        mMainLayout = (LinearLayout) view.findViewById(R.id.event_detail_layout);
        mTitle = (TextView) view.findViewById(R.id.event_title);
        mStartTime = (TextView) view.findViewById(R.id.event_start_time);
        mEndTime = (TextView) view.findViewById(R.id.event_end_time);
        mLocation = (TextView) view.findViewById(R.id.event_location);
        mDescription = (TextView) view.findViewById(R.id.event_description);
        mSpeakers = (TextView) view.findViewById(R.id.event_speakers);
        mReserveSeat = (Button) view.findViewById(R.id.reserve_seat);
        mGetPass = (Button) view.findViewById(R.id.get_pass);
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_event_detail);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Event Detail");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back pops this screen the way the system back key does.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_event_detail, container, false);
        initUI(view);

        mTitle.setText(mEvent.getTitle());
        // Fixed English prefixes; the times are shown just as the model returns them, with no
        // formatting.
        mStartTime.setText("Start :" + mEvent.getStarttime());
        mEndTime.setText("End :" + mEvent.getEndtime());
        mLocation.setText(mEvent.getLocation());
        mDescription.setText(mEvent.getDescription());
        mSpeakers.setText(mEvent.getSpeakersName());

        mReserveSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each accepted press starts its own task and its own request.
                if (canSend()) {
                    new ReserveSeatAsynk().execute();
                }
            }
        });
        mGetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canSend()) {
                    new GetPassAsynk().execute();
                }
            }
        });
        return view;
    }

    /**
     * True when an account is stored and the network is up; without an account the login screen
     * opens (code "2": it stores the login and stays, back returns here).
     */
    private boolean canSend() {
        // An empty account string counts as not logged in. This check comes before the network
        // check, so a user without an account is sent to login even when offline.
        if (mPrefsManager.getACCOUNT().isEmpty()) {
            Toast.makeText(getActivity(), R.string.login_first, Toast.LENGTH_LONG).show();
            // The login screen opens only when the host is a FragmentContainerActivity; in any
            // other host only the toast appears.
            if (getActivity() instanceof FragmentContainerActivity) {
                ((FragmentContainerActivity) getActivity()).switchContent(LoginFragment.newInstance("2"));
            }
            // The request is not sent in either refusal case, so the user must press again after
            // logging in.
            return false;
        }
        if (!isNetworkAvailable()) {
            // Anchored to this screen's main layout.
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Reserves a seat at this event for the stored account and shows the answer's message.
     */
    class ReserveSeatAsynk extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Integer.valueOf parses the event number string, which must be decimal digits or a
            // NumberFormatException is thrown; for example "42" sends 42.
            mApiManagerImp.reserveSeat(Integer.valueOf(mEvent.getEventno()), mPrefsManager.getACCOUNT()).enqueue(new Callback<EventReservation>() {
                @Override
                public void onResponse(Call<EventReservation> call, Response<EventReservation> response) {
                    DataManager.getInstance().hideProgressMessage();
                    if (response.body() != null) {
                        // The server's wording is shown as it is; a null body, as with an HTTP
                        // error status, shows nothing.
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<EventReservation> call, Throwable t) {
                    // A failure only hides the progress message and shows no toast.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }

    /**
     * Asks for the pass of the stored account (given only after a reservation) and shows the
     * answer's message.
     */
    class GetPassAsynk extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The event number is parsed the same way as for the reservation, and the pass is
            // asked for that same event and account.
            mApiManagerImp.getPass(Integer.valueOf(mEvent.getEventno()), mPrefsManager.getACCOUNT()).enqueue(new Callback<GetPassModel>() {
                @Override
                public void onResponse(Call<GetPassModel> call, Response<GetPassModel> response) {
                    DataManager.getInstance().hideProgressMessage();
                    if (response.body() != null) {
                        // Any refusal, such as no reservation, reaches the user only through this
                        // message.
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<GetPassModel> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }
}
