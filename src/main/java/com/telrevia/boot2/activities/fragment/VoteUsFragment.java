/*
 * Voting start screen: a toolbar over a two-tab pager whose first tab needs like content from the
 * server. onCreateView inflates the layout, wires views in initUI, and either starts
 * GetLikeUsAsynk or shows a no-internet snackbar. The task shows a progress message and enqueues a
 * Retrofit call; the callback hides it, stores mLikeModel and, only if the reply, its ballot data
 * and the fragment's attachment all check out, installs VotePagerAdapter, which passes mLikeModel
 * to the first page. On failure or empty data the pager keeps no adapter and the tabs stay empty.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.model.LikeModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Voting start screen.
 */
public class VoteUsFragment extends BaseFragment {

    private ApiManagerImp mApiManagerImp;
    private LikeModel mLikeModel;
    private LinearLayout mMainLayout;
    private Toolbar mToolBar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    public VoteUsFragment() {
        // Required empty public constructor
    }

    void initUI(View view) {
        // Built before the views so GetLikeUsAsynk, started right after initUI, has a client.
        mApiManagerImp = new ApiManagerImp(getContext());
        mMainLayout = (LinearLayout) view.findViewById(R.id.vote_main_layout);
        mTabLayout = (TabLayout) view.findViewById(R.id.vote_tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.vote_viewpager);
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_vote);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Vote");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back arrow hands off to the activity's back handling rather than popping this
                // fragment itself.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vote_us, container, false);
        initUI(view);
        if (isNetworkAvailable()) {
            new GetLikeUsAsynk().execute();
        } else {
            // The snackbar needs mMainLayout, so initUI must have run before this branch.
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
        }
        return view;
    }

    /**
     * The two pages: "Like us" with the fetched like content, and "Vote" with the elective positions.
     */
    class VotePagerAdapter extends FragmentPagerAdapter {

        VotePagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page reaches the resumed state; the other tab
            // is held at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // mLikeModel is non-null here because the adapter is only created after the
                // callback checks it.
                return LikeUsTabFragment.newInstance(mLikeModel);
            }
            return new PositionTabFragment();
        }

        @Override
        public int getCount() {
            // Must match getItem and getPageTitle: position 0 is the like page, every other index
            // is the vote page.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Like us" : "Vote";
        }
    }

    /**
     * Fetches the like content, then shows the tabs.
     */
    class GetLikeUsAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // enqueue returns at once, so doInBackground only schedules the call; the work
            // finishes in the callbacks, which is why progress is hidden there and not in
            // onPostExecute.
            mApiManagerImp.fetchLikeUs().enqueue(new Callback<LikeModel>() {
                @Override
                public void onResponse(Call<LikeModel> call, Response<LikeModel> response) {
                    DataManager.getInstance().hideProgressMessage();
                    mLikeModel = response.body();
                    // isAdded guards getChildFragmentManager, which throws once the fragment is
                    // detached.
                    if (mLikeModel != null && mLikeModel.getBallotlikeData() != null && isAdded()) {
                        mViewPager.setAdapter(new VotePagerAdapter(getChildFragmentManager()));
                        mTabLayout.setupWithViewPager(mViewPager);
                    }
                }

                @Override
                public void onFailure(Call<LikeModel> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
