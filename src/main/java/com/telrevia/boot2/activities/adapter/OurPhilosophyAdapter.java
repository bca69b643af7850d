/*
 * Shows about-us philosophy entries, each as a title plus an HTML description with tappable links.
 * Both fields are selectable so users can copy text. The list is held by reference and never
 * changed here.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.model.AboutusPhilosophy;

import java.util.ArrayList;

public class OurPhilosophyAdapter extends RecyclerView.Adapter<OurPhilosophyAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<AboutusPhilosophy> modelArrayList;

    public OurPhilosophyAdapter(Context mContext, ArrayList<AboutusPhilosophy> modelArrayList) {
        this.mContext = mContext;
        this.modelArrayList = modelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.entity_about_us, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OurPhilosophyAdapter.ViewHolder holder, final int position) {
        holder.mTitle.setText(modelArrayList.get(position).getTitle());
        holder.mTitle.setTextColor(Color.parseColor("#800000"));

        // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices use the
        // single-argument fromHtml. Both branches set LinkMovementMethod so links in the
        // description respond to taps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.mDiscription.setText(Html.fromHtml(modelArrayList.get(position).getDescription(), Html.FROM_HTML_MODE_COMPACT));
            holder.mDiscription.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.mDiscription.setText(Html.fromHtml(modelArrayList.get(position).getDescription()));
            holder.mDiscription.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list at the time RecyclerView asks.
        return modelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mDiscription;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.about_title_txt);
            mDiscription = (TextView) itemView.findViewById(R.id.about_detail_txt);
            // Selectability is set once when the holder is created, so recycled rows keep it
            // without being set again on bind.
            mTitle.setTextIsSelectable(true);
            mDiscription.setTextIsSelectable(true);

        }
    }

}
