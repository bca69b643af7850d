/*
 * Binds each policy comment's poster name, date and comment text into an inflated comment row. The
 * list is held by reference and read only by position.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.model.PolicyCommentModel;

import java.util.ArrayList;

public class PolicyCommentAdapter extends RecyclerView.Adapter<PolicyCommentAdapter.ViewHolder> {
    private Context mContext;
    private  FragmentContainerActivity mActivity;
    /**
     * Kept by reference, so rows reflect the caller's list. Nothing in this adapter calls a notify
     * method, so changes to the list need one from outside.
     */
    private ArrayList<PolicyCommentModel.PolicyComment> modelArrayList;

    public PolicyCommentAdapter(Context mContext, ArrayList<PolicyCommentModel.PolicyComment> modelArrayList,FragmentContainerActivity Activity) {
        this.mContext = mContext;
        this.modelArrayList = modelArrayList;
        this.mActivity=Activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.entity_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PolicyCommentAdapter.ViewHolder holder, final int position) {

        // Values are shown exactly as the model returns them, with no date formatting or null
        // handling here.
        holder.mName.setText(modelArrayList.get(position).getPostedby());

        holder.mDate.setText(modelArrayList.get(position).getCommentdate());

        holder.mComment.setText(modelArrayList.get(position).getCommenttxt());

        holder.mCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list size at the time RecyclerView asks.
        return modelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName,mDate,mComment,mlikeCount,mCommentCount;
        Button mLikeBtn,mCommentBtn;


        /**
         * Every view lookup happens once per holder, so binding only has to set text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.user_name);
            mDate = (TextView) itemView.findViewById(R.id.comment_date);
            mComment = (TextView) itemView.findViewById(R.id.comment_data);
            mlikeCount = (TextView) itemView.findViewById(R.id.like_cnt);
            mCommentCount = (TextView) itemView.findViewById(R.id.commment_cnt);
            mLikeBtn = (Button) itemView.findViewById(R.id.like_btn);
            mCommentBtn = (Button) itemView.findViewById(R.id.comment_btn);

        }
    }
}
