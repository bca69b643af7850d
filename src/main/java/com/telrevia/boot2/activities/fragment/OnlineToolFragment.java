/*
 * Shows a list of online tools in a RecyclerView, taking it first from a local database table and,
 * when the network is up, refreshing it from the backend. onCreateView calls initUI to build the
 * helpers and the toolbar, then picks a branch. Online, it shows the stored tools and starts
 * GetOnlineToolAsynk. Offline, it shows them only if the cache flag is set. The task's callback
 * replaces mOnlineToolModel, publishes it through the DataManager singleton, attaches a new
 * adapter and rewrites the table, so the next offline open sees the latest reply.
 * mOnlineToolModel, mAdapter and the helpers are shared between the view setup and that callback.
 */
package com.telrevia.boot2.activities.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.adapter.OnlineToolAdapter;
import com.telrevia.boot2.activities.database.OnlineToolDBHelper;
import com.telrevia.boot2.activities.model.FAQsItemModel;
import com.telrevia.boot2.activities.model.OnlineToolModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.UIUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OnlineToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OnlineToolFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private ApiManagerImp mApiManagerImp;

    /**
     * Created in the constructor so onCreateView can fill it from the database before any reply
     * arrives; onResponse later replaces the whole object with the reply body.
     */
    private OnlineToolModel mOnlineToolModel;
    private OnlineToolAdapter mAdapter;
    private ArrayList<FAQsItemModel> modelArrayList = new ArrayList<>();
    private Toolbar mToolBar;
    private OnlineToolDBHelper mOnlineToolDBHelper;
    private CacheManager mCacheManager;


    /**
     * Bundle keys written by newInstance and read back in onCreate; both methods must use the same
     * strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public OnlineToolFragment() {
        mOnlineToolModel = new OnlineToolModel();

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OnlineToolFragment.
     */
    public static OnlineToolFragment newInstance(String param1, String param2) {
        // Values travel in the arguments Bundle rather than constructor parameters, because the
        // framework recreates fragments through the no-argument constructor and restores the same
        // Bundle.
        OnlineToolFragment fragment = new OnlineToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before either loading branch in onCreateView, since both read mCacheManager,
     * mOnlineToolDBHelper and mRecyclerView, and the online task also needs mApiManagerImp.
     */
    void initUI(View rootView) {
        mCacheManager = new CacheManager(getActivity());

        mOnlineToolDBHelper = new OnlineToolDBHelper(getActivity());
        mApiManagerImp = new ApiManagerImp(getContext());
        mRecyclerView = rootView.findViewById(R.id.tools_recycler);
        mToolBar = rootView.findViewById(R.id.toolbar_onlinetools);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Online Tools");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the whole hosting activity rather than popping this
                // fragment.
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
        View rootview = inflater.inflate(R.layout.fragment_online_tool, container, false);
        initUI(rootview);
        if (UIUtils.isNetworkAvailable(getActivity())) {
            // The stored copy is attached at once, so the list is not blank while the request
            // runs; on a first launch it holds whatever getAllOnlineTool returns for an empty
            // table.
            mOnlineToolModel.setOnlineTool(mOnlineToolDBHelper.getAllOnlineTool());
            DataManager.getInstance().setOnlineToolModel(mOnlineToolModel);
            // The cast requires getOnlineTool to return an ArrayList; any other List
            // implementation throws ClassCastException here.
            mAdapter = new OnlineToolAdapter(getActivity(), (ArrayList<OnlineToolModel.OnlineTool>) mOnlineToolModel.getOnlineTool());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
            // fetch the current list; its reply replaces the stored copy shown above
            new GetOnlineToolAsynk().execute();

        } else {
            // onResponse sets this flag after a reply that carries a tool list. While it is false,
            // no adapter is attached and the list stays empty.
            if (mCacheManager.getOnlineTool()) {
                mOnlineToolModel.setOnlineTool(mOnlineToolDBHelper.getAllOnlineTool());
                DataManager.getInstance().setOnlineToolModel(mOnlineToolModel);
                mAdapter = new OnlineToolAdapter(getActivity(), (ArrayList<OnlineToolModel.OnlineTool>) mOnlineToolModel.getOnlineTool());
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(),
                        RecyclerView.VERTICAL, false);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mRecyclerView.setAdapter(mAdapter);

            }
        }


        return rootview;
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Only a shell around an asynchronous call: doInBackground enqueues the Retrofit request and
     * returns at once, so onPostExecute runs before any reply. That is why the progress message is
     * hidden inside the callbacks.
     */
    class GetOnlineToolAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the request. Both onResponse and onFailure hide it
            // again, so every outcome clears it.
            DataManager.getInstance().showProgressMessage(getActivity());

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // On Android, Retrofit runs the request on its own thread and delivers onResponse or
            // onFailure on the main thread, which is what lets the callbacks touch views.
            mApiManagerImp.getOnlineTool().enqueue(new Callback<OnlineToolModel>() {
                @Override
                public void onResponse(Call<OnlineToolModel> call, Response<OnlineToolModel> response) {
                    DataManager.getInstance().hideProgressMessage();
                    // response.body() is null for a non-2xx reply
                    mOnlineToolModel = response.body();
                    // An error reply leaves the stored list on screen and skips the cache flag and
                    // the table rewrite.
                    if (mOnlineToolModel == null) {
                        return;
                    }
                    if (mOnlineToolModel.getOnlineTool() != null) {
                        // The flag is set before the table is rewritten, so the offline branch of
                        // onCreateView will read the table from now on.
                        mCacheManager.setOnlineTool(true);
                        DataManager.getInstance().setOnlineToolModel(mOnlineToolModel);
                        // A new adapter replaces the one built from the database, and mAdapter
                        // points to it.
                        mAdapter = new OnlineToolAdapter(getActivity(), (ArrayList<OnlineToolModel.OnlineTool>) mOnlineToolModel.getOnlineTool());
                        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(),
                                RecyclerView.VERTICAL, false);
                        mRecyclerView.setLayoutManager(mLinearLayoutManager);
                        mRecyclerView.setAdapter(mAdapter);
                        // Clearing, then inserting each tool in reply order, makes the table match
                        // this reply exactly. For example, a reply of 3 tools leaves 3 rows
                        // whatever was stored before; an empty list leaves the table empty while
                        // the flag stays true.
                        mOnlineToolDBHelper.clearOnlineTool();
                        for (int i = 0; i < mOnlineToolModel.getOnlineTool().size(); i++) {
                            mOnlineToolDBHelper.addOnlineTool(mOnlineToolModel.getOnlineTool().get(i));

                        }
                    }

                }

                @Override
                public void onFailure(Call<OnlineToolModel> call, Throwable t) {
                    DataManager.getInstance().hideProgressMessage();
                    // A failure can arrive after the fragment has detached, when there is no
                    // activity to show the toast on.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

}
