/*
 * Lists team members with their full name, position and profile picture, and opens
 * TeamDetailActivity for a tapped member, passing its ID and the adapter's type as extras. A copy
 * of the starting list is kept in allList, while TeamModelArrayList is the very list object the
 * caller passed in. filter rebuilds that shown list from the copy by a case-insensitive match on
 * first name and then redraws every row, so the caller's list changes along with it.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.TeamActivity;
import com.telrevia.boot2.activities.TeamDetailActivity;
import com.telrevia.boot2.activities.model.TeamListModel;

import java.util.ArrayList;
import java.util.Locale;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's own list.
     */
    private ArrayList<TeamListModel> TeamModelArrayList = new ArrayList<TeamListModel>();
    private TeamActivity mActivity;
    private Integer mType;
    /**
     * Filled once in the constructor and never changed afterwards; it is the source every filter
     * call searches.
     */
    private ArrayList<TeamListModel> allList=new ArrayList<TeamListModel>();
    public TeamListAdapter(Context context, ArrayList<TeamListModel> mArrayList, TeamActivity mActivity, Integer mType) {
        this.mContext=context;
        this.allList.addAll(mArrayList);
        this.TeamModelArrayList=mArrayList;
        this.mActivity=mActivity;
        this.mType=mType;
    }

    @Override
    public TeamListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.entity_team_list, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TeamListAdapter.ViewHolder viewHolder, final int i) {
        String first=TeamModelArrayList.get(i).getFirstName();
        String middle=TeamModelArrayList.get(i).getMiddleName();
        String surname=TeamModelArrayList.get(i).getSurname();

        // The three parts are joined with single spaces, so an empty middle name gives two spaces,
        // e.g. "Ann", "" and "Lee" become "Ann  Lee".
        viewHolder.mName.setText(first+" "+middle+" "+surname);
        viewHolder.mPost.setText(TeamModelArrayList.get(i).getPosition());

        String url_path=TeamModelArrayList.get(i).getProfileUrl();

        Glide.with(mContext)
                .load(url_path)
                .into(viewHolder.mProfileImage);
        viewHolder.mMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity,TeamDetailActivity.class);
                // The ID comes from the shown list, which after a filter may hold a different
                // member at position i than before; rows are rebound after each filter, so the
                // position stays current.
                intent.putExtra("TEAM_ID445",TeamModelArrayList.get(i).getID());
                intent.putExtra("TEAM_ID446",mType);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return TeamModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView mName,mPost;
        ImageView mProfileImage;
        LinearLayout mMainLayout;

        public ViewHolder(View view){
            super(view);
            mName=(TextView) view.findViewById(R.id.name);
            mPost=(TextView)view.findViewById(R.id.post);
            mProfileImage=(ImageView)view.findViewById(R.id.profile_image);
            mMainLayout=(LinearLayout)view.findViewById(R.id.main_team_layout);
        }
    }

    private void switchFragment(final Fragment mFragment) {
        if (mContext == null)
            return;

        if (mContext instanceof FragmentContainerActivity) {
            FragmentContainerActivity fca = (FragmentContainerActivity) mContext;
            fca.switchContent(mFragment);
        }
    }


    public void filter(String text) {
        // The query is lowercased with the device locale, the same locale used for each first
        // name, so e.g. "AN" matches both "Anna" and "Joan".
        text = text.toLowerCase(Locale.getDefault());
        // The list must be cleared first because it is rebuilt from allList; without this, each
        // call would add its matches on top of the previous result.
        TeamModelArrayList.clear();
        // An empty query restores every member in the original order.
        if (text.length() == 0) {
            TeamModelArrayList.addAll(allList);
        } else {
            for (TeamListModel bean : allList) {
                if (bean.getFirstName().toLowerCase(Locale.getDefault()).contains(text)) {
                    TeamModelArrayList.add(bean);
                }
            }
        }
        // Every row is rebound because the list was replaced as a whole, not through tracked
        // inserts or removals.
        notifyDataSetChanged();
    }
}
