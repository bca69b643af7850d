package com.telrevia.boot2.activities.fragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a manifesto video. Despite its name it is an activity: VideoPolicyAdapter starts it with
 * an Intent and leaves the URL in DataManager.getVideo_Play_Url().
 */
public class VideoPlayerFragment extends AppCompatActivity {
}
