/*
 * Shows one member's name, position, biography and picture for the id and list type passed in the
 * intent. Online, FetchTeamDetailAsynk picks one of three detail calls by type and fills the views
 * from the reply. Offline with the team cache flag set, the member is read from the matching
 * stored table. Both paths end in showMember, which writes the text views and hands the picture to
 * Glide.
 */
package com.telrevia.boot2.activities;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.database.BootTeamDatabaseHelper;
import com.telrevia.boot2.activities.model.OurTeamDetailModel;
import com.telrevia.boot2.activities.model.TeamListModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.UIUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One team member's details; the team list adapters start it with the extras "TEAM_ID445" (id)
 * and "TEAM_ID446" (list type).
 */
public class TeamDetailActivity extends AppCompatActivity {

    private Toolbar mToolBar;
    private LinearLayout mMainLayout;
    private ImageView mProfileImage;
    private TextView mName, mPosition, mBiography;
    private ApiManagerImp mApiManagerImp;
    private CacheManager mCacheManager;
    private BootTeamDatabaseHelper mBootTeamDatabaseHelper;
    private String mTeamId;
    /**
     * 1 council, 2 officers, 3 team.
     */
    private Integer mType;

    void initUI() {
        mApiManagerImp = new ApiManagerImp(this);
        mCacheManager = new CacheManager(this);
        mBootTeamDatabaseHelper = new BootTeamDatabaseHelper(this);
        mMainLayout = (LinearLayout) findViewById(R.id.main_team_detail_ll);
        mProfileImage = (ImageView) findViewById(R.id.team_detail_image);
        mName = (TextView) findViewById(R.id.team_detail_name);
        mPosition = (TextView) findViewById(R.id.team_detail_position);
        mBiography = (TextView) findViewById(R.id.team_detail_biography);
        mToolBar = (Toolbar) findViewById(R.id.toolbar_team_detail);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Meet Our Team");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        initUI();
        // A missing or non-numeric id makes Integer.parseInt or Integer.valueOf throw
        // NumberFormatException, on both paths.
        mTeamId = getIntent().getStringExtra("TEAM_ID445");
        mType = getIntent().getIntExtra("TEAM_ID446", 0);

        if (UIUtils.isNetworkAvailable(this)) {
            new FetchTeamDetailAsynk().execute();
        } else if (mCacheManager.getOurTeam()) {
            // the stored copy: table 3 holds the council list, 2 the officers, 1 the team
            TeamListModel member = mType == 1 ? mBootTeamDatabaseHelper.getCandidate(Integer.parseInt(mTeamId))
                    : mType == 2 ? mBootTeamDatabaseHelper.getOffical(Integer.parseInt(mTeamId))
                    : mBootTeamDatabaseHelper.getNecBoot(Integer.parseInt(mTeamId));
            // No stored row for this id leaves the views empty and shows no message.
            if (member != null) {
                showMember(member.getFirstName(), member.getMiddleName(), member.getSurname(),
                        member.getPosition(), member.getBiography(), member.getProfileUrl());
            }
        } else {
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
        }
    }

    void showMember(String first, String middle, String surname, String position, String biography, String picture) {
        // The three name parts are joined with single spaces, first, middle, surname.
        mName.setText(first + " " + middle + " " + surname);
        mPosition.setText(position);
        mBiography.setText(biography);
        // Glide loads the picture off the main thread and sets it on the view when it is ready.
        Glide.with(this).load(picture).into(mProfileImage);
    }

    // Fetch the member from the detail path of its list
    class FetchTeamDetailAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(TeamDetailActivity.this);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Example: type 2 and id "7" give fetchOfficerDetail(7); type 0 or 3 gives
            // fetchTeamDetail.
            Integer id = Integer.valueOf(mTeamId);
            Call<OurTeamDetailModel> call = mType == 1 ? mApiManagerImp.fetchCouncilDetail(id)
                    : mType == 2 ? mApiManagerImp.fetchOfficerDetail(id) : mApiManagerImp.fetchTeamDetail(id);
            call.enqueue(new Callback<OurTeamDetailModel>() {
                @Override
                public void onResponse(Call<OurTeamDetailModel> call, Response<OurTeamDetailModel> response) {
                    // Hidden first, so the dialog closes for every reply.
                    DataManager.getInstance().hideProgressMessage();
                    OurTeamDetailModel detail = response.body();
                    // A body without an ID counts as no member. isDestroyed stops writes to the
                    // views of an activity that is already gone, and Glide.with rejects a
                    // destroyed activity.
                    if (detail != null && detail.getID() != null && !isDestroyed()) {
                        showMember(detail.getFirstName(), detail.getMiddleName(), detail.getSurname(),
                                detail.getPosition(), detail.getBiography(), detail.getProfileUrl());
                    }
                }

                @Override
                public void onFailure(Call<OurTeamDetailModel> call, Throwable t) {
                    // A failure only closes the dialog; nothing else is shown.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }
}
