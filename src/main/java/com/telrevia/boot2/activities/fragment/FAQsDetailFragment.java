/*
 * Shows one FAQ question and its HTML answer. The question object arrives as a Serializable
 * argument and is shown at once through showAnswer. When the network is up, FetchFAQAnsAsynk asks
 * for the answer by the question's ID. If a non-null answer arrives while the fragment is
 * attached, it replaces the first copy through the same showAnswer, which renders the HTML with
 * clickable links.
 */
package com.telrevia.boot2.activities.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.model.FAQAnswerModel;
import com.telrevia.boot2.activities.model.FAQsItemModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.DataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One question and its answer.
 * Use the {@link FAQsDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FAQsDetailFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    /**
     * The question from the arguments. onCreateView reads it without a null check, so the fragment
     * must be made by newInstance.
     */
    private FAQsItemModel mParam1;

    private TextView mQuestionText;
    private TextView mAnswerText;
    private Toolbar mToolBar;
    private ApiManagerImp mApiManagerImp;

    public FAQsDetailFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 the question.
     * @return A new instance of fragment FAQsDetailFragment.
     */
    public static FAQsDetailFragment newInstance(FAQsItemModel param1) {
        FAQsDetailFragment fragment = new FAQsDetailFragment();
        Bundle args = new Bundle();
        // Being Serializable lets the question be restored when the system rebuilds the fragment
        // with the empty constructor.
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    void initUI(View rootView) {
        mApiManagerImp = new ApiManagerImp(getContext());
        mQuestionText = rootView.findViewById(R.id.faq_detail_question);
        mAnswerText = rootView.findViewById(R.id.faq_detail_answer);
        // Without LinkMovementMethod the links in the rendered HTML would show but not respond to
        // taps.
        mAnswerText.setMovementMethod(LinkMovementMethod.getInstance());
        mToolBar = rootView.findViewById(R.id.toolbar_faq_detail);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("FAQs");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back to the list
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = (FAQsItemModel) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_faq_detail, container, false);
        initUI(rootview);
        // the list's copy shows at once (also offline); online the current answer replaces it
        showAnswer(mParam1.getQuestion(), mParam1.getAnswer());
        if (isNetworkAvailable()) {
            new FetchFAQAnsAsynk().execute();
        }
        return rootview;
    }

    private void showAnswer(String question, String answer) {
        mQuestionText.setText(question);
        // A null answer renders as empty text.
        String html = answer == null ? "" : answer;
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists from API 24 (N), so older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mAnswerText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            mAnswerText.setText(Html.fromHtml(html));
        }
    }

    //AsyncTask to fetch the answer of this question
    class FetchFAQAnsAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The ID string is parsed with Integer.valueOf, so "7" asks for answer 7 and a
            // non-numeric ID throws NumberFormatException.
            mApiManagerImp.fetchFAQAns(Integer.valueOf(mParam1.getID())).enqueue(new Callback<FAQAnswerModel>() {
                @Override
                public void onResponse(Call<FAQAnswerModel> call, Response<FAQAnswerModel> response) {
                    DataManager.getInstance().hideProgressMessage();
                    FAQAnswerModel answer = response.body();
                    // A detached fragment, an empty body or a null answer keeps the text already
                    // shown; otherwise the question text is replaced too, by the server's wording.
                    if (getActivity() != null && answer != null && answer.getAnswer() != null) {
                        showAnswer(answer.getQuestion(), answer.getAnswer());
                    }
                }

                @Override
                public void onFailure(Call<FAQAnswerModel> call, Throwable t) {
                    // On failure the copy from the arguments stays on screen.
                    DataManager.getInstance().hideProgressMessage();
                }
            });
            return null;
        }
    }
}
