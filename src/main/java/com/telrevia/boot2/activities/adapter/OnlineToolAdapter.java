/*
 * Lists online tools by title. Tapping a row opens a detail fragment for it when a network
 * connection is reported, or shows a toast when it is not. The detail fragment is created from the
 * row's position alone, not from the tool object. The screen switch goes through the hosting
 * FragmentContainerActivity.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.fragment.OnlineToolDetailFragment;
import com.telrevia.boot2.activities.model.OnlineToolModel;
import com.telrevia.boot2.activities.utils.UIUtils;

import java.util.ArrayList;

public class OnlineToolAdapter extends RecyclerView.Adapter<OnlineToolAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so the constructor replaces this initial empty list with the caller's
     * list.
     */
    private ArrayList<OnlineToolModel.OnlineTool> modelArrayList=new ArrayList<>();

    public OnlineToolAdapter(Context mContext, ArrayList<OnlineToolModel.OnlineTool> modelArrayList) {
        this.mContext = mContext;
        this.modelArrayList = modelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the FAQ row layout, binding only its question text and main layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.entity_faq_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OnlineToolAdapter.ViewHolder holder, final int position) {



        holder.questionText.setText(modelArrayList.get(position).getTitle());
        // The title color is set on every bind from a fixed hex string.
        holder.questionText.setTextColor(Color.parseColor("#800000"));

        holder.mMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The connection check runs at tap time, not bind time, so a row bound while
                // offline still opens once connectivity returns.
                if (UIUtils.isNetworkAvailable(mContext)) {
                    // The position passed is the one captured when this row was bound.
                    Fragment fra = OnlineToolDetailFragment.newInstance(position);
                    if (fra != null) {
                        switchFragment(fra);
                    }

                }else {

                    Toast.makeText(mContext,"No internet connection", Toast.LENGTH_LONG).show();

                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView questionText;
        private LinearLayout mMainLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            questionText = (TextView) itemView.findViewById(R.id.faq_question_text);
            mMainLayout=(LinearLayout)itemView.findViewById(R.id.main_layout);
        }
    }


    /**
     * Navigates only when the adapter's context is a FragmentContainerActivity; a null or other
     * context makes the tap do nothing.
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
