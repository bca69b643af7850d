/*
 * Shows one policy topic, read from the local manifesto table by its position, lists the topic's
 * comments from the server and lets a logged-in member post a new one. The topic's sort number,
 * parsed as an integer, is the key for both the comment fetch and the post. Posting needs a stored
 * account. Without one, the host is switched to the login screen. With one, an empty comment is
 * flagged on the text box; otherwise the post task runs. After the server answers the post with a
 * message, the box is cleared and the comment fetch runs again, so the list includes the new
 * comment.
 */
package com.telrevia.boot2.activities.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.adapter.PolicyCommentAdapter;
import com.telrevia.boot2.activities.database.ManifestoDatabaseHelper;
import com.telrevia.boot2.activities.model.GeneralModel;
import com.telrevia.boot2.activities.model.PolicyCommentModel;
import com.telrevia.boot2.activities.model.PolicyModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One policy forum topic and its comments.
 * Use the {@link PolicyFourmDetail#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PolicyFourmDetail extends BaseFragment {
    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Index into the list returned by getAllManifesto; set from the arguments in onCreate, and 0
     * when no arguments were given.
     */
    private int mPosition;
    /**
     * The topic row, read in onCreateView; both tasks use its sort number, so neither may start
     * before it is set.
     */
    private PolicyModel mPolicyModel;
    /**
     * The last comment reply; replaced on every fetch.
     */
    private PolicyCommentModel mPolicyCommentModel;
    private PolicyCommentAdapter mAdapter;
    private TextView mHeading;
    private TextView mDescription;
    private RecyclerView mCommentRecycler;
    private EditText mCommentEt;
    private Button mPostBtn;
    private LinearLayout mMainLayout;
    private Toolbar mToolBar;
    /**
     * The trimmed text captured on the post tap; the post task sends this, not the live text box.
     */
    private String mCommentText;
    private ApiManagerImp mApiManagerImp;
    /**
     * Source of the stored account: whether it is empty decides between login and posting, and its
     * value is sent as the author.
     */
    private PrefsManager mPrefsManager;
    private ManifestoDatabaseHelper mManifestoDatabaseHelper;

    public PolicyFourmDetail() {
        // Required empty public constructor
    }

    /**
     * @param param1 position of the topic in the list.
     * @return A new instance of fragment PolicyFourmDetail.
     */
    public static PolicyFourmDetail newInstance(int param1) {
        // The position travels in the Bundle, so it survives the framework re-creating the
        // fragment.
        PolicyFourmDetail fragment = new PolicyFourmDetail();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPosition = getArguments().getInt(ARG_PARAM1);
        }
    }

    /**
     * Creates the API, prefs and database helpers that onCreateView uses right after to read the
     * topic, so it must run first.
     */
    void initUI(View rootView) {
        mApiManagerImp = new ApiManagerImp(getContext());
        mPrefsManager = new PrefsManager(getActivity());
        mManifestoDatabaseHelper = new ManifestoDatabaseHelper(getActivity());
        mMainLayout = rootView.findViewById(R.id.main_policy_detail_ll);
        mHeading = rootView.findViewById(R.id.policy_fourm_head);
        mDescription = rootView.findViewById(R.id.policy_fourm_description);
        mCommentRecycler = rootView.findViewById(R.id.policy_comment_recycler);
        mCommentRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mCommentEt = rootView.findViewById(R.id.comment_edittext);
        mPostBtn = rootView.findViewById(R.id.post_comment);
        mToolBar = rootView.findViewById(R.id.toolbar_policy_detail);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Policy Forum");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the activity's back handling instead of finishing
                // the activity.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_policy_fourm_detail, container, false);
        initUI(rootview);
        // the forum lists the table's rows, so the position picks the same row here
        mPolicyModel = mManifestoDatabaseHelper.getAllManifesto().get(mPosition);
        // The heading is set as plain text; the description is parsed as HTML so its tags render
        // as formatting.
        mHeading.setText(mPolicyModel.getHead());
        mDescription.setText(Html.fromHtml(mPolicyModel.getDescription()));
        // Comments load only with a network; the topic itself shows either way because it comes
        // from the local table.
        if (isNetworkAvailable()) {
            new GetCommentAsynk().execute();
        } else {
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
        }

        mPostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a comment made only of spaces counts as empty below.
                mCommentText = mCommentEt.getText().toString().trim();
                // without a stored account the member logs in first; code "7" comes back to the forum
                if (mPrefsManager.getACCOUNT().isEmpty()) {
                    // The login switch only happens when the host is that activity class; in any
                    // other host the tap does nothing.
                    if (getActivity() instanceof FragmentContainerActivity) {
                        ((FragmentContainerActivity) getActivity()).switchContentNotNull(LoginFragment.newInstance("7"));
                    }
                } else if (mCommentText.isEmpty()) {
                    // The error goes on the text box and nothing is sent; for example, "   " trims
                    // to empty and lands here.
                    mCommentEt.setError(getResources().getString(R.string.error_msg_in));
                } else {
                    // Reached only with a stored account and non-blank text.
                    new PostCommentAsynk().execute();
                }
            }
        });
        return rootview;
    }

    //AsyncTask to fetch the comments of this policy
    class GetCommentAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The sort number string is parsed to an Integer as the request key; for example, "12"
            // becomes 12.
            mApiManagerImp.getPolicyComment(Integer.valueOf(mPolicyModel.getSortNo())).enqueue(new Callback<PolicyCommentModel>() {
                @Override
                public void onResponse(Call<PolicyCommentModel> call, Response<PolicyCommentModel> response) {
                    DataManager.getInstance().hideProgressMessage();
                    mPolicyCommentModel = response.body();
                    // With no body or no comment list, the recycler keeps its previous adapter.
                    if (mPolicyCommentModel != null && mPolicyCommentModel.getPolicyComment() != null) {
                        // A new adapter is built on every fetch, so the refetch after posting
                        // replaces the whole list.
                        mAdapter = new PolicyCommentAdapter(getActivity(), (ArrayList<PolicyCommentModel.PolicyComment>) mPolicyCommentModel.getPolicyComment(),
                                (FragmentContainerActivity) getActivity());
                        mCommentRecycler.setAdapter(mAdapter);
                    }
                }

                @Override
                public void onFailure(Call<PolicyCommentModel> call, Throwable t) {
                    // Failure only hides the progress message; any comments already shown stay on
                    // screen.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }

    //AsyncTask to post a comment, then show the comments again
    class PostCommentAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Sends the same sort number the fetch uses, the stored account and the captured text.
            mApiManagerImp.postPolicyComment(Integer.valueOf(mPolicyModel.getSortNo()), mPrefsManager.getACCOUNT(), mCommentText)
                    .enqueue(new Callback<GeneralModel>() {
                @Override
                public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                    DataManager.getInstance().hideProgressMessage();
                    GeneralModel reply = response.body();
                    // Success means only that the reply carries a nested response; its message is
                    // shown in a toast whatever it says.
                    if (reply != null && reply.getResponse() != null) {
                        Toast.makeText(getActivity(), reply.getResponse().getMessage(), Toast.LENGTH_LONG).show();
                        // The box is cleared and the comments are refetched only in this branch;
                        // an empty body or a failure keeps the typed text.
                        mCommentEt.setText("");
                        new GetCommentAsynk().execute();
                    }
                }

                @Override
                public void onFailure(Call<GeneralModel> call, Throwable t) {
                    // Failure only hides the progress message; the typed comment stays in the box
                    // for another try.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }
}
