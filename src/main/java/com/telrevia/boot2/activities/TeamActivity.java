/*
 * Shows the team in three tabs, each a MeetOurTeamFragment built from one shared OurTeamModel.
 * Online, FetchTeamAsynk loads the model, rewrites the three stored tables, sets the cache flag
 * and builds the tabs. Offline with that flag set, the model is filled from those tables instead.
 * Building the tabs selects the first one, and every tab selection replaces the fragment with a
 * list type of position plus one, while the search box filters the list held by the fragment's
 * static adapter.
 */
package com.telrevia.boot2.activities;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.database.BootTeamDatabaseHelper;
import com.telrevia.boot2.activities.fragment.MeetOurTeamFragment;
import com.telrevia.boot2.activities.model.OurTeamModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.UIUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Meet our team (menu 1): hosts the team lists of MeetOurTeamFragment.
 */
public class TeamActivity extends AppCompatActivity {

    private Toolbar mToolBar;
    private SearchView mSearchview;
    private TabLayout mTabLayout;
    private LinearLayout mMainLayout;
    private ApiManagerImp mApiManagerImp;
    private CacheManager mCacheManager;
    private BootTeamDatabaseHelper mBootTeamDatabaseHelper;
    /**
     * Starts empty and is replaced whole by the fetched reply; a fragment made before the fetch
     * would read this empty model.
     */
    private OurTeamModel mOurTeamModel = new OurTeamModel();

    /**
     * Needs setContentView first, since every view comes from findViewById on the inflated layout.
     */
    void initUI() {
        mApiManagerImp = new ApiManagerImp(this);
        mCacheManager = new CacheManager(this);
        mBootTeamDatabaseHelper = new BootTeamDatabaseHelper(this);
        mMainLayout = (LinearLayout) findViewById(R.id.main_team_ll);
        mTabLayout = (TabLayout) findViewById(R.id.team_tabs);
        mSearchview = (SearchView) findViewById(R.id.search_view_team);
        mToolBar = (Toolbar) findViewById(R.id.toolbar_team);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Meet Our Team");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // tab 1 council, 2 officers, 3 team, as MeetOurTeamFragment reads them
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // the old list gets its full rows back before the next one shows
                mSearchview.setQuery("", false);
                // Example: Officers is position 1, so the fragment gets type 2. A new fragment is
                // made on each selection, built from the model as it is at that moment.
                getSupportFragmentManager().beginTransaction().replace(R.id.team_container,
                        MeetOurTeamFragment.newInstance(mOurTeamModel, tab.getPosition() + 1)).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // filters the shown list by first name
        mSearchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter is a static field set by the fragment; it is null until a list has
                // been shown, so typing before then does nothing.
                if (MeetOurTeamFragment.mAdapter != null) {
                    MeetOurTeamFragment.mAdapter.filter(newText);
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        initUI();

        // Online, the stored copy is not read at all; the fetch alone fills the tabs.
        if (UIUtils.isNetworkAvailable(this)) {
            new FetchTeamAsynk().execute();
        } else if (mCacheManager.getOurTeam()) {
            // each list from the table CacheLoader stored it in: 1 ourteam_data, 2 officers, 3 Candidate_data
            mOurTeamModel.setOurteamData(mBootTeamDatabaseHelper.getAllNec());
            mOurTeamModel.setOfficersModel(mBootTeamDatabaseHelper.getAllOfficials());
            mOurTeamModel.setCouncilData(mBootTeamDatabaseHelper.getAllCanddidate());
            showTabs();
        } else {
            // With neither a network nor a stored copy, no tabs are built and only the message
            // shows.
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
        }
    }

    // the first tab added is selected, which shows its list
    void showTabs() {
        // Clearing first keeps a second call from adding a second set of three tabs, and makes the
        // new first tab a fresh selection that shows its list.
        mTabLayout.removeAllTabs();
        mTabLayout.addTab(mTabLayout.newTab().setText("Council"));
        mTabLayout.addTab(mTabLayout.newTab().setText("Officers"));
        mTabLayout.addTab(mTabLayout.newTab().setText("Team"));
    }

    // Fetch the team lists and store them for offline use
    class FetchTeamAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(TeamActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mApiManagerImp.fetchTeamList().enqueue(new Callback<OurTeamModel>() {
                @Override
                public void onResponse(Call<OurTeamModel> call, Response<OurTeamModel> response) {
                    // Hidden before the checks, so the dialog closes on every reply, including one
                    // with a null body.
                    DataManager.getInstance().hideProgressMessage();
                    // body() is null for a non-2xx reply; isFinishing skips all the writes once
                    // the user has left.
                    if (response.body() != null && !isFinishing()) {
                        mOurTeamModel = response.body();
                        // same table numbering as CacheLoader.loadTeam
                        mBootTeamDatabaseHelper.clearNec();
                        mBootTeamDatabaseHelper.clearOfficals();
                        mBootTeamDatabaseHelper.clearCandidates();
                        for (int i = 0; i < mOurTeamModel.getOurteamData().size(); i++) {
                            mBootTeamDatabaseHelper.addMember(mOurTeamModel.getOurteamData().get(i), 1);
                        }
                        for (int i = 0; i < mOurTeamModel.getOfficersModel().size(); i++) {
                            mBootTeamDatabaseHelper.addMember(mOurTeamModel.getOfficersModel().get(i), 2);
                        }
                        for (int i = 0; i < mOurTeamModel.getCouncilData().size(); i++) {
                            mBootTeamDatabaseHelper.addMember(mOurTeamModel.getCouncilData().get(i), 3);
                        }
                        // The flag is set only after every insert, so the offline path reads the
                        // tables only after a complete write.
                        mCacheManager.setOurTeam(true);
                        // Called after mOurTeamModel is replaced, so the fragments built on
                        // selection get the new lists.
                        showTabs();
                    }
                }

                @Override
                public void onFailure(Call<OurTeamModel> call, Throwable t) {
                    // A failed call leaves no tabs and shows no message.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }
}
