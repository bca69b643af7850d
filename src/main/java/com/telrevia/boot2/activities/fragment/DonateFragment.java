/*
 * Shows the donation accounts in a list, taken from the network when online and from a local copy
 * otherwise. onCreateView picks one of three paths. Online it starts FetchDonateAsynk, whose
 * callback shows the answer, publishes it through DataManager, sets the cache flag and rewrites
 * the database copy. Offline with the flag set it reads that copy, and with neither it shows a
 * no-internet snackbar. The CacheManager flag and the DonateDBHelper table are meant to change
 * together.
 */
package com.telrevia.boot2.activities.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.adapter.DonateRecycleAdapter;
import com.telrevia.boot2.activities.database.DonateDBHelper;
import com.telrevia.boot2.activities.model.DonateModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.DataManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Donation accounts, opened after a login with code "5".
 */
public class DonateFragment extends BaseFragment {

    private RecyclerView mRecyclerview;
    private LinearLayout mMainLayout;
    private ApiManagerImp mApiManagerImp;
    private DonateDBHelper mDonateDBHelper;
    private CacheManager mCacheManager;
    /**
     * Replaced, not filled, by each load; the adapter and DataManager are given this same list
     * object.
     */
    private ArrayList<DonateModel> modelArrayList = new ArrayList<>();

    public DonateFragment() {
        // Required empty public constructor
    }

    void initUI(View view) {
        mApiManagerImp = new ApiManagerImp(getContext());
        mDonateDBHelper = new DonateDBHelper(getActivity());
        // All helpers are built before onCreateView checks the network, because the offline branch
        // reads mCacheManager and mDonateDBHelper.
        mCacheManager = new CacheManager(getActivity());
        mMainLayout = (LinearLayout) view.findViewById(R.id.donate_main_layout);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.donate_recycler);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_donate, container, false);
        initUI(view);

        if (isNetworkAvailable()) {
            new FetchDonateAsynk().execute();
        } else if (mCacheManager.getDontate()) {
            // The flag is set only by a successful fetch, so on a first start without network this
            // branch is skipped and the empty table is never read.
            modelArrayList = mDonateDBHelper.getAllDonateData();
            DataManager.getInstance().setDonateModelArrayList(modelArrayList);
            mRecyclerview.setAdapter(new DonateRecycleAdapter(mRecyclerview, modelArrayList, 1));
        } else {
            // The snackbar is anchored to the main layout found in initUI.
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
        }
        return view;
    }

    // Fetch the accounts, show them with their donate instructions and store them
    class FetchDonateAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {
            mApiManagerImp.fetchDonateList().enqueue(new Callback<List<DonateModel>>() {
                @Override
                public void onResponse(Call<List<DonateModel>> call, Response<List<DonateModel>> response) {
                    DataManager.getInstance().hideProgressMessage();
                    if (response.body() != null) {
                        // The cast holds only while the response converter builds an ArrayList;
                        // any other List implementation would throw ClassCastException here.
                        modelArrayList = (ArrayList<DonateModel>) response.body();
                        DataManager.getInstance().setDonateModelArrayList(modelArrayList);
                        mRecyclerview.setAdapter(new DonateRecycleAdapter(mRecyclerview, modelArrayList, 1));
                        mCacheManager.setDonate(true);
                        // Old rows are cleared before the new ones are added, so the stored copy
                        // matches exactly this answer; an empty answer leaves an empty table with
                        // the flag still true.
                        mDonateDBHelper.clearDonate();
                        for (int i = 0; i < modelArrayList.size(); i++) {
                            mDonateDBHelper.addDonateData(modelArrayList.get(i));
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<DonateModel>> call, Throwable t) {
                    // On failure the list keeps no adapter and the stored copy is not used in its
                    // place.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }
}
