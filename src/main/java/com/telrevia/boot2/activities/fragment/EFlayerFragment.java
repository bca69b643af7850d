/*
 * Shows e-flyers in a two-column grid and keeps a database copy for offline use. onCreateView
 * chooses a path: online, FetchEflayerAsynk fetches the list; offline with the cache flag set, the
 * stored rows are wrapped in a new EflayerItemModel; otherwise a snackbar reports no internet.
 * Both data paths end in showFlyers, which puts the model into DataManager before setting the
 * adapter, because EFlayerDetailFragment looks the tapped flyer up by position in that shared
 * model. The fetch callback rewrites the database and sets the flag before it shows the grid.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.adapter.EflayerGridRecyclerAdapter;
import com.telrevia.boot2.activities.database.EflayerDBHelper;
import com.telrevia.boot2.activities.model.EflayerItemModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.DataManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * E-flyers (menu 15): a grid of flyers; a tap opens EFlayerDetailFragment, which reads the flyer
 * from the model this screen leaves in DataManager.
 * Use the {@link EFlayerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EFlayerFragment extends BaseFragment {
    /**
     * Keys for the two strings that newInstance stores in the arguments and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; null when the fragment was made without arguments.
     */
    private String mParam1;
    private String mParam2;

    private RecyclerView mEflayerRecycler;
    private LinearLayout mMainLayout;
    private Toolbar mToolBar;
    private ApiManagerImp mApiManagerImp;
    private EflayerDBHelper mEflayerDBHelper;
    private CacheManager mCacheManager;

    public EFlayerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EFlayerFragment.
     */
    public static EFlayerFragment newInstance(String param1, String param2) {
        EFlayerFragment fragment = new EFlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments survive when the system rebuilds the fragment through the empty constructor,
        // so both strings come back in onCreate.
        fragment.setArguments(args);
        return fragment;
    }

    void initUI(View rootView) {
        // The helpers are created here, before the network check in onCreateView, because the
        // offline branch reads mCacheManager and mEflayerDBHelper.
        mApiManagerImp = new ApiManagerImp(getContext());
        mEflayerDBHelper = new EflayerDBHelper(getActivity());
        mCacheManager = new CacheManager(getActivity());
        mMainLayout = rootView.findViewById(R.id.main_eflayer_ll);
        mEflayerRecycler = rootView.findViewById(R.id.eflayer_recycler);
        // Two columns, so a list of 5 flyers fills three rows and the last row holds one flyer.
        mEflayerRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mToolBar = rootView.findViewById(R.id.toolbar_eflayer);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("E-Flyers");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes the host activity, whereas the detail screen uses back to return
                // to this grid.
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
        View rootview = inflater.inflate(R.layout.fragment_eflayer, container, false);
        initUI(rootview);
        if (isNetworkAvailable()) {
            new FetchEflayerAsynk().execute();
        } else if (mCacheManager.getEFlayer()) {
            // offline: the copy stored by the last fetch
            EflayerItemModel model = new EflayerItemModel();
            // Only the flyer list is filled, with the rows written by the last successful fetch.
            model.setEbannerData(mEflayerDBHelper.getAllEflayer());
            showFlyers(model);
        } else {
            Snackbar.make(mMainLayout, R.string.no_internet, Snackbar.LENGTH_SHORT).show();
        }
        return rootview;
    }

    private void showFlyers(EflayerItemModel model) {
        // the detail screen reads the flyer at its position from here
        DataManager.getInstance().setEflayerItemModel(model);
        // The model is published before the adapter is set, so by the time the grid can be tapped
        // DataManager already holds the model the grid shows.
        mEflayerRecycler.setAdapter(new EflayerGridRecyclerAdapter(model, getActivity()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //AsyncTask to fetch the e-flyers
    class FetchEflayerAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both callbacks hide this message before anything else.
            DataManager.getInstance().showProgressMessage(getActivity());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // enqueue returns at once, so the task finishes before the answer arrives, and all
            // handling is in the callback.
            mApiManagerImp.fetchEflayerList().enqueue(new Callback<EflayerItemModel>() {
                @Override
                public void onResponse(Call<EflayerItemModel> call, Response<EflayerItemModel> response) {
                    DataManager.getInstance().hideProgressMessage();
                    EflayerItemModel model = response.body();
                    // A null activity means the fragment was detached meanwhile, and the answer is
                    // then dropped without touching the database, the flag or the views. A null
                    // body or a null list also leaves the previously stored copy in place.
                    if (getActivity() == null || model == null || model.getEbannerData() == null) {
                        return;
                    }
                    // keep an offline copy of exactly this list
                    mEflayerDBHelper.clearEflayer();
                    for (int i = 0; i < model.getEbannerData().size(); i++) {
                        mEflayerDBHelper.addEflayer(model.getEbannerData().get(i));
                    }
                    // The flag is set after the rows are written; an empty list from the server
                    // leaves an empty table with the flag true.
                    mCacheManager.seteFlyer(true);
                    showFlyers(model);
                }

                @Override
                public void onFailure(Call<EflayerItemModel> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                    // The toast appears only while the fragment is attached, and the stored copy
                    // is not shown in place of the failed fetch.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return null;
        }
    }
}
