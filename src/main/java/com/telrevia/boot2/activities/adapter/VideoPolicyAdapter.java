/*
 * Lists policy videos with their title and thumbnail. For each row it checks external storage for
 * a downloaded copy named after the video ID, and shows a share button only when that file exists.
 * Tapping a row puts the video path into the shared DataManager instance and starts
 * VideoPlayerFragment.class with the ID as the "videoname" extra. The share button passes the
 * local file to shareVideo, which scans it into the media store and offers the resulting content
 * URI in a chooser, while Share builds a chooser from a fixed set of messaging and social apps for
 * any given path.
 */
package com.telrevia.boot2.activities.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.fragment.VideoPlayerFragment;
import com.telrevia.boot2.activities.model.VideoPolicyModel;
import com.telrevia.boot2.activities.utils.DataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoPolicyAdapter extends RecyclerView.Adapter<VideoPolicyAdapter.ViewHolder>{

    private Context mContext;
    private ArrayList<VideoPolicyModel> policyModels=new ArrayList<>();
    private FragmentContainerActivity mActivity;
    private CallBack mCallBack;
    Glide glide;
    public VideoPolicyAdapter(Context mContext, ArrayList<VideoPolicyModel> policyModels, Activity mActivity) {
        this.mContext=mContext;
        // The caller's list object is kept as it is, so later changes to it appear after a notify
        // call.
        this.policyModels=policyModels;
        // The cast requires the passed activity to be a FragmentContainerActivity; any other type
        // throws ClassCastException here in the constructor.
        this.mActivity = (FragmentContainerActivity)mActivity;
    }

    @Override
    public VideoPolicyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.entity_vedio_policy, viewGroup, false);
        return new VideoPolicyAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoPolicyAdapter.ViewHolder viewHolder, final int position) {

        viewHolder.mVideoTitle.setText(policyModels.get(position).getVideoname());

        String thumbnail = policyModels.get(position).getVideothumbnail();
         Glide.with(mContext)
                .load(thumbnail)
                .into(viewHolder.mThumbnail);

        // Builds the expected download folder; e.g. for ID 42, the file checked below is <external
        // storage>/Download/boot/42.mp4.
        final String path = Environment.getExternalStorageDirectory().toString() + "/"+
                Environment.DIRECTORY_DOWNLOADS + "/boot";
        File file = new File(path + "/" + policyModels.get(position).getID() + ".mp4");
        // Shown or hidden on every bind, so a recycled row never keeps another video's button.
        if (file.exists()){
            viewHolder.ic_share.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ic_share.setVisibility(View.GONE);
        }
        // The listener is set again on every bind and captures this row's file, and the button can
        // only be tapped while it is visible.
        viewHolder.ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareVideo("policy",file.getPath());
            }
        });
        viewHolder.mMainContainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("CLick", "onClick: " );

                // The playback URL travels through the DataManager singleton rather than the
                // intent, so it has to be set before startActivity; only the ID goes into the
                // extra.
                DataManager.getInstance().setVideo_Play_Url(policyModels.get(position).getVideopath());
                Intent intent = new Intent(mContext,VideoPlayerFragment.class);
                intent.putExtra("videoname",policyModels.get(position).getID());
                mContext.startActivity(intent);

            }
        });

        Uri videoFile = Uri.parse(policyModels.get(position).getVideopath());
        // Each bind hides any progress message DataManager is showing, so the first row drawn
        // after loading clears it.
        DataManager.getInstance().hideProgressMessage();

    }

    @Override
    public int getItemCount() {
        return policyModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView mThumbnail;
        private TextView mVideoTitle,ic_share;
        private LinearLayout mMainContainLayout;

        public ViewHolder(View view){
            super(view);
            mThumbnail=(ImageView) view.findViewById(R.id.video_thumbnail);
            mVideoTitle=(TextView)view.findViewById(R.id.video_title);
            mMainContainLayout=(LinearLayout)view.findViewById(R.id.video_contain_layout);
            ic_share=(TextView) view.findViewById(R.id.ic_share);
        }
    }

    public interface CallBack {
        public void playVideo(String videoUrl);
    }


   /**
    * Opens one chooser offering each matching installed app, sorted by name, each sharing videoPath as
    * video/mp4; with no matching app the "No app to share" toast is shown.
    */
   public void Share(String videoPath){
       // Gathers one targeted intent per accepted app, each carrying the app's label as "AppName"
       // so the list can be sorted later.
       List<Intent> mShareIntent = new ArrayList<Intent>();
       Intent shareIntent = new Intent();
       shareIntent.setAction(Intent.ACTION_SEND);
       shareIntent.setType("text/plain");

       // gets the list of activities that can handle a text share.
       List<ResolveInfo> resInfo = mContext.getPackageManager().queryIntentActivities(shareIntent, 0);
       if (!resInfo.isEmpty()){
           System.out.println("Have package");

           for (ResolveInfo resolveInfo : resInfo) {
               String packageName = resolveInfo.activityInfo.packageName;
               Log.i("Package Name", packageName);

               // Package names are matched by substring, so any package whose name contains one of
               // these strings is accepted.
               if (packageName.contains("com.twitter.android") || packageName.contains("com.facebook.katana") || packageName.contains("com.whatsapp") || packageName.contains("com.google.android.apps.plus")
                       || packageName.contains("com.google.android.talk") || packageName.contains("com.slack")
                       || packageName.contains("com.google.android.gm") || packageName.contains("com.facebook.orca")
                       || packageName.contains("com.yahoo.mobile") || packageName.contains("com.skype.raider")
                       || packageName.contains("com.android.mms") || packageName.contains("com.linkedin.android") || packageName.contains("com.google.android.apps.messaging")){

                   Intent intent = new Intent();
                   intent.setAction(Intent.ACTION_SEND);
                   intent.setType("video/mp4");
                   // videoPath is parsed as given, so it is expected to be a URI string such as a
                   // content or file URI; a bare path gives a URI with no scheme.
                   Uri uri = Uri.parse(videoPath);
                   intent.putExtra(Intent.EXTRA_STREAM, uri);
                   intent.setPackage(packageName);
                   intent.putExtra("AppName", resolveInfo.loadLabel(mContext.getPackageManager()).toString());
                   mShareIntent.add(intent);
               }
           }

           if (!mShareIntent.isEmpty()) {
               // Sorting by label puts the alphabetically first app at the front; every intent in
               // the list has "AppName" set by the loop above.
               Collections.sort(mShareIntent, new Comparator<Intent>() {
                   @Override
                   public int compare(Intent o1, Intent o2) {
                       return o1.getStringExtra("AppName").compareTo(o2.getStringExtra("AppName"));
                   }
               });

               // The first sorted intent is removed and becomes the chooser's main target, so the
               // remaining intents are added as extra choices without a duplicate.
               Intent chooserIntent = Intent.createChooser(mShareIntent.remove(0), "Select app to share");
               chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, mShareIntent.toArray(new Parcelable[]{}));
               mContext.startActivity(chooserIntent);
           } else {
               Toast.makeText(mContext, "No app to share.", Toast.LENGTH_LONG).show();
           }

       }

   }

    public void shareVideo(String title, String filePath) {

        // Scanning first gives the file a media-store content URI, and the callback shares that
        // URI instead of the raw file path.
        MediaScannerConnection.scanFile(mContext, new String[]{filePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        // The same title goes into both the subject and title extras, and
                        // receiving apps use whichever one they read.
                        share.putExtra(Intent.EXTRA_SUBJECT, title);
                        share.putExtra(Intent.EXTRA_TITLE, title);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        // Asks that the chosen app's activity open as its own document in the
                        // recent-apps list.
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        mContext.startActivity(Intent.createChooser(share, "share video policy"));
                    }
                });
    }
}
