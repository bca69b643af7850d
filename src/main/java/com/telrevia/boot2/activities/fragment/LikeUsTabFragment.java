/*
 * Shows the like text and five social-media links from a LikeModel passed in as an argument, plus
 * a like button that works with the account and like status kept in PrefsManager. A tap with no
 * stored account hands over to LoginFragment with caller code "0"; with an account and a stored
 * status of exactly "false", DoLikeAsynk sends the like request. A successful reply stores "true",
 * so later taps only show a toast. onCreate must read the argument before onCreateView calls
 * initUI, because initUI reads mParam1 directly.
 */
package com.telrevia.boot2.activities.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.model.LikeModel;
import com.telrevia.boot2.activities.model.RestModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LikeUsTabFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LikeUsTabFragment extends Fragment {
    /**
     * Argument keys; newInstance writes only ARG_PARAM1, so the string read under ARG_PARAM2 in
     * onCreate comes back null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Model restored from the arguments in onCreate; initUI calls getBallotlikeData() on it, so it
     * must be non-null and carry ballot data.
     */
    private LikeModel mParam1;
    private String mParam2;
    private TextView mLikeText;
    private TextView mTwitterText;
    private TextView mLinkdinText;
    private TextView mFacebookText;
    private TextView mInstagramText;
    private TextView mYoutubeText;
    private Button mLikeButtton;
    /**
     * Both helpers are created in initUI and then used by the click handler and by DoLikeAsynk.
     */
    private ApiManagerImp mApiManagerImp;
    private PrefsManager mPrefsManager;




    public LikeUsTabFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment LikeUsTabFragment.
     */
    public static LikeUsTabFragment newInstance(LikeModel param1) {
        LikeUsTabFragment fragment = new LikeUsTabFragment();
        Bundle args = new Bundle();
        // Stored with putSerializable, so onCreate has to cast it back to LikeModel.
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onCreateView after onCreate has set mParam1, and before the click listener is
     * attached.
     */
    void initUI(View view) {
        mApiManagerImp = new ApiManagerImp(getContext());
        mPrefsManager = new PrefsManager(getActivity());
        mLikeButtton = (Button) view.findViewById(R.id.like_us_button);
        mTwitterText = (TextView) view.findViewById(R.id.twitter_txt);
        mLinkdinText = (TextView) view.findViewById(R.id.linkdin_txt);
        mFacebookText = (TextView) view.findViewById(R.id.facebook_txt);
        mInstagramText = (TextView) view.findViewById(R.id.instagram_txt);
        mYoutubeText = (TextView) view.findViewById(R.id.youtube_txt);
        mLikeText = (TextView) view.findViewById(R.id.like_us_text);
        // All six texts come from the same getBallotlikeData() object; each link line is a label
        // plus the raw URL, e.g. "Twitter : " followed by the twitter URL string.
        mLikeText.setText(mParam1.getBallotlikeData().getLikeContent());
        mTwitterText.setText("Twitter : " + mParam1.getBallotlikeData().getTwitterUrl());
        mLinkdinText.setText("Linkdin : " + mParam1.getBallotlikeData().getLinkedinUrl());
        mFacebookText.setText("Facebook : " + mParam1.getBallotlikeData().getFacebookUrl());
        mInstagramText.setText("Instagram : " + mParam1.getBallotlikeData().getInstagramUrl());
        mYoutubeText.setText("You tub : " + mParam1.getBallotlikeData().getYoutubeUrl());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = (LikeModel) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_like_us_tab, container, false);
        initUI(view);
        mLikeButtton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored account means no login yet, so the login screen is shown instead
                // of sending a like; caller code "0" tells LoginFragment to return here if the
                // account has already liked.
                if(mPrefsManager.getACCOUNT().isEmpty()){
                    LoginFragment fragment = LoginFragment.newInstance("0");
                    new FragmentContainerActivity();
                    // The switch only happens when the host is a FragmentContainerActivity; under
                    // any other host the tap does nothing.
                    if (getActivity() instanceof FragmentContainerActivity) {
                        ((FragmentContainerActivity)getActivity()).switchContentNotNull(fragment);
                    }
                }else {

                    // matches is a full regex match, so only the exact text "false" starts a
                    // request; "true" or any other value shows the toast.
                    if (mPrefsManager.getLikeStatus().matches("false")) {
                        new DoLikeAsynk().execute();
                    }else {
                        Toast.makeText(getActivity(), "You have already Liked", Toast.LENGTH_LONG).show();
                    }


                }
            }
        });
        return view;
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Sends one like request for the stored account and records the result in PrefsManager.
     */
    class DoLikeAsynk extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request starts; hidden by any reply or failure.
            DataManager.getInstance().showProgressMessage(getActivity());
        }
        @Override
        protected Void doInBackground(Void... voids) {
            // doInBackground only queues the Retrofit call, which returns at once; Integer.valueOf
            // needs the stored account to be a decimal number, or it throws NumberFormatException.
            Call<RestModel> restModelCall = mApiManagerImp.wantToLike(Integer.valueOf(mPrefsManager.getACCOUNT()));
            restModelCall.enqueue(new Callback<RestModel>() {
                @Override
                public void onResponse(Call<RestModel> call, Response<RestModel> response) {
                    // A null body, for example on a non-2xx status, only hides the progress, so
                    // the status stays "false" and the user can tap again.
                    RestModel restModel = response.body();
                    DataManager.getInstance().hideProgressMessage();
                    if(restModel != null){
                        // the like is counted even when the screen has gone meanwhile
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Thanks for your Like" , Toast.LENGTH_LONG).show();
                        }
                        // After this, later taps go to the "already Liked" toast branch.
                        mPrefsManager.setLikeStatus("true");


                    }
                }

                @Override
                public void onFailure(Call<RestModel> call, Throwable t) {
                    // Network or conversion failures leave the like status unchanged.
                    DataManager.getInstance().hideProgressMessage();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }
    /**
     * Calls fetchFAQList on a background thread; the call's result is not kept.
     */
    class FetchFAQsAsynk extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            mApiManagerImp.fetchFAQList();

            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);



        }

    }

}
