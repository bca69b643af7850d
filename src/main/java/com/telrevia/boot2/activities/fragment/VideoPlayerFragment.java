/*
 * Plays a remote video in a VideoView and can save the same URL to shared storage. onCreate builds
 * the views, reads the file ID from the Intent and the URL from the DataManager singleton, then
 * starts streaming. The download button checks the write permission and asks for it if missing;
 * onRequestPermissionsResult starts the download once it is granted. DownloadVideoAsynk shows a
 * progress message, fetches the whole body with OkHttp off the main thread, writes it to the path
 * from videoFile(), then hides the progress and shows a toast for success or failure.
 */
package com.telrevia.boot2.activities.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.Toolbar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telrevia.boot2.R;
import com.telrevia.boot2.activities.utils.DataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plays a manifesto video. Despite its name it is an activity: VideoPolicyAdapter starts it with
 * an Intent and leaves the URL in DataManager.getVideo_Play_Url().
 */
public class VideoPlayerFragment extends AppCompatActivity {

    private VideoView mVideoView;
    private Button mDownloadButton;
    private Toolbar mToolBar;
    // the video's ID, from the "videoname" extra; the saved file is <ID>.mp4
    private String mVideoName;
    /**
     * Read once in onCreate and used twice: streamed by the VideoView and fetched again by
     * DownloadVideoAsynk.
     */
    private String mVideoUrl;

    /**
     * Must run after setContentView: before it, findViewById returns null and the first toolbar
     * call throws.
     */
    void initUI() {
        mVideoView = findViewById(R.id.video_view);
        mDownloadButton = findViewById(R.id.download_video_btn);
        mToolBar = findViewById(R.id.toolbar_video_player);
        mToolBar.setBackgroundColor(Color.GRAY);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolBar.setTitle("Policy Video");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow closes this activity only; the caller stays on the back stack.
                finish();
            }
        });
        mDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the file goes to shared storage, which needs the write permission first
                if (ContextCompat.checkSelfPermission(VideoPlayerFragment.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // No download starts on this path; it starts in onRequestPermissionsResult
                    // once the user grants.
                    ActivityCompat.requestPermissions(VideoPlayerFragment.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return;
                }
                new DownloadVideoAsynk().execute();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        initUI();
        // If the extra is absent this is null, and string concatenation in videoFile() then names
        // the file "null.mp4".
        mVideoName = getIntent().getStringExtra("videoname");
        mVideoUrl = DataManager.getInstance().getVideo_Play_Url();
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediaController);
        mVideoView.setVideoURI(Uri.parse(mVideoUrl));
        // start() right after setting the URI asks the view to play as soon as the stream is
        // ready.
        mVideoView.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted; only index 0 is checked
        // because one permission was requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new DownloadVideoAsynk().execute();
        }
    }

    /**
     * The place VideoPolicyAdapter looks before it shows a row's share icon.
     */
    private File videoFile() {
        String path = Environment.getExternalStorageDirectory().toString() + "/" +
                Environment.DIRECTORY_DOWNLOADS + "/boot";
        // Example: ID "42" gives <external storage>/Download/boot/42.mp4.
        return new File(path + "/" + mVideoName + ".mp4");
    }

    //AsyncTask to save the video as Download/boot/<ID>.mp4
    class DownloadVideoAsynk extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the progress is visible during the
            // fetch.
            DataManager.getInstance().showProgressMessage(VideoPlayerFragment.this);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            File file = videoFile();
            // Creates Download/boot if needed; false when it already exists, which is ignored.
            file.getParentFile().mkdirs();
            Request request = new Request.Builder().url(mVideoUrl).build();
            // try-with-resources closes the response on every path, including the early return.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // The output stream has not been opened yet, so a failed reply leaves no file
                    // behind.
                    return false;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    // bytes() loads the whole video into memory before anything is written.
                    out.write(response.body().bytes());
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                // Removes a partly written file; when no file exists, delete just returns false.
                file.delete();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            super.onPostExecute(saved);
            // Hidden before the toast so both outcomes clear the progress message.
            DataManager.getInstance().hideProgressMessage();
            Toast.makeText(VideoPlayerFragment.this,
                    saved ? R.string.video_downloaded : R.string.video_download_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
