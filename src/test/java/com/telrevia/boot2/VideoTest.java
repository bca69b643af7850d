/*
 * Covers the video and web screens opened through FragmentContainerActivity at positions "2", "8"
 * and "10". The policy-video list is read once it holds its three rows and has been laid out. A
 * row tap starts VideoPlayerFragment, built here as an activity, which plays from the URL left in
 * DataManager and can save the file under Download/boot; the list looks there to decide which rows
 * show a share icon. The gallery and social-feed screens load URLs set earlier through
 * PrefsManager into a WebView, checked through Robolectric's WebView shadow.
 */
package com.telrevia.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.fragment.VideoPlayerFragment;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Policy videos (menu 2), playing and saving one, the video gallery (menu 8) and social feeds (menu 10). */
public class VideoTest extends BackendTestCase {

    private FragmentContainerActivity open(String position) {
        // Each call builds a new container activity; the menu position is passed as a string
        // extra.
        return Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("position", position))
                .setup().get();
    }

    /** The video list once it shows n rows, laid out so its rows exist. */
    private RecyclerView videoList(FragmentContainerActivity activity, int n) {
        // Waits until the adapter exists and holds exactly n rows. Then it measures with
        // unspecified specs and lays out 1000 by 5000 pixels, so every row has a view holder for
        // row().
        RecyclerView list = activity.findViewById(R.id.video_policy_recycler);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private View row(RecyclerView list, int position, int id) {
        // The list must already be laid out, or the holder for the position is missing.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private File savedVideo(String id) {
        // The location the player saves to and the list checks: Download/boot/<id>.mp4 under
        // external storage, matching the "Video saved in Download/boot" toast.
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/boot/" + id + ".mp4");
    }

    /** Clicks the navigation (back) button of a platform Toolbar. */
    static void clickBack(Toolbar toolbar) {
        // A platform Toolbar's navigation (back) button is an ImageButton child, so clicking each
        // ImageButton child presses back.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void videosListOnlineAndFromTheStoredCopyOffline() {
        RecyclerView online = videoList(open("2"), 3);
        assertEquals("Our plan in two minutes", ((TextView) row(online, 0, R.id.video_title)).getText().toString());

        // Offline the list still shows three rows, read from the copy stored by the online visit
        // just before.
        goOffline();
        RecyclerView offline = videoList(open("2"), 3);
        assertEquals("Meet the volunteers", ((TextView) row(offline, 2, R.id.video_title)).getText().toString());
    }

    @Test
    public void rowTapPlaysTheVideoAndDownloadSavesItWhereTheListLooks() {
        FragmentContainerActivity activity = open("2");
        // The click goes to the row's container layout, which carries the tap handler, not the
        // item view itself.
        row(videoList(activity, 3), 0, R.id.video_contain_layout).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerFragment.class.getName(), play.getComponent().getClassName());
        // The player gets only the video id as "videoname"; the full URL, stub base plus
        // media/<id>.mp4, is read from DataManager and set on the VideoView.
        assertEquals("1", play.getStringExtra("videoname"));
        String url = mBackend.url() + "media/1.mp4";
        assertEquals(url, DataManager.getInstance().getVideo_Play_Url());

        // Granted before the player is built, because saving writes to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoPlayerFragment player = Robolectric.buildActivity(VideoPlayerFragment.class, play).setup().get();
        assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
        File file = savedVideo("1");
        assertFalse(file.exists());
        player.findViewById(R.id.download_video_btn).performClick();
        assertTrue(idleUntil(() -> "Video saved in Download/boot".equals(ShadowToast.getTextOfLatestToast())));
        // The download is checked by the saved file's size: 20 bytes.
        assertEquals(20, file.length());
    }

    @Test
    public void shareIconOfADownloadedVideoSendsItsFile() throws IOException {
        // Writing this file before the list opens makes video 2 count as downloaded. Only its row,
        // position 1, shows the share icon; video 1's row keeps it GONE.
        File file = savedVideo("2");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        RecyclerView list = videoList(open("2"), 3);
        assertEquals(View.GONE, row(list, 0, R.id.ic_share).getVisibility());
        View share = row(list, 1, R.id.ic_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // Sharing hands the file's path to MediaScannerConnection, which Robolectric's shadow
        // records.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
    }

    @Test
    public void galleryShowsTheStoredYoutubePage() {
        // The page address is stored before the screen opens, and the screen loads it when
        // created.
        new PrefsManager(RuntimeEnvironment.getApplication()).setYoutube("https://video.example/party");
        FragmentContainerActivity activity = open("8");
        WebView web = activity.findViewById(R.id.policy_development_web_view);
        assertEquals("https://video.example/party", shadowOf(web).getLastLoadedUrl());
        // back goes through the page history first, then closes the screen
        shadowOf(web).setCanGoBack(true);
        clickBack(activity.findViewById(R.id.toolbar_policy_development));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        clickBack(activity.findViewById(R.id.toolbar_policy_development));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void socialFeedButtonsLoadTheirPages() {
        PrefsManager prefs = new PrefsManager(RuntimeEnvironment.getApplication());
        // All three feed addresses are set first; Facebook's page is loaded when the screen opens.
        prefs.setFaceBook("https://facebook.example/party");
        prefs.setTwitter("https://twitter.example/party");
        prefs.setInstagram("https://instagram.example/party");
        FragmentContainerActivity activity = open("10");
        WebView web = activity.findViewById(R.id.social_feed_web_view);
        assertEquals("https://facebook.example/party", shadowOf(web).getLastLoadedUrl());
        // Each button loads its own page into the same WebView; clicking Facebook last shows it
        // returns to its page after the others.
        activity.findViewById(R.id.twitter_btn).performClick();
        assertEquals("https://twitter.example/party", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.instagram_btn).performClick();
        assertEquals("https://instagram.example/party", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.facebook_btn).performClick();
        assertEquals("https://facebook.example/party", shadowOf(web).getLastLoadedUrl());
    }
}
