/*
 * Shows two lists, who we are and our philosophy, each in its own vertical RecyclerView. Online,
 * FetchAboutUsAsynk fetches both in one reply, replaces the stored copy in AboutUsDBHelper, sets
 * the cache flag and shows the lists. Offline with that flag set, the stored copy is shown;
 * otherwise a Snackbar reports that there is no connection. Both paths end in showAboutUs, which
 * sets a fresh adapter on each list. The progress dialog opens in onPreExecute and closes first
 * thing in either callback.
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
import com.telrevia.boot2.activities.adapter.AboutUsAdapter;
import com.telrevia.boot2.activities.adapter.OurPhilosophyAdapter;
import com.telrevia.boot2.activities.database.AboutUsDBHelper;
import com.telrevia.boot2.activities.model.AboutUsModel;
import com.telrevia.boot2.activities.model.Aboutu;
import com.telrevia.boot2.activities.model.AboutusPhilosophy;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.DataManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * About us (menu 6): "who we are" and "our philosophy".
 * Use the {@link AboutUsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AboutUsFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView mWhoWeAreRecycler;
    private RecyclerView mPhilosophyRecycler;
    private LinearLayout mMainLayout;
    private Toolbar mToolBar;
    private ApiManagerImp mApiManagerImp;
    private AboutUsDBHelper mAboutUsDBHelper;
    private CacheManager mCacheManager;

    public AboutUsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AboutUsFragment.
     */
    public static AboutUsFragment newInstance(String param1, String param2) {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before the network check in onCreateView, since the cache flag and the stored copy
     * come from the helpers made here.
     */
    void initUI(View rootView) {
        mApiManagerImp = new ApiManagerImp(getContext());
        mAboutUsDBHelper = new AboutUsDBHelper(getActivity());
        mCacheManager = new CacheManager(getActivity());
        mMainLayout = rootView.findViewById(R.id.main_about_ll);
        mWhoWeAreRecycler = rootView.findViewById(R.id.who_we_are_recycler);
        // Each list needs its own layout manager; a RecyclerView without one shows no rows.
        mWhoWeAreRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mPhilosophyRecycler = rootView.findViewById(R.id.philosophy_recycler);
        mPhilosophyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mToolBar = rootView.findViewById(R.id.toolbar_about_us);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("About Us");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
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
        View rootview = inflater.inflate(R.layout.fragment_about_us, container, false);
        initUI(rootview);
        // This runs for each new view, so coming back to this fragment while online fetches again.
        if (isNetworkAvailable()) {
            new FetchAboutUsAsynk().execute();
        } else if (mCacheManager.getAboutUs()) {
            // offline: the copy stored by the last fetch
            showAboutUs(mAboutUsDBHelper.getAllWhoWeAre(), mAboutUsDBHelper.getAllPhilosopy());
        } else {
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_SHORT).show();
        }
        return rootview;
    }

    /**
     * New adapters on each call, so a later call replaces the rows shown instead of adding to
     * them.
     */
    private void showAboutUs(ArrayList<Aboutu> whoWeAre, ArrayList<AboutusPhilosophy> philosophy) {
        mWhoWeAreRecycler.setAdapter(new AboutUsAdapter(getActivity(), whoWeAre));
        mPhilosophyRecycler.setAdapter(new OurPhilosophyAdapter(getActivity(), philosophy));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //AsyncTask to fetch about us
    class FetchAboutUsAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mApiManagerImp.fetchAboutUs().enqueue(new Callback<AboutUsModel>() {
                @Override
                public void onResponse(Call<AboutUsModel> call, Response<AboutUsModel> response) {
                    DataManager.getInstance().hideProgressMessage();
                    AboutUsModel model = response.body();
                    // getActivity is null once the fragment is detached, and the adapters need a
                    // context, so the reply is dropped. If either list is missing the whole reply
                    // is dropped, which keeps the previous stored copy and flag.
                    if (getActivity() == null || model == null || model.getAboutus() == null
                            || model.getAboutusPhilosophy() == null) {
                        return;
                    }
                    // Copied into ArrayList, the type that showAboutUs and the adapters take.
                    ArrayList<Aboutu> whoWeAre = new ArrayList<>(model.getAboutus());
                    ArrayList<AboutusPhilosophy> philosophy = new ArrayList<>(model.getAboutusPhilosophy());
                    // keep an offline copy of both lists
                    mAboutUsDBHelper.clearWhoWeAre();
                    mAboutUsDBHelper.clearPhilospy();
                    for (int i = 0; i < whoWeAre.size(); i++) {
                        mAboutUsDBHelper.addWhoWeAre(whoWeAre.get(i));
                    }
                    for (int i = 0; i < philosophy.size(); i++) {
                        mAboutUsDBHelper.addPhillospy(philosophy.get(i));
                    }
                    // Set only after every row is written, so the offline branch reads a complete
                    // copy.
                    mCacheManager.setAboutUs(true);
                    // Shown from the lists in memory, not read back from the database.
                    showAboutUs(whoWeAre, philosophy);
                }

                @Override
                public void onFailure(Call<AboutUsModel> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                    // A detached fragment has no context for a Toast, so the failure is then
                    // silent.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return null;
        }
    }
}
