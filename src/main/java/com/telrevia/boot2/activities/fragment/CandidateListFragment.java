/*
 * Shows the candidates of one election in a vertical list. newInstance stores the election number
 * in the arguments, onCreate reads it back, and onCreateView builds the toolbar and list and then
 * starts GetCandidateAsynk. That task shows a progress message and enqueues the candidate request.
 * Its callback hides the message and, when the body has a candidate list and the host is a
 * FragmentContainerActivity, gives the model to a new CandidateListAdapter. Until then the list
 * has no adapter and shows nothing.
 */
package com.telrevia.boot2.activities.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.adapter.CandidateListAdapter;
import com.telrevia.boot2.activities.model.CandidateListModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The candidates of one election.
 * Use the {@link CandidateListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CandidateListFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the election number and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Null when the fragment was made without arguments, and it is then passed to the request as
     * it is.
     */
    private String mElectionNo;
    private RecyclerView mRecyclerView;
    private Toolbar mToolBar;
    private ApiManagerImp mApiManagerImp;
    /**
     * Body of the last answer, replaced on each response; null when the response had no body.
     */
    private CandidateListModel mCandidateListModel;
    private CandidateListAdapter mAdapter;

    public CandidateListFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 the election number.
     * @return A new instance of fragment CandidateListFragment.
     */
    public static CandidateListFragment newInstance(String param1) {
        CandidateListFragment fragment = new CandidateListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        // The number goes into the arguments rather than a constructor, because the system
        // rebuilds fragments with the empty constructor and restores only the arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mElectionNo = getArguments().getString(ARG_PARAM1);
        }
    }

    void initUI(View view) {
        // The task started in onCreateView uses this client, so initUI must run before the task is
        // executed.
        mApiManagerImp = new ApiManagerImp(getContext());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.candidate_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_candidate);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Candidates");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back pops this screen the way the system back key does, returning to what the
                // activity showed before.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_candidate_list, container, false);
        initUI(view);
        // Started each time the view is created, so a recreated view fetches the list again.
        new GetCandidateAsynk().execute();
        return view;
    }

    /**
     * Fetches the ballot of mElectionNo into CandidateListAdapter.
     */
    class GetCandidateAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each callback below hides this message first, so it clears on success and on failure
            // alike.
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // enqueue returns at once, so doInBackground ends before the answer arrives, and the
            // real work happens in the callback.
            mApiManagerImp.fetchCandidateList(mElectionNo).enqueue(new Callback<CandidateListModel>() {
                @Override
                public void onResponse(Call<CandidateListModel> call, Response<CandidateListModel> response) {
                    // Hidden before any check, so the message goes away even when no list is
                    // shown.
                    DataManager.getInstance().hideProgressMessage();
                    mCandidateListModel = response.body();
                    // instanceof is false for a null activity, so an answer that arrives after the
                    // fragment was detached sets no adapter.
                    if (mCandidateListModel != null && mCandidateListModel.getCandidateList() != null
                            && getActivity() instanceof FragmentContainerActivity) {
                        // The host activity is passed twice, once as a context and once as
                        // FragmentContainerActivity, together with this fragment.
                        mAdapter = new CandidateListAdapter(getActivity(), mCandidateListModel,
                                (FragmentContainerActivity) getActivity(), CandidateListFragment.this);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                }

                @Override
                public void onFailure(Call<CandidateListModel> call, Throwable t) {
                    // Nothing else happens on failure: the list stays empty and no message is
                    // shown.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }
}
