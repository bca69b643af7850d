/*
 * Shows policy videos in a vertical list, fetching them when online and falling back to a database
 * copy when offline. onCreateView builds the helpers in initUI, then either starts the fetch task
 * when a network is available, reads the video table when the cache flag says a copy was stored,
 * or shows a no-internet snackbar. A successful response must carry a non-null video list. Its
 * items replace the table rows, the flag is set and the same list is shown, so later offline
 * visits see that copy.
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
import com.telrevia.boot2.activities.adapter.VideoPolicyAdapter;
import com.telrevia.boot2.activities.database.VideoManifestoDBHelper;
import com.telrevia.boot2.activities.model.VideoPolicyModel;
import com.telrevia.boot2.activities.model.VideoPolicyModelList;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.DataManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Manifesto videos (menu 2).
 * Use the {@link OurPolicyInVedioFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OurPolicyInVedioFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same key for a value to be
     * read back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView mVideoRecycler;
    private LinearLayout mMainLayout;
    private Toolbar mToolBar;
    private ApiManagerImp mApiManagerImp;
    /**
     * Holds the offline rows; the fetch callback is the only writer and the offline branch the
     * only reader.
     */
    private VideoManifestoDBHelper mVideoManifestoDBHelper;
    /**
     * Its video flag gates the offline branch; it is set after a successful fetch has rewritten
     * the table.
     */
    private CacheManager mCacheManager;
    /**
     * Replaced on every showVideos call.
     */
    private VideoPolicyAdapter mAdapter;

    public OurPolicyInVedioFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OurPolicyInVedioFragment.
     */
    public static OurPolicyInVedioFragment newInstance(String param1, String param2) {
        OurPolicyInVedioFragment fragment = new OurPolicyInVedioFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before the fetch or the cache read, because it creates the helpers, the recycler
     * and mMainLayout that those branches use.
     */
    void initUI(View rootView) {
        mApiManagerImp = new ApiManagerImp(getContext());
        mVideoManifestoDBHelper = new VideoManifestoDBHelper(getActivity());
        mCacheManager = new CacheManager(getActivity());
        mMainLayout = rootView.findViewById(R.id.main_video_ll);
        mVideoRecycler = rootView.findViewById(R.id.video_policy_recycler);
        mVideoRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mToolBar = rootView.findViewById(R.id.toolbar_video_policy);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Policy Videos");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the hosting activity rather than popping a fragment.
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
        View rootview = inflater.inflate(R.layout.fragment_vedio_policy, container, false);
        initUI(rootview);
        // When online the list is always fetched again, even if a copy is stored.
        if (isNetworkAvailable()) {
            new FetchVideoPolicyAsynk().execute();
        } else if (mCacheManager.getVideoManifesto()) {
            // offline: the copy stored by the last fetch
            showVideos(mVideoManifestoDBHelper.getAllVideoManifesto());
        } else {
            // No network and nothing stored, so the recycler gets no adapter and stays empty.
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_SHORT).show();
        }
        return rootview;
    }

    private void showVideos(ArrayList<VideoPolicyModel> videos) {
        // The activity is passed both as the context and as the third argument.
        mAdapter = new VideoPolicyAdapter(getActivity(), videos, getActivity());
        mVideoRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //AsyncTask to fetch the policy videos
    class FetchVideoPolicyAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the request; both callbacks below hide it.
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // enqueue returns at once, so doInBackground ends before the reply arrives and the
            // work happens in the callbacks.
            mApiManagerImp.fetchVideoPolicy().enqueue(new Callback<VideoPolicyModelList>() {
                @Override
                public void onResponse(Call<VideoPolicyModelList> call, Response<VideoPolicyModelList> response) {
                    DataManager.getInstance().hideProgressMessage();
                    // Three guards: a detached fragment, an empty body or a body without a video
                    // list each return early and leave the stored copy untouched.
                    if (getActivity() == null || response.body() == null || response.body().getVideoData() == null) {
                        return;
                    }
                    // Copied into an ArrayList because showVideos and the adapter take that type.
                    ArrayList<VideoPolicyModel> videos = new ArrayList<>(response.body().getVideoData());
                    // keep an offline copy of exactly this list
                    mVideoManifestoDBHelper.clearVideoManifesto();
                    // One row per video, in list order; for example, five videos received leave
                    // five rows after the clear.
                    for (int i = 0; i < videos.size(); i++) {
                        mVideoManifestoDBHelper.addVideoPolicy(videos.get(i));
                    }
                    // Set only after the rows are written, so the offline branch reads the table
                    // this fetch filled.
                    mCacheManager.setVideoManifesto(true);
                    showVideos(videos);
                }

                @Override
                public void onFailure(Call<VideoPolicyModelList> call, Throwable t) {
                    // On failure the stored copy and the flag are left alone; a toast appears only
                    // while the fragment is attached.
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
