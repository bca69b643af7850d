/*
 * Shows a list of feedback entries, binding each FeedbackDatum's name, entry date and feedback
 * text into an inflated comment row.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.model.FeedbackListModel;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Read by position on every bind and for the item count, so the caller's list must be
     * non-null, and any change to it needs a notify call before it appears.
     */
    private ArrayList<FeedbackListModel.FeedbackDatum> modelArrayList;

    public CommentAdapter(Context mContext, ArrayList<FeedbackListModel.FeedbackDatum> modelArrayList) {
        this.mContext = mContext;
        this.modelArrayList = modelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.entity_comment,parent,false);
        ViewHolder myViewHolder = new ViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only these three views get data here; the count texts and buttons found in the holder
        // keep whatever the layout defines.
        holder.mName.setText(modelArrayList.get(position).getName());
        holder.mDate.setText(modelArrayList.get(position).getEntrydate());
        holder.mComment.setText(modelArrayList.get(position).getFeedback());

    }

    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName,mlikeCount,mCommentCount;
        TextView mDate,mComment;
        Button mLikeBtn,mCommentBtn;

        /**
         * All seven views are looked up once when the row is inflated, so bind reuses the cached
         * references on recycled rows.
         */
        public ViewHolder(View itemView){
            super(itemView);
            mName = (TextView)itemView.findViewById(R.id.user_name);
            mDate = (TextView)itemView.findViewById(R.id.comment_date);
            mComment = (TextView)itemView.findViewById(R.id.comment_data);
            mlikeCount = (TextView)itemView.findViewById(R.id.like_cnt);
            mCommentCount = (TextView)itemView.findViewById(R.id.commment_cnt);
            mLikeBtn = (Button)itemView.findViewById(R.id.like_btn);
            mCommentBtn = (Button)itemView.findViewById(R.id.comment_btn);

        }
    }
}
