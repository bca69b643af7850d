/*
 * Robolectric tests for four screens of FragmentContainerActivity, chosen by the "position" extra:
 * "6" about us, "14" FAQs, "15" e-flyers and "16" online tools. Each test opens a screen against
 * the mBackend test server, checks rows drawn from its data, then calls goOffline() and opens a
 * fresh activity to check the offline rows. The helpers run in a fixed order: open builds and
 * resumes the activity, list waits for an exact row count and lays the RecyclerView out, and only
 * then can row find a holder's child view. tap and clickBack reach views through their parents, so
 * each click goes the way a real touch would.
 */
package com.telrevia.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.utils.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About us (menu 6), FAQs (menu 14), e-flyers (menu 15) and online tools (menu 16). */
public class InfoTest extends BackendTestCase {

    /**
     * setup() takes the activity through create, start and resume, so the fragment for the given
     * position is attached before the test reads its views.
     */
    private FragmentContainerActivity open(String position) {
        return Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("position", position))
                .setup().get();
    }

    /** The list with the given id once it shows n rows, laid out so its rows exist. */
    private RecyclerView list(FragmentContainerActivity activity, int id, int n) {
        // The count must equal n exactly, so a list holding more or fewer rows fails here rather
        // than passing early with partial data.
        assertTrue(idleUntil(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == n;
        }));
        RecyclerView list = activity.findViewById(id);
        // measure(0, 0) passes UNSPECIFIED specs, and the 1000 by 5000 layout box then makes the
        // RecyclerView bind the rows that fit; without it findViewHolderForAdapterPosition returns
        // null for every position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private View row(RecyclerView list, int position, int id) {
        // Relies on list() having laid the rows out; a position that was never bound gives a null
        // holder and a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(FragmentContainerActivity activity, int id) {
        // Throws if the id is not in the activity's current views or is not a TextView, so tests
        // call it only after waiting for the view to appear.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger's tap on view, sent to its row as the screen sends it. */
    private void tap(View view) {
        // The event goes to the row rather than to the view itself, so the row's own touch
        // handling decides the outcome. getLeft and getTop are relative to that parent, so
        // (left+1, top+1) lands one pixel inside the view.
        View row = (View) view.getParent();
        float x = view.getLeft() + 1, y = view.getTop() + 1;
        // Down at time 0 and up at 10 ms make a short press, well under the long-press timeout, so
        // it reads as a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks the navigation (back) button of a platform Toolbar. */
    private void clickBack(Toolbar toolbar) {
        // Every ImageButton child is clicked, since the toolbar's navigation button is one; a
        // toolbar with several image buttons would have each of them clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void aboutUsShowsBothListsOnlineAndOffline() {
        FragmentContainerActivity online = open("6");
        // Online, row 0 of the first list and row 1 of the second are checked; each list must show
        // exactly two rows.
        assertEquals("Who we are", ((TextView) row(list(online, R.id.who_we_are_recycler, 2), 0, R.id.about_title_txt)).getText().toString());
        assertEquals("Open books", ((TextView) row(list(online, R.id.philosophy_recycler, 2), 1, R.id.about_title_txt)).getText().toString());

        goOffline();
        FragmentContainerActivity offline = open("6");
        // Offline checks other rows of the same two lists, so both lists must still hold two rows
        // each without the network.
        assertEquals("How we work", ((TextView) row(list(offline, R.id.who_we_are_recycler, 2), 1, R.id.about_title_txt)).getText().toString());
        assertEquals("Service first", ((TextView) row(list(offline, R.id.philosophy_recycler, 2), 0, R.id.about_title_txt)).getText().toString());
    }

    @Test
    public void faqListOnlineAndOfflineAndATapShowsTheAnswer() {
        FragmentContainerActivity online = open("14");
        RecyclerView questions = list(online, R.id.faq_recycler, 3);
        assertEquals("How do I join?", ((TextView) row(questions, 0, R.id.faq_question_text)).getText().toString());
        // the detail asks faq/get_detail for the current answer, shown from its HTML
        mBackend.table("faq").get(1).getAsJsonObject().addProperty("answer", "<b>Ask</b> your ward committee.");
        // The question text is selectable, so the test taps it with real touch events instead of
        // performClick, and the row must still open the detail.
        assertTrue(((TextView) row(questions, 1, R.id.faq_question_text)).isTextSelectable());
        tap(row(questions, 1, R.id.faq_question_text));
        // The expected answer has no b tags, which shows the HTML was rendered and not shown raw.
        assertTrue(idleUntil(() -> online.findViewById(R.id.faq_detail_answer) != null
                && text(online, R.id.faq_detail_answer).equals("Ask your ward committee.")));
        assertEquals("How do I get a voting passkey?", text(online, R.id.faq_detail_question));

        goOffline();
        FragmentContainerActivity offline = open("14");
        // Offline the row's main_layout is clicked directly; the detail must then come from stored
        // data for row 2.
        row(list(offline, R.id.faq_recycler, 3), 2, R.id.main_layout).performClick();
        assertTrue(idleUntil(() -> offline.findViewById(R.id.faq_detail_answer) != null));
        assertEquals("Can I volunteer without joining?", text(offline, R.id.faq_detail_question));
        assertEquals("Yes, the volunteer form is open to everyone.", text(offline, R.id.faq_detail_answer));
    }

    @Test
    public void eflyerGridOnlineAndOfflineAndATapShowsThatFlyer() {
        // The online grid is only checked for its titles, so its activity is not kept.
        RecyclerView grid = list(open("15"), R.id.eflayer_recycler, 3);
        assertEquals("Volunteer day", ((TextView) row(grid, 1, R.id.eflayer_img_title)).getText().toString());

        goOffline();
        FragmentContainerActivity offline = open("15");
        // Clicking the image of row 2 offline must open that flyer's detail with a title and an
        // image view.
        row(list(offline, R.id.eflayer_recycler, 3), 2, R.id.eflayer_image).performClick();
        assertTrue(idleUntil(() -> offline.findViewById(R.id.eflayer_detail_title) != null));
        assertEquals("Clean water plan", text(offline, R.id.eflayer_detail_title));
        assertNotNull(offline.findViewById(R.id.eflayer_detail_image));
    }

    @Test
    public void onlineToolsAreFetchedStoredAndATapOpensTheToolPage() {
        FragmentContainerActivity online = open("16");
        RecyclerView tools = list(online, R.id.tools_recycler, 2);
        // getOnlineTool() returns true once the fetched tools have been stored, which the offline
        // part below depends on.
        assertTrue(new CacheManager(online).getOnlineTool());
        tap(row(tools, 0, R.id.faq_question_text));
        assertTrue(idleUntil(() -> online.findViewById(R.id.policy_development_web_view) != null));
        WebView web = online.findViewById(R.id.policy_development_web_view);
        // shadowOf records the URL the WebView last loaded, which is the address of the tool in
        // row 0.
        assertEquals("https://example.org/polling-unit", shadowOf(web).getLastLoadedUrl());
        // back goes through the page history first, then back to the list
        shadowOf(web).setCanGoBack(true);
        clickBack(online.findViewById(R.id.toolbar_policy_development));
        // With canGoBack true, one back press calls goBack exactly once and leaves the page open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        clickBack(online.findViewById(R.id.toolbar_policy_development));
        // With no page history left, back must remove the WebView and show the tools list again.
        assertTrue(idleUntil(() -> online.findViewById(R.id.policy_development_web_view) == null
                && online.findViewById(R.id.tools_recycler) != null));

        goOffline();
        // Offline the list still has two rows, read back from what the online part stored.
        assertEquals("Party constitution", ((TextView) row(list(open("16"), R.id.tools_recycler, 2), 1, R.id.faq_question_text)).getText().toString());
    }

    @Test
    public void onlineToolsErrorReplyAndFailedRequestCloseTheProgress() {
        // Points the API base at a path the backend does not serve, so the reply is an error and
        // the progress dialog must still close.
        System.setProperty("boot.api.url", mBackend.url() + "nothere/");
        open("16");
        // Taken straight after opening, the latest dialog is the progress shown while the fetch
        // runs.
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> !error.isShowing()));

        // With the server stopped the request fails to connect; the dialog must close and the
        // toast must report no connection.
        mBackend.stop();
        open("16");
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> !failed.isShowing()));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
