/*
 * Shows the election positions for the local government code stored in PrefsManager. onCreateView
 * inflates the layout, sets up the API client, preferences and a vertical recycler, then starts an
 * AsyncTask that queues the Retrofit position request. The adapter is attached only when the reply
 * has a body and a non-null response and the host is a FragmentContainerActivity. There is no
 * progress dialog and no error message; in every other case the list stays empty.
 */
package com.telrevia.boot2.activities.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.adapter.PositionRecyclerAdapter;
import com.telrevia.boot2.activities.model.ElectionPositionModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.PrefsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The elective positions open for a vote.
 */
public class PositionTabFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private ApiManagerImp mApiManagerImp;
    private PrefsManager mPrefsManager;
    private ElectionPositionModel mElectionPositionModel;
    private PositionRecyclerAdapter mAdapter;

    public PositionTabFragment() {
        // Required empty public constructor
    }

    void initUI(View view) {
        mApiManagerImp = new ApiManagerImp(getContext());
        mPrefsManager = new PrefsManager(getActivity());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.position_recycler);
        // The layout manager is set here so the recycler is ready when the adapter arrives later
        // from the callback.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_position_tab, container, false);
        initUI(view);
        // The fetch runs every time the view is created, with no network check.
        new GetPositionAsynk().execute();
        return view;
    }

    /**
     * Fetches the elections of the voter's local government (stored at the vote login).
     */
    class GetPositionAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // The code sent is the one UserLogin.setLoginData stored from the login reply.
            mApiManagerImp.getPositionList(mPrefsManager.getLocalGov()).enqueue(new Callback<ElectionPositionModel>() {
                @Override
                public void onResponse(Call<ElectionPositionModel> call, Response<ElectionPositionModel> response) {
                    mElectionPositionModel = response.body();
                    if (mElectionPositionModel != null && mElectionPositionModel.getResponse() != null
                            && getActivity() instanceof FragmentContainerActivity) {
                        // The host activity is passed twice, as a context and as the container
                        // type, along with this fragment, so the adapter can reach all three.
                        mAdapter = new PositionRecyclerAdapter(getActivity(), (FragmentContainerActivity) getActivity(),
                                mElectionPositionModel, PositionTabFragment.this);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                }

                // A failed call is ignored and the list stays empty.
                @Override
                public void onFailure(Call<ElectionPositionModel> call, Throwable t) {

                }
            });
            return null;
        }
    }
}
