/*
 * Lists policy entries in a vertical recycler, taking them from the backend when the device is
 * online and from the manifesto table otherwise. When online, an AsyncTask shows the shared
 * progress dialog and queues a Retrofit fetch. A reply with a non-null body and list sets the
 * cache flag, replaces every table row with the fetched ones, and shows that same list. When
 * offline, the table is read only if that flag was set by an earlier successful fetch; otherwise a
 * snackbar reports no connection.
 */
package com.telrevia.boot2.activities.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.adapter.PolicyFourmAdapter;
import com.telrevia.boot2.activities.database.ManifestoDatabaseHelper;
import com.telrevia.boot2.activities.model.OurPolicyModel;
import com.telrevia.boot2.activities.model.PolicyModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.DataManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The policy forum (menu 17): the policies by heading, online from the backend, offline from the
 * manifesto table once the policy-forum flag is set.
 */
public class PolicyFourmFragment extends BaseFragment {

    private RecyclerView mFourmRecycler;
    private LinearLayout mMainLayout;
    private Toolbar mToolBar;
    /**
     * Body of the latest reply; it is overwritten on each response and may be null when the reply
     * had no body.
     */
    private OurPolicyModel mPolicyModel;
    private PolicyFourmAdapter mAdapter;
    private ApiManagerImp mApiManagerImp;
    /**
     * Holds the flag meaning the manifesto table was filled by an earlier successful fetch; it
     * gates the offline branch in onCreateView.
     */
    private CacheManager mCacheManager;
    private ManifestoDatabaseHelper mManifestoDatabaseHelper;

    public PolicyFourmFragment() {
        // Required empty public constructor
    }

    /**
     * Must run before the branch in onCreateView, which reads mCacheManager and
     * mManifestoDatabaseHelper created here.
     */
    void initUI(View rootView) {
        mCacheManager = new CacheManager(getActivity());
        mManifestoDatabaseHelper = new ManifestoDatabaseHelper(getActivity());
        mApiManagerImp = new ApiManagerImp(getContext());
        mMainLayout = rootView.findViewById(R.id.main_policy_fourm_ll);
        mFourmRecycler = rootView.findViewById(R.id.policy_fourm_recycler);
        mToolBar = rootView.findViewById(R.id.toolbar_policy_fourm);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Policy Forum");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the whole host activity rather than popping this
                // fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_policy_fourm, container, false);
        initUI(rootview);
        // Three-way choice: online always fetches, even when cached rows exist; offline with the
        // flag set shows stored rows; offline without the flag shows only the snackbar and leaves
        // the list empty.
        if (isNetworkAvailable()) {
            new GetPolicyFourmAsynk().execute();
        } else if (mCacheManager.getPolicyFourm()) {
            showContent(mManifestoDatabaseHelper.getAllManifesto());
        } else {
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
        }
        return rootview;
    }

    // rows in table order, the order PolicyFourmDetail reads them by position
    private void showContent(ArrayList<PolicyModel> policyData) {
        // Each call builds a new adapter and layout manager, so showing data a second time
        // replaces the list instead of appending to it.
        mAdapter = new PolicyFourmAdapter(getActivity(), policyData);
        mFourmRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mFourmRecycler.setAdapter(mAdapter);
    }

    //AsyncTask to fetch the policies, store them and list them
    class GetPolicyFourmAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the call is queued; both callbacks hide the dialog, so
            // it is hidden whether the call succeeds or fails.
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // enqueue returns at once, so doInBackground ends right after queuing; the callback
            // below does all the storing and display.
            mApiManagerImp.fetchPolicy().enqueue(new Callback<OurPolicyModel>() {
                @Override
                public void onResponse(Call<OurPolicyModel> call, Response<OurPolicyModel> response) {
                    // Hidden before the body check, so a null body or null list still clears the
                    // dialog.
                    DataManager.getInstance().hideProgressMessage();
                    mPolicyModel = response.body();
                    // A null body or null list leaves the flag, the table and the screen
                    // unchanged.
                    if (mPolicyModel != null && mPolicyModel.getPolicyData() != null) {
                        mCacheManager.setPolicyFourm(true);
                        // Cleared before inserting so the table holds only this reply: 3 fetched
                        // rows after 5 stored leave 3, not 8.
                        mManifestoDatabaseHelper.clearManifesto();
                        for (int i = 0; i < mPolicyModel.getPolicyData().size(); i++) {
                            mManifestoDatabaseHelper.addPolicy(mPolicyModel.getPolicyData().get(i));
                        }
                        // The list shown is the one just stored, in the same order, so on-screen
                        // positions match the table rows.
                        showContent((ArrayList<PolicyModel>) mPolicyModel.getPolicyData());
                    }
                }

                @Override
                public void onFailure(Call<OurPolicyModel> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }
}
