/*
 * Fills a RecyclerView with about-us entries from a list of Aboutu items, one inflated row per
 * item. Each row shows the title in a fixed maroon color and renders the description as HTML with
 * clickable links, and both texts can be selected and copied.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.model.Aboutu;

import java.util.ArrayList;

public class AboutUsAdapter extends RecyclerView.Adapter<AboutUsAdapter.ViewHolder>{
    private Context mContext;
    private ArrayList<Aboutu> modelArrayList;

    public AboutUsAdapter(Context mContext, ArrayList<Aboutu> modelArrayList) {
        this.mContext = mContext;
        this.modelArrayList = modelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.entity_about_us,parent,false);
        ViewHolder myViewHolder = new ViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is read by position at every bind, so any change to it needs a notify call on
        // the adapter before the rows show it.
        holder.mTitle.setText(modelArrayList.get(position).getTitle());

        holder.mTitle.setTextColor(Color.parseColor("#800000"));

        // Html.FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices fall back to the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.mDiscription.setText(Html.fromHtml(modelArrayList.get(position).getDescription(), Html.FROM_HTML_MODE_COMPACT));
            // LinkMovementMethod makes the link spans in the parsed HTML respond to taps.
            holder.mDiscription.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.mDiscription.setText(Html.fromHtml(modelArrayList.get(position).getDescription()));
            holder.mDiscription.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle,mDiscription;
        public ViewHolder(View itemView){
            super(itemView);
            mTitle = (TextView)itemView.findViewById(R.id.about_title_txt);
            mDiscription = (TextView)itemView.findViewById(R.id.about_detail_txt);
            // This is set once per inflated view, so recycled rows keep selection enabled without
            // repeating it on bind.
            mTitle.setTextIsSelectable(true);
            mDiscription.setTextIsSelectable(true);

        }
    }
}
