/*
 * Shows a searchable list of team members and opens a detail screen when a row is tapped. Each row
 * shows the member's full name, position and a profile image loaded through Glide. The constructor
 * copies every member into allList, but the rows come from the very list object the caller passed
 * in. filter rewrites that caller-owned list in place from the copy and then redraws. A tap sends
 * the member's ID and the adapter's type to TeamDetailActivity.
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

public class OfficersListAdapter extends RecyclerView.Adapter<OfficersListAdapter.ViewHolder> {
    private Context mContext;
    private TeamActivity mActivity;
    /**
     * These are the rows currently shown. After construction this is the caller's own list, not a
     * copy, so filter also changes what the caller holds.
     */
    private ArrayList<TeamListModel> TeamModelArrayList=new ArrayList<>();
    /**
     * Never read here except to pass it unchanged to the detail screen as an extra.
     */
    private Integer mType;
    /**
     * Snapshot of every member taken at construction, which filter always rebuilds from. Members
     * added to the caller's list afterwards are not in it, so they drop out at the next filter
     * call.
     */
    private ArrayList<TeamListModel> allList = new ArrayList<>();


    public OfficersListAdapter(Context mContext, ArrayList<TeamListModel> teamModelArrayList, TeamActivity mActivity, Integer type) {
        this.mContext = mContext;
        allList.addAll(teamModelArrayList);
        this.TeamModelArrayList = teamModelArrayList;
        this.mActivity=mActivity;
        this.mType=type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.entity_team_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OfficersListAdapter.ViewHolder holder, final int position) {

        // Each getter reads the row at the position RecyclerView passes for this bind.
        String mFirstName=TeamModelArrayList.get(position).getFirstName();
        String mMiddleName=TeamModelArrayList.get(position).getMiddleName();
        String mLastName=TeamModelArrayList.get(position).getSurname();
        // A missing middle name is left out, e.g. "Ann Lee".
        String mFullName=mMiddleName == null || mMiddleName.isEmpty() ? mFirstName+" "+mLastName
                : mFirstName+" "+mMiddleName+" "+mLastName;
        holder.mName.setText(mFullName);

        String Poston= TeamModelArrayList.get(position).getPosition();
        holder.mPost.setText(Poston);

        String mImage= TeamModelArrayList.get(position).getProfileUrl();

       // Glide loads the URL asynchronously into the image view. Starting a new load on a recycled
       // holder's view replaces the earlier request for that view.
       Glide.with(mContext).load(mImage).into(holder.mProfileImage);


        holder.mMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The intent is built against mActivity but started from mContext. The detail
                // screen receives the member ID and the type under these two keys.
                Intent intent=new Intent(mActivity, TeamDetailActivity.class);
                intent.putExtra("TEAM_ID445",TeamModelArrayList.get(position).getID());
                intent.putExtra("TEAM_ID446",mType);
                mContext.startActivity(intent);

            }
        });




    }

    @Override
    public int getItemCount() {
        return TeamModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName, mPost;
        ImageView mProfileImage;
        LinearLayout mMainLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.name);
            mPost = (TextView) itemView.findViewById(R.id.post);
            mProfileImage = (ImageView) itemView.findViewById(R.id.profile_image);
            mMainLayout=(LinearLayout) itemView.findViewById(R.id.main_team_layout);

        }
    }

    /**
     * Replaces the visible fragment only when the context is a FragmentContainerActivity; a null
     * or other context leaves the screen unchanged.
     */
    private void switchFragment(final Fragment targetFragment) {
        if (mContext == null)
            return;
        if (mContext instanceof FragmentContainerActivity) {
            FragmentContainerActivity fca = (FragmentContainerActivity) mContext;
            fca.switchContent(targetFragment);
        }
    }

    /**
     * Matches by a case-insensitive substring test on the first name only, using the default
     * locale. With "an", "Ann" and "Dan" stay and "Lee" goes. Empty text restores every member in
     * the original order.
     */
    public void filter(String text) {
        String charText = text.toLowerCase(Locale.getDefault());
        // Clearing first keeps filters from stacking, so each call starts again from the full
        // snapshot.
        TeamModelArrayList.clear();
        if (charText.length() == 0) {

            TeamModelArrayList.addAll(allList);
        } else {

            for (TeamListModel detial : allList) {

                if (detial.getFirstName().toLowerCase(Locale.getDefault()).contains(charText)) {

                    TeamModelArrayList.add(detial);

                }
            }

        }
        // Redraws the whole list, since the filter can change both the number and the order of
        // rows.
        notifyDataSetChanged();
    }
}
