/*
 * Shows a vertical list of questions, using a fresh download when online and a stored database
 * copy when offline. onCreateView builds the helpers in initUI and then takes one of three
 * branches: with a network it starts the fetch task; without one it reads the table if the cache
 * flag says a copy exists; otherwise it shows a no-internet snackbar. A successful fetch replaces
 * the table rows with the received list, sets the cache flag and shows that same list, so later
 * offline visits see the copy from the last successful fetch. The progress message shown before
 * the fetch is hidden in both the response and the failure callback.
 */
package com.telrevia.boot2.activities.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.adapter.FAQsListAdapter;
import com.telrevia.boot2.activities.database.FaqDBHelper;
import com.telrevia.boot2.activities.model.FAQsItemModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.DataManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * FAQs (menu 14): the questions; a tap opens FAQsDetailFragment.
 * Use the {@link FAQsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FAQsFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; a value is only read back if both use the
     * same key.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView mFaqRecycler;
    private LinearLayout mMainLayout;
    private Toolbar mToolBar;
    private ApiManagerImp mApiManagerImp;
    /**
     * Holds the offline copy of the list: written in onResponse and read in the offline branch of
     * onCreateView.
     */
    private FaqDBHelper mFaqDBHelper;
    /**
     * Its FAQ flag decides whether the offline branch may read the table; it is set to true after
     * a fetch has rewritten the rows.
     */
    private CacheManager mCacheManager;

    public FAQsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FAQsFragment.
     */
    public static FAQsFragment newInstance(String param1, String param2) {
        // Arguments go through a Bundle because the framework can re-create the fragment through
        // the empty constructor and then restore only its arguments.
        FAQsFragment fragment = new FAQsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before any fetch or cache read, because it creates the API, database and cache
     * helpers and the recycler that showQuestions fills; later adapters only supply the items.
     */
    void initUI(View rootView) {
        mApiManagerImp = new ApiManagerImp(getContext());
        mFaqDBHelper = new FaqDBHelper(getActivity());
        mCacheManager = new CacheManager(getActivity());
        mMainLayout = rootView.findViewById(R.id.main_faq_ll);
        mFaqRecycler = rootView.findViewById(R.id.faq_recycler);
        mFaqRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mToolBar = rootView.findViewById(R.id.toolbar_faq);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("FAQs");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the whole hosting activity rather than popping back to an
                // earlier fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_faqs, container, false);
        // Runs first because every branch below uses mCacheManager, mFaqDBHelper or mMainLayout.
        initUI(rootview);
        // When online the list is always fetched again, even if a stored copy exists.
        if (isNetworkAvailable()) {
            new FetchFAQsAsynk().execute();
        } else if (mCacheManager.getFAQ()) {
            // offline: the copy stored by the last fetch
            showQuestions(mFaqDBHelper.getAllQUESTION());
        } else {
            // No network and no stored copy, so the recycler gets no adapter and stays empty.
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_SHORT).show();
        }
        return rootview;
    }

    /**
     * Each call builds a new adapter, which replaces whatever list the recycler showed before.
     */
    private void showQuestions(ArrayList<FAQsItemModel> questions) {
        mFaqRecycler.setAdapter(new FAQsListAdapter(getActivity(), questions));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //AsyncTask to fetch the questions with their answers
    class FetchFAQsAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the request; both callbacks below hide it.
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // enqueue returns at once and Retrofit delivers the callbacks later, so doInBackground
            // finishes before the reply arrives and all the real work happens in the callbacks.
            mApiManagerImp.fetchFAQList().enqueue(new Callback<List<FAQsItemModel>>() {
                @Override
                public void onResponse(Call<List<FAQsItemModel>> call, Response<List<FAQsItemModel>> response) {
                    // Hidden before the guard so the message also goes away when the reply is
                    // dropped.
                    DataManager.getInstance().hideProgressMessage();
                    // A detached fragment or an empty body leaves both the table and the cache
                    // flag as they were, so the previous offline copy stays usable.
                    if (getActivity() == null || response.body() == null) {
                        return;
                    }
                    // Copied into an ArrayList because showQuestions takes that type.
                    ArrayList<FAQsItemModel> questions = new ArrayList<>(response.body());
                    // keep an offline copy of exactly this list
                    mFaqDBHelper.clearFaqList();
                    // One row per received item, in list order; for example, three questions leave
                    // exactly three rows after the clear.
                    for (int i = 0; i < questions.size(); i++) {
                        mFaqDBHelper.addQuestion(questions.get(i));
                    }
                    // Set only after the rows are written.
                    mCacheManager.setFaq(true);
                    showQuestions(questions);
                }

                @Override
                public void onFailure(Call<List<FAQsItemModel>> call, Throwable t) {
                    // On failure the stored copy and the flag are left alone; a toast appears only
                    // while the fragment is still attached.
                    DataManager.getInstance().hideProgressMessage();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return null;
        }
    }
}
