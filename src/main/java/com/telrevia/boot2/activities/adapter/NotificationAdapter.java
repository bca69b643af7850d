/*
 * Lists notifications, each with an HTML-rendered detail, a title and an entry date, and lets the
 * share icon send a notification as plain text through the system chooser. Each bind reads the
 * list passed to the constructor at the bound position, and the activity passed in starts the
 * share chooser.
 */
package com.telrevia.boot2.activities.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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
import com.telrevia.boot2.activities.NotificationActivity;
import com.telrevia.boot2.activities.model.NotificationModel;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {


    /**
     * Used to inflate rows; switchFragment also checks it for a FragmentContainerActivity.
     */
    private Context mContext;
    private NotificationActivity mActivity;
    private ArrayList<NotificationModel> modelArrayList = new ArrayList<>();

    public NotificationAdapter(Context mContext, ArrayList<NotificationModel> modelArrayList , NotificationActivity mActivity) {
        this.mContext = mContext;
        this.modelArrayList = modelArrayList;
        this.mActivity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.entity_notfication_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older versions fall back to the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.notification_detail.setText(Html.fromHtml(modelArrayList.get(position).getDetail(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.notification_detail.setText(Html.fromHtml(modelArrayList.get(position).getDetail()));
            holder.notification_detail.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // LinkMovementMethod makes links in the rendered detail tappable; it is set after both
        // branches so every version gets it.
        holder.notification_detail.setMovementMethod(LinkMovementMethod.getInstance());
        holder.notification_tittle.setText(modelArrayList.get(position).getTitle());
        holder.notification_date.setText(modelArrayList.get(position).getEntrydate());
        // The title color is reapplied on each bind, so recycled rows keep it.
        holder.notification_tittle.setTextColor(Color.parseColor("#800000"));
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is the detail with its HTML markup dropped, by rendering it and
                // taking the plain string, so "<b>Hi</b>" becomes "Hi"; the title is sent as the
                // subject.
                String htmlAsString = Html.fromHtml(modelArrayList.get(position).getDetail()).toString();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT,modelArrayList.get(position).getTitle());
                share.putExtra(Intent.EXTRA_TEXT,htmlAsString);
                // createChooser makes the user pick the receiving app each time instead of going
                // to a default.
                mActivity.startActivity(Intent.createChooser(share, "Share via"));
            }
        });


        holder.mMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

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
        private TextView notification_tittle,notification_detail,notification_date;
        private LinearLayout mMainLayout;

        public ViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.share_notification);
            notification_tittle = (TextView) view.findViewById(R.id.notification_title);
            notification_detail = (TextView) view.findViewById(R.id.notification_detail);
            notification_date = (TextView) view.findViewById(R.id.notification_date);
            mMainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
            // Only the title is made selectable; the detail relies on its movement method for link
            // taps.
            notification_tittle.setTextIsSelectable(true);

        }
    }
}
