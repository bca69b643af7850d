/*
 * Robolectric tests for the manifesto (position "0") and the policy forum (position "17"). Both
 * screens fetch the backend's three policies and store them in ManifestoDatabaseHelper; offline
 * they list only that table. The forum tests go through openTopic, which taps the first topic and
 * waits for PolicyFourmDetail and its one seeded comment, before posting as a member, as a guest
 * who must log in, or with blank text. Some tests also edit mBackend's tables or set process state
 * first (PrefsManager account, DataManager PDF URL, the boot.api.url property), and these must
 * happen before the screen opens. The last test checks the progress dialog closes when the user
 * leaves early, when the reply is an error and when the request fails.
 */
package com.telrevia.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.database.ManifestoDatabaseHelper;
import com.telrevia.boot2.activities.fragment.LoginFragment;
import com.telrevia.boot2.activities.fragment.PolicyFourmDetail;
import com.telrevia.boot2.activities.fragment.PolicyFourmFragment;
import com.telrevia.boot2.activities.model.PolicyModel;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Manifesto (menu 0) and the policy forum (menu 17) with its comments, against the stub. */
public class PolicyTest extends BackendTestCase {

    /**
     * setup() resumes the activity, so the fragment for the position is attached and its fetch has
     * started when this returns.
     */
    private FragmentContainerActivity open(String position) {
        return Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("position", position)).setup().get();
    }

    /** Opens the manifesto and waits until the backend's three policies are listed. */
    private FragmentContainerActivity openManifesto() {
        FragmentContainerActivity activity = open("0");
        RecyclerView list = activity.findViewById(R.id.our_policy_recycler);
        // Three is the number of policies in the backend's policy table; the wait covers the
        // asynchronous fetch.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        return activity;
    }

    private View row(RecyclerView list, int position) {
        // Exact 1000 by 2000 specs make the list bind its visible rows so a holder exists for the
        // position; a row that is not bound gives a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Fragment shown(FragmentContainerActivity activity) {
        // The fragment currently in the container, used to follow navigation from list to topic to
        // login and back.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void manifestoFetchesPoliciesAndStoresThem() {
        // The heading is changed before the screen opens, so the new text can only reach the list
        // and the table through a fresh fetch.
        mBackend.table("policy").get(2).getAsJsonObject().addProperty("head", "Safe Roads and Bridges");
        FragmentContainerActivity activity = openManifesto();
        RecyclerView list = activity.findViewById(R.id.our_policy_recycler);
        assertEquals("Safe Roads and Bridges", text(row(list, 2), R.id.policy_titel_txxt));
        // Row 2 of the table has the same heading as row 2 of the list, so policies are stored in
        // the order they were fetched.
        assertEquals("Safe Roads and Bridges", new ManifestoDatabaseHelper(activity).getAllManifesto().get(2).getHead());
    }

    @Test
    public void searchFiltersTheFetchedList() {
        FragmentContainerActivity activity = openManifesto();
        RecyclerView list = activity.findViewById(R.id.our_policy_recycler);
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("evening", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Evening Classes", text(row(list, 0), R.id.policy_titel_txxt));
    }

    @Test
    public void shareSendsHeadingAndPlainText() {
        FragmentContainerActivity activity = openManifesto();
        row(activity.findViewById(R.id.our_policy_recycler), 1).findViewById(R.id.policy_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Evening Classes", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The subject is the policy heading and the text its description, as plain text.
        assertEquals("Free evening classes in reading, sums and trades at every ward hall.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pdfIconShowsTheManifestoInTheViewer() {
        String pdf = mBackend.url() + "media/manifesto.pdf";
        // The PDF address is set before the screen opens, since the pdf icon reads it from the
        // DataManager instance.
        DataManager.getInstance().setManifesto_pdf_url(pdf);
        FragmentContainerActivity activity = openManifesto();
        activity.findViewById(R.id.pdf_icon).performClick();
        // Showing the PDF hides the list and shows the viewer panel in the same screen.
        assertEquals(View.GONE, activity.findViewById(R.id.our_policy_recycler).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pdf_relative).getVisibility());
        WebView web = activity.findViewById(R.id.pdf_webview);
        // The PDF is loaded through the Google Docs viewer: the fixed gview prefix followed by the
        // PDF address unchanged.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + pdf, shadowOf(web).getLastLoadedUrl());
    }

    /** Opens the forum and the topic at position 0 (SortNo 1), waiting for its seeded comment. */
    private FragmentContainerActivity openTopic() {
        FragmentContainerActivity activity = open("17");
        RecyclerView list = activity.findViewById(R.id.policy_fourm_recycler);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // The forum fetch also stores its three topics in the manifesto table.
        assertEquals(3, new ManifestoDatabaseHelper(activity).getAllManifesto().size());
        View first = row(list, 0);
        assertEquals("Clean Water for Every Town", text(first, R.id.policy_fourm_title));
        // a finger's tap on the selectable title opens the topic
        View title = first.findViewById(R.id.policy_fourm_title);
        // Because the title is selectable, the tap below is sent as touch events to the row rather
        // than as performClick.
        assertTrue(((TextView) title).isTextSelectable());
        // Coordinates are one pixel inside the title, relative to the row; down at 0 ms and up at
        // 10 ms make a short tap.
        float x = title.getLeft() + 1, y = title.getTop() + 1;
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(idleUntil(() -> shown(activity) instanceof PolicyFourmDetail));
        RecyclerView comments = activity.findViewById(R.id.policy_comment_recycler);
        // One comment is seeded for this topic in the backend, so a count of one means the detail
        // has loaded its comments.
        assertTrue(idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1));
        return activity;
    }

    @Test
    public void forumTopicShowsCommentsAndMemberPostsOne() {
        // A non-empty account makes the user a member, so posting goes straight to the backend.
        new PrefsManager(RuntimeEnvironment.getApplication()).setAccount("1001");
        FragmentContainerActivity activity = openTopic();
        assertEquals("Clean Water for Every Town", ((TextView) activity.findViewById(R.id.policy_fourm_head)).getText().toString());
        assertEquals("A plan to repair local pumps and test water quality every month.",
                ((TextView) activity.findViewById(R.id.policy_fourm_description)).getText().toString());
        RecyclerView comments = activity.findViewById(R.id.policy_comment_recycler);
        assertEquals("Ada Lumen", text(row(comments, 0), R.id.user_name));
        assertEquals("Our ward needs this most.", text(row(comments, 0), R.id.comment_data));

        ((EditText) activity.findViewById(R.id.comment_edittext)).setText("Start with the school pumps.");
        activity.findViewById(R.id.post_comment).performClick();
        // The new comment appears as the second row once the post succeeds, and a toast confirms
        // it.
        assertTrue(idleUntil(() -> comments.getAdapter().getItemCount() == 2));
        assertEquals("Your comment has been posted", ShadowToast.getTextOfLatestToast());
        View mine = row(comments, 1);
        assertEquals("Start with the school pumps.", text(mine, R.id.comment_data));
        assertEquals("Ada Lumen", text(mine, R.id.user_name));
        JsonObject stored = mBackend.table("policy_comment").get(1).getAsJsonObject();
        // The stored comment's sortid is "1", the SortNo of the topic at position 0, not its list
        // position.
        assertEquals("1", stored.get("sortid").getAsString());
        assertEquals("Start with the school pumps.", stored.get("commenttxt").getAsString());
    }

    @Test
    public void guestPostOpensLoginThatReturnsToTheForum() {
        // An empty account marks a guest, so the post button opens the login fragment instead of
        // posting.
        new PrefsManager(RuntimeEnvironment.getApplication()).setAccount("");
        FragmentContainerActivity activity = openTopic();
        activity.findViewById(R.id.post_comment).performClick();
        assertTrue(idleUntil(() -> shown(activity) instanceof LoginFragment));
        ((EditText) activity.findViewById(R.id.email_edittext)).setText("ada@example.org");
        ((EditText) activity.findViewById(R.id.password_edittext)).setText("secret1");
        activity.findViewById(R.id.login).performClick();
        // After login the user is returned to the forum list, not the topic, and the account id is
        // saved.
        assertTrue(idleUntil(() -> shown(activity) instanceof PolicyFourmFragment));
        assertEquals("1001", new PrefsManager(activity).getACCOUNT());
    }

    @Test
    public void emptyCommentIsRefused() {
        new PrefsManager(RuntimeEnvironment.getApplication()).setAccount("1001");
        FragmentContainerActivity activity = openTopic();
        EditText box = activity.findViewById(R.id.comment_edittext);
        // Blank text counts as empty: it sets an error on the box and sends nothing, so the
        // backend keeps its one seeded comment.
        box.setText("   ");
        activity.findViewById(R.id.post_comment).performClick();
        // A fixed pause instead of a condition, since the test expects nothing to change.
        idleFor(300);
        assertEquals("Please enter valid input", box.getError().toString());
        assertEquals(1, mBackend.table("policy_comment").size());
    }

    @Test
    public void offlineBothListsComeFromTheStoredTable() {
        ManifestoDatabaseHelper db = new ManifestoDatabaseHelper(RuntimeEnvironment.getApplication());
        PolicyModel stored = new PolicyModel();
        stored.setID("9");
        stored.setSortNo("9");
        stored.setHead("Stored Policy");
        stored.setDescription("Kept for offline reading.");
        stored.setPolicyId("9");
        // The policy is stored before going offline, so it is the only row either offline screen
        // can show.
        db.addPolicy(stored);
        goOffline();

        FragmentContainerActivity manifesto = open("0");
        // A fixed pause gives the offline load time to run; only the one stored row may then be
        // listed.
        idleFor(300);
        RecyclerView list = manifesto.findViewById(R.id.our_policy_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Stored Policy", text(row(list, 0), R.id.policy_titel_txxt));

        FragmentContainerActivity forum = open("17");
        idleFor(300);
        RecyclerView topics = forum.findViewById(R.id.policy_fourm_recycler);
        assertEquals(1, topics.getAdapter().getItemCount());
        assertEquals("Stored Policy", text(row(topics, 0), R.id.policy_fourm_title));
    }

    @Test
    public void manifestoReplyAfterLeavingErrorReplyAndFailedRequestCloseTheProgress() throws InterruptedException {
        // the user leaves before the reply lands: the stub answers under its store's lock, held until the screen is gone
        synchronized (mBackend.store) {
            // setup() runs while the backend's store lock is held, so the fetch's reply cannot be
            // sent yet.
            ActivityController<FragmentContainerActivity> left = Robolectric.buildActivity(FragmentContainerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("position", "0")).setup();
            Thread.sleep(300); // the fetch task sends its request meanwhile
            // The screen is destroyed before the lock is released; the reply then arrives for a
            // screen that is gone, and its progress dialog must still close.
            left.pause().stop().destroy();
        }
        Dialog leftProgress = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> !leftProgress.isShowing()));

        // The API base is pointed at an unserved path, so the reply is an error and the progress
        // dialog must close.
        System.setProperty("boot.api.url", mBackend.url() + "nothere/");
        open("0");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> !error.isShowing()));

        // With the server stopped the request fails; the dialog must close and a no-connection
        // toast must show.
        mBackend.stop();
        open("0");
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> !failed.isShowing()));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
