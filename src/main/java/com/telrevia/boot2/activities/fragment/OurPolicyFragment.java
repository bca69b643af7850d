/*
 * Shows the policy list with search filtering, and can switch to an embedded PDF view.
 * onCreateView calls initUI and wires the PDF icon. It shows the database copy when online or when
 * the manifesto cache flag is set, and shows a snackbar otherwise. Online, FetchPolicyAsynk
 * fetches fresh data through its own Retrofit client, backed by an OkHttp disk cache. The reply
 * rewrites the database table, saves the whole model as JSON in shared preferences, and calls
 * showContent to set mUrl and attach a new adapter. The search box filters whichever adapter
 * mAdapter holds when the text changes, so after a refresh it filters the fresh list.
 */
package com.telrevia.boot2.activities.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.adapter.OurPolicyAdapter;
import com.telrevia.boot2.activities.database.ManifestoDatabaseHelper;
import com.telrevia.boot2.activities.model.OurPolicyModel;
import com.telrevia.boot2.activities.model.PolicyModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.rest.ApiServices;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.Constant;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Use the {@link OurPolicyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OurPolicyFragment extends BaseFragment {
    private String clipMan;
    private String TitleDetail;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private RecyclerView mPolicyRecycler;
    private SearchView mSearchview;
    private ArrayList<PolicyModel> mPolicyModelArrayList = new ArrayList<>();

    private TextView mToobarTittle;
    private OurPolicyModel mPolicyModel;
    private OurPolicyAdapter mAdapter;
    private LinearLayout mMainLayout;

    private ApiManagerImp mApiManagerImp;
    private ProgressBar mProgresBar;
    private TextView mTextView;
    private ImageView mShareIconPolicy;
    private Toolbar mToolBar;
    private WebView mWebView;
    /**
     * Assigned in showContent after a successful reply; it is the address both the PDF icon and
     * MyWebViewClient load.
     */
    private String mUrl;
    private RelativeLayout mPdfLayout;
    private ImageView mPdfIocn;
    private String mShareText;
    private ImageView mShareIcon;
    private ImageView mEmailIcon;
    private SharedPreferences mSharedPreferences;

    private CacheManager mCacheManager;
    private ManifestoDatabaseHelper mManifestoDatabaseHelper;

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, passed to the OkHttp Cache in FetchPolicyAsynk as its
     * maximum size on disk.
     */
    int cacheSize = 10 * 1024 * 1024; // 10 MiB


    public OurPolicyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OurPolicyFragment.
     */
    public static OurPolicyFragment newInstance(String param1, String param2) {
        OurPolicyFragment fragment = new OurPolicyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before the rest of onCreateView, since the click listeners, both loading branches
     * and the search listener all use the views and helpers set here.
     */
    void initUI(View rootView) {
        mManifestoDatabaseHelper = new ManifestoDatabaseHelper(getActivity());
        mProgresBar = rootView.findViewById(R.id.prgBar);
        mPdfLayout = rootView.findViewById(R.id.pdf_relative);
        mPdfIocn = rootView.findViewById(R.id.pdf_icon);
        mCacheManager = new CacheManager(getActivity());
        mMainLayout = rootView.findViewById(R.id.main_manifesto_ll);
        mWebView = rootView.findViewById(R.id.pdf_webview);
        mTextView = rootView.findViewById(R.id.policy_detail_txxt);
        mShareIconPolicy = rootView.findViewById(R.id.policy_share);
        mApiManagerImp = new ApiManagerImp(getContext());
        mPolicyModel = new OurPolicyModel();
        mToolBar = rootView.findViewById(R.id.toolbar_our_policy);
        mPolicyRecycler = rootView.findViewById(R.id.our_policy_recycler);
        mToolBar.setBackgroundColor(Color.GRAY);
        mSearchview = rootView.findViewById(R.id.search_view);
        mToobarTittle = mToolBar.findViewById(R.id.tool_bar_tittle);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        final View rootview = inflater.inflate(R.layout.fragment_our_policy, container, false);
        initUI(rootview);
       mPdfIocn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the list for the PDF layout, then loads mUrl into the web view with
                // JavaScript on and MyWebViewClient handling further navigation.
                mPolicyRecycler.setVisibility(View.GONE);
                mPdfLayout.setVisibility(View.VISIBLE);
                mWebView.loadUrl(mUrl);
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.setWebViewClient(new MyWebViewClient());

            }
        });

        // Online and offline-with-cache both show the database copy; online, FetchPolicyAsynk
        // then refreshes it from the backend.
        if (UIUtils.isNetworkAvailable(getActivity())) {
            // The stored copy is shown immediately; FetchPolicyAsynk then replaces it with the
            // backend reply.
            mPolicyModel.setPolicyData(mManifestoDatabaseHelper.getAllManifesto());
            // The cast requires getPolicyData to return an ArrayList; any other List type throws
            // ClassCastException.
            ArrayList<PolicyModel> policyData = (ArrayList<PolicyModel>) mPolicyModel.getPolicyData();
            mAdapter = new OurPolicyAdapter(getActivity(), policyData, (FragmentContainerActivity) getActivity());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false);

            mPolicyRecycler.setLayoutManager(mLinearLayoutManager);
            mPolicyRecycler.setAdapter(mAdapter);
            new FetchPolicyAsynk().execute();

        } else if (mCacheManager.getManifesto()) {
            mPolicyModel.setPolicyData(mManifestoDatabaseHelper.getAllManifesto());
            ArrayList<PolicyModel> policyData = (ArrayList<PolicyModel>) mPolicyModel.getPolicyData();
            mAdapter = new OurPolicyAdapter(getActivity(), policyData, (FragmentContainerActivity) getActivity());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false);

            mPolicyRecycler.setLayoutManager(mLinearLayoutManager);
            mPolicyRecycler.setAdapter(mAdapter);
        } else {

            // With neither network nor cached data, no adapter is attached and mAdapter stays
            // null.
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_LONG).show();
        }

        mSearchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mToobarTittle.setVisibility(View.GONE);
            }
        });

        // A view holds one click listener, so this replaces the one set just above, and a click on
        // the search view makes the title visible.
        mSearchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mToobarTittle.setVisibility(View.VISIBLE);

            }
        });
        mSearchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // Runs on every keystroke. Returning false leaves the SearchView's default handling in
            // place.
            @Override
            public boolean onQueryTextChange(String newText) {

                // mAdapter is set only in the two branches above; with no network and no cache
                // there is no list to filter
                if (mAdapter != null) {
                    // Filters the adapter currently in mAdapter, which is the database-backed one
                    // until showContent swaps in the reply-backed one.
                    mAdapter.filter(newText);
                }
                return false;
            }

        });

        return rootview;
    }

    private void setContentView(int activity_our_policy) {

    }

    public void onButtonPressed(Uri uri) {
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown at the start of each load in the PDF web view; onPageFinished hides it.
            mProgresBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            mProgresBar.setVisibility(View.VISIBLE);
            // Any navigation inside the viewer reloads mUrl rather than the requested link, and
            // the superclass result is then returned.
            view.loadUrl(mUrl);
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgresBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //AsyncTask to fetch manifesto
    class FetchPolicyAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request starts; onResponse and onFailure both hide it, because
            // doInBackground returns before either runs.
            DataManager.getInstance().showProgressMessage(getActivity());

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A new cache and client are built each time the task runs. The cache lives in the
            // app's cache directory and is bounded by cacheSize.
            Cache cache = new Cache(getContext().getCacheDir(), cacheSize);

            OkHttpClient newClient = new OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // When offline, the request is rewritten so OkHttp answers only from
                            // the disk cache, accepting a stored response up to 60 × 60 × 24 × 28
                            // = 2,419,200 seconds (28 days) past its freshness. If nothing is
                            // cached, OkHttp returns a 504 response with no body, and onResponse
                            // then returns early.
                            if (!isNetworkAvailable()) {
                                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                                request = request.newBuilder()
                                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                        .build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();


            //retrofit to enqueue url
            Retrofit restAdapter = new Retrofit.Builder().baseUrl(Constant.getApiBaseUrl())
                    .client(newClient).addConverterFactory(GsonConverterFactory.create()).build();
            // The service comes from this cache-backed client, so fetchPolicy goes through the
            // interceptor above rather than through mApiManagerImp.
            ApiServices mService = restAdapter.create(ApiServices.class);
           mService.fetchPolicy().enqueue(new Callback<OurPolicyModel>() {
                @Override
                public void onResponse(Call<OurPolicyModel> call, retrofit2.Response<OurPolicyModel> response) {

                    DataManager.getInstance().hideProgressMessage();
                    // an error reply has no body; a reply after the fragment left has no activity
                    mPolicyModel = response.body();
                    // An error reply has a null body, and a reply that arrives after the fragment
                    // has left has no activity; both leave the screen and the database unchanged.
                    if (getActivity() == null || mPolicyModel == null) {
                        return;
                    }
                    // The table is cleared, then each policy is inserted in reply order, so the
                    // stored copy matches this reply. For example, a reply of 5 policies leaves
                    // exactly 5 rows.
                    mManifestoDatabaseHelper.clearManifesto();
                    //loop to get policy item by item from Json
                    for (int i = 0; i < mPolicyModel.getPolicyData().size(); i++) {

                        mManifestoDatabaseHelper.addPolicy(mPolicyModel.getPolicyData().get(i));
                    }
                    // The whole reply is serialized with Gson and stored under "policyModelKey" in
                    // the private "sharedPreferences" file; apply() writes it to disk
                    // asynchronously.
                    Gson gson = new Gson();
                    String policyModeJson = gson.toJson(mPolicyModel);
                    mSharedPreferences = getActivity().getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
                    mSharedPreferences.edit().putString("policyModelKey", policyModeJson).apply();

                   // Runs last, after the database and preferences are updated, so the list on
                   // screen reflects data that is already stored.
                   showContent();
                }

                @Override
                public void onFailure(Call<OurPolicyModel> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                    // The toast is shown only while the fragment still has an activity.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }


            });

            return null;
        }


        /**
         * Called from onResponse on the main thread after the early-return checks, so mPolicyModel
         * and the activity are both non-null here.
         */
        private void showContent() {
            // The PDF address from DataManager is appended unchanged to a document-viewer prefix;
            // this is the value the PDF icon loads.
            mUrl = "https://docs.google.com/gview?embedded=true&url=" + DataManager.getInstance().getManifesto_pdf_url();
            ArrayList<PolicyModel> policyData = (ArrayList<PolicyModel>) mPolicyModel.getPolicyData();
            // kept in mAdapter, so the search filters the list on screen
            mAdapter = new OurPolicyAdapter(getActivity(), policyData, (FragmentContainerActivity) getActivity());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false);
            mPolicyRecycler.setLayoutManager(mLinearLayoutManager);
            mPolicyRecycler.setAdapter(mAdapter);
            DataManager.getInstance().hideProgressMessage();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }


    }
}
