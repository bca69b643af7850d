/*
 * Shows policies as a colored title and an HTML description, with a share button that sends the
 * policy as plain text through the system chooser. Like the officers list, it copies every policy
 * into allList but displays the caller's own list. filter rewrites that list in place by title
 * match before redrawing. Sharing is started from the stored FragmentContainerActivity.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.model.PolicyModel;

import java.util.ArrayList;
import java.util.Locale;

public class OurPolicyAdapter extends RecyclerView.Adapter<OurPolicyAdapter.ViewHolder> {
    private Context mContext;
    private FragmentContainerActivity mActivity;
    /**
     * These are the displayed rows. This is the same object the caller passed, so changes made by
     * filter are visible to the caller.
     */
    private ArrayList<PolicyModel> policyModelArrayList=new ArrayList<>();
    /**
     * Full snapshot copied at construction, used as the source for every filter call.
     */
    private ArrayList<PolicyModel> allList = new ArrayList<>();

    public OurPolicyAdapter(Context mContext, ArrayList<PolicyModel> modelArrayList,FragmentContainerActivity Activity) {

        this.mContext = mContext;
        allList.addAll(modelArrayList);
        this.policyModelArrayList = modelArrayList;
        this.mActivity=Activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.entity_our_policy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OurPolicyAdapter.ViewHolder holder, final int position) {



        holder.mTitlePolicy.setText(policyModelArrayList.get(position).getHead());
        holder.mTitlePolicy.setTextColor(Color.parseColor("#800000"));
        // fromHtml turns the markup into styled text, and LinkMovementMethod makes its links
        // respond to taps.
        holder.mDescriptionPlolicy.setText(Html.fromHtml(policyModelArrayList.get(position).getDescription()));
        holder.mDescriptionPlolicy.setMovementMethod(LinkMovementMethod.getInstance());

        holder.mSharePolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Converting the styled text to a String drops the markup, so the receiving app
                // gets readable text; "<b>Rule</b>" becomes "Rule".
                String plainDescription=Html.fromHtml(policyModelArrayList.get(position).getDescription()).toString();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, policyModelArrayList.get(position).getHead());
                sendIntent.putExtra(Intent.EXTRA_TEXT, plainDescription );
                // createChooser always shows the app picker titled "Share via" rather than opening
                // a remembered default app.
                mActivity.startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });



    }

    @Override
    public int getItemCount() {
        return policyModelArrayList .size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitlePolicy, mDescriptionPlolicy;
        ImageView mSharePolicy;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitlePolicy = (TextView) itemView.findViewById(R.id.policy_titel_txxt);
            mDescriptionPlolicy = (TextView) itemView.findViewById(R.id.policy_detail_txxt);
            mTitlePolicy .setTextIsSelectable(true);
            mDescriptionPlolicy .setTextIsSelectable(true);
            mSharePolicy = (ImageView) itemView.findViewById(R.id.policy_share);

        }
    }
    /**
     * Matches by a case-insensitive substring test on the policy head, using the default locale.
     * Empty text brings back every policy in its original order. Each call starts from allList, so
     * successive filters never narrow each other.
     */
    public void filter(String text) {
        String charText = text.toLowerCase(Locale.getDefault());
        policyModelArrayList.clear();
        if (charText.length() == 0) {

            policyModelArrayList.addAll(allList);
        } else {

            for (PolicyModel detial : allList) {

                if (detial.getHead().toLowerCase(Locale.getDefault()).contains(charText)) {

                    policyModelArrayList.add(detial);

                }
            }

        }
        notifyDataSetChanged();


    }
}
