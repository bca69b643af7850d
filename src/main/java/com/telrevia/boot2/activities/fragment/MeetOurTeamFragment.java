package com.telrevia.boot2.activities.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.TeamActivity;
import com.telrevia.boot2.activities.adapter.TeamListAdapter;
import com.telrevia.boot2.activities.model.OurTeamModel;
import com.telrevia.boot2.activities.model.TeamListModel;
import com.telrevia.boot2.activities.rest.ApiManagerImp;

import java.util.ArrayList;

/**
 * Shows one of the team lists (council, officers or team).
 * Use the {@link MeetOurTeamFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeetOurTeamFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OurTeamModel mParam1;
    /**
     * 1 council, 2 officers, 3 team; stays null if no arguments were given, and the comparisons
     * below would then throw.
     */
    private Integer mParam2;

    private ArrayList<TeamListModel> mTeamModelArrayList = new ArrayList<>();


    private ApiManagerImp mApiManagerImp;
    private OurTeamModel mOurTeamModel;
    private RecyclerView mTeamListRecycler;
    /**
     * Static, so it holds the adapter of the most recently created instance; released with its view.
     */
    public   static TeamListAdapter mAdapter;
    private SearchView mSearchview;
    private Toolbar mToolBar;
    /**
     * Never read here.
     */
    int cacheSize = 10 * 1024 * 1024; // 10 MiB




    public MeetOurTeamFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Which list to show: 1 council, 2 officers, 3 team.
     * @return A new instance of fragment MeetOurTeamFragment.
     */
    public static MeetOurTeamFragment newInstance(OurTeamModel param1, Integer param2) {
        MeetOurTeamFragment fragment = new MeetOurTeamFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2,param2);
        fragment.setArguments(args);
        return fragment;
    }

    void initUI(View view) {
        mApiManagerImp = new ApiManagerImp(getContext());
        // This placeholder is replaced by the argument in onCreateView.
        mOurTeamModel = new OurTeamModel();
        mTeamListRecycler = (RecyclerView) view.findViewById(R.id.our_team_recycler);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 =   (OurTeamModel) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_meet_our_team, container, false);
        initUI(view);

        mOurTeamModel = mParam1;


        // Any other value leaves the list empty. The list getters must return ArrayList instances,
        // or the casts throw ClassCastException.
        if(mParam2 == 1) {
            mTeamModelArrayList = (ArrayList<TeamListModel>) mOurTeamModel.getCouncilData();
        }
        if(mParam2 == 2) {
            mTeamModelArrayList = (ArrayList<TeamListModel>) mOurTeamModel.getOfficersModel();
        }
        if(mParam2 == 3) {
            mTeamModelArrayList = (ArrayList<TeamListModel>) mOurTeamModel.getOurteamData();
        }
        // The cast requires the host to be a TeamActivity; any other host throws
        // ClassCastException.
        mAdapter = new TeamListAdapter(getActivity(), mTeamModelArrayList, ((TeamActivity) getActivity()), mParam2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);
        mTeamListRecycler.setLayoutManager(linearLayoutManager);
        mTeamListRecycler.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the adapter holds the activity; drop it unless a newer list has replaced it
        if (mAdapter == mTeamListRecycler.getAdapter()) {
            mAdapter = null;
        }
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

}
