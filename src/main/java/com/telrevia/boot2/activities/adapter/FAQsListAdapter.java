/*
 * Lists FAQ questions, one row each, and opens a detail fragment for the tapped question's model
 * in the hosting FragmentContainerActivity. The row and the question text share one click
 * listener. The view holder makes the question text selectable, which is why the text also needs
 * the shared touch listener that focuses it on touch down.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.fragment.FAQsDetailFragment;
import com.telrevia.boot2.activities.model.FAQsItemModel;

import java.util.ArrayList;

public class FAQsListAdapter extends RecyclerView.Adapter<FAQsListAdapter.ViewHolder> {
    /** Gives a selectable text the focus on touch down, so its first tap already clicks. */
    static final View.OnTouchListener FOCUS_ON_DOWN = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.requestFocus();
            }
            // Returns false so the touch is not consumed, and the view still runs its normal click
            // and selection handling after the focus request; one stateless instance serves every
            // row.
            return false;
        }
    };

    private Context mContext;
    private ArrayList<FAQsItemModel> modelArrayList = new ArrayList<>();

    /**
     * Keeps the caller's list by reference; getItemCount and every bind read it directly.
     */
    public FAQsListAdapter(Context mContext, ArrayList<FAQsItemModel> modelArrayList) {
        this.mContext = mContext;
        this.modelArrayList = modelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.entity_faq_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.questionText.setText(modelArrayList.get(position).getQuestion());
        // The question color is set on every bind, so each recycled row shows it.
        holder.questionText.setTextColor(Color.parseColor("#800000"));

        // A single listener serves both the row and the question text, so either tap opens the
        // answer for the position of this bind.
        View.OnClickListener openAnswer = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = FAQsDetailFragment.newInstance(modelArrayList.get(position));
                if (fragment != null) {
                    switchFragment(fragment);
                }
            }
        };
        holder.mMainLayout.setOnClickListener(openAnswer);
        // The selectable question takes the tap itself, so it opens the answer too. It takes focus
        // on touch down, or the first tap would only focus it.
        holder.questionText.setOnClickListener(openAnswer);
        holder.questionText.setOnTouchListener(FOCUS_ON_DOWN);
    }


    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

    /**
     * Opens the fragment only when the context is a FragmentContainerActivity; with any other
     * context, or a null one, the tap does nothing.
     */
    private void switchFragment(Fragment fragment) {
        if (null == mContext)
            return;
        if (mContext instanceof FragmentContainerActivity) {
            FragmentContainerActivity mainActivity = (FragmentContainerActivity) mContext;
            mainActivity.switchContent(fragment);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView questionText;
        private LinearLayout mMainLayout;

        public ViewHolder(View view) {
            super(view);

            questionText = (TextView) view.findViewById(R.id.faq_question_text);
            mMainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
            questionText.setTextIsSelectable(true);
        }
    }
}
