/*
 * Lists policy forum topics by title and opens a detail fragment for the tapped row through the
 * hosting FragmentContainerActivity. One click listener serves both the row layout and the
 * selectable title, so a tap on either opens the topic. The detail fragment is built from the
 * row's position alone.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.fragment.PolicyFourmDetail;
import com.telrevia.boot2.activities.model.PolicyModel;

import java.util.ArrayList;

public class PolicyFourmAdapter extends RecyclerView.Adapter<PolicyFourmAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so the constructor replaces this initial empty list with the caller's
     * list.
     */
    private ArrayList<PolicyModel> modelArrayList=new ArrayList<>();

    public PolicyFourmAdapter(Context mContext, ArrayList<PolicyModel> modelArrayList) {
        this.mContext = mContext;
        this.modelArrayList = modelArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.entity_policyfourm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PolicyFourmAdapter.ViewHolder holder, final int position) {



        holder.questionText.setText(modelArrayList.get(position).getHead());
        // The title color is set on every bind from a fixed hex string.
        holder.questionText.setTextColor(Color.parseColor("#800000"));

        // A new listener is made on each bind and shared by the two views below, so both taps
        // behave the same. It captures the position of this bind.
        View.OnClickListener openTopic = new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                // If newInstance returns null, navigation is skipped instead of switching to
                // nothing.
                Fragment fra = PolicyFourmDetail.newInstance(position);
                if (fra != null) {
                    switchFragment(fra);
                }
            }
        };
        holder.mMainLayout.setOnClickListener(openTopic);
        // The selectable title takes the tap itself, so it opens the topic too. It takes focus on
        // touch down, or the first tap would only focus it.
        holder.questionText.setOnClickListener(openTopic);
        holder.questionText.setOnTouchListener(FAQsListAdapter.FOCUS_ON_DOWN);



    }

    @Override
    public int getItemCount() {
        // Count of topics in the caller's list at the time RecyclerView asks.
        return modelArrayList .size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView questionText;
        private LinearLayout mMainLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            questionText = (TextView) itemView.findViewById(R.id.policy_fourm_title);
            mMainLayout=(LinearLayout) itemView.findViewById(R.id.main_layout);


            // Selectable text lets users copy the title from the list.
            questionText .setTextIsSelectable(true);
        }
    }

    /**
     * Switches fragments only when the context is a FragmentContainerActivity; otherwise the tap
     * has no effect.
     */
    private void switchFragment(final Fragment targetFragment) {
        if (mContext == null)
            return;
        if (mContext instanceof FragmentContainerActivity) {
            FragmentContainerActivity fca = (FragmentContainerActivity) mContext;
            fca.switchContent(targetFragment);
        }
    }
}
