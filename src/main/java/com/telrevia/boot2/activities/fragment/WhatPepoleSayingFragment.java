/*
 * Lists comments from the server and lets a signed-in user post one. onCreateView wires views,
 * loads the list with GetCommentAsynk when online, and sets the post handler, which checks in
 * order for empty text, a missing stored account (switching to the login screen when hosted by
 * FragmentContainerActivity), and no network, and otherwise runs PostCommentAsynk. Both tasks only
 * enqueue Retrofit calls; their callbacks hide the shared progress message. A post whose reply has
 * a response object shows its message, clears the box and runs GetCommentAsynk again, which
 * replaces the adapter with a new copy of the list.
 */
package com.telrevia.boot2.activities.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.adapter.CommentAdapter;
import com.telrevia.boot2.activities.model.FeedbackListModel;
import com.telrevia.boot2.activities.model.GeneralModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What people are saying (menu 7).
 */
public class WhatPepoleSayingFragment extends BaseFragment {

    private LinearLayout mMainLayout;
    private Toolbar mToolBar;
    private RecyclerView mRecyclerView;
    private EditText mComment;
    private Button mPost;
    private ApiManagerImp mApiManagerImp;
    private PrefsManager mPrefsManager;
    /**
     * Set by the click handler and read later by PostCommentAsynk, so it holds the text as it was
     * when Post was tapped.
     */
    private String mCommentData;

    public WhatPepoleSayingFragment() {
        // Required empty public constructor
    }

    void initUI(View view) {
        mMainLayout = (LinearLayout) view.findViewById(R.id.comment_main_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.comment_recycler);
        mComment = (EditText) view.findViewById(R.id.comment_edittext);
        mPost = (Button) view.findViewById(R.id.post_comment);
        mApiManagerImp = new ApiManagerImp(getContext());
        // Holds the stored account; an empty value means no one is signed in.
        mPrefsManager = new PrefsManager(getActivity());
        // The layout manager is set here so the adapter installed by the callback can lay out rows
        // at once.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mToolBar = (Toolbar) view.findViewById(R.id.toolbar_comment);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("What People Are Saying");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_what_pepole_saying, container, false);
        initUI(view);
        if (isNetworkAvailable()) {
            new GetCommentAsynk().execute();
        } else {
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
        }

        mPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not trimmed, so input of only spaces passes the empty check below.
                mCommentData = mComment.getText().toString();
                if (mCommentData.isEmpty()) {
                    // Checked first, so an empty comment never leads to the login screen.
                    Snackbar.make(mMainLayout, "Please enter valid input", Snackbar.LENGTH_LONG).show();
                } else if (mPrefsManager.getACCOUNT().isEmpty()) {
                    // login first; back returns here
                    if (getActivity() instanceof FragmentContainerActivity) {
                        ((FragmentContainerActivity) getActivity()).switchContent(LoginFragment.newInstance("2"));
                    }
                } else if (isNetworkAvailable()) {
                    // Reached only with non-empty text and an account, which postComment receives.
                    new PostCommentAsynk().execute();
                } else {
                    // The typed text is left in the box so it can be posted once back online.
                    Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }

    // Fetch the comments
    class GetCommentAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Only schedules the call; the list is filled in onResponse on a later pass.
            mApiManagerImp.getFeedbackList().enqueue(new Callback<FeedbackListModel>() {
                @Override
                public void onResponse(Call<FeedbackListModel> call, Response<FeedbackListModel> response) {
                    DataManager.getInstance().hideProgressMessage();
                    FeedbackListModel model = response.body();
                    // A null body or missing list leaves the current rows as they were.
                    if (model != null && model.getFeedbackData() != null) {
                        // A new adapter on each load; the list is copied into a fresh ArrayList.
                        mRecyclerView.setAdapter(new CommentAdapter(getActivity(),
                                new ArrayList<>(model.getFeedbackData())));
                    }
                }

                @Override
                public void onFailure(Call<FeedbackListModel> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }

    // Post a comment, then reload the list
    class PostCommentAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mApiManagerImp.postComment(mPrefsManager.getACCOUNT(), mCommentData).enqueue(new Callback<GeneralModel>() {
                @Override
                public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                    DataManager.getInstance().hideProgressMessage();
                    GeneralModel model = response.body();
                    // Without a response object the progress is hidden but the text stays and the
                    // list is not reloaded.
                    if (model != null && model.getResponse() != null) {
                        Toast.makeText(getActivity(), model.getResponse().getMessage(), Toast.LENGTH_LONG).show();
                        mComment.setText("");
                        // The reload shows the progress message again until the new list arrives.
                        new GetCommentAsynk().execute();
                    }
                }

                @Override
                public void onFailure(Call<GeneralModel> call, Throwable t) {
                    // On failure the typed comment stays in the box.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }
}
