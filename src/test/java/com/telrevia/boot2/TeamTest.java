/*
 * Exercises the team screen reached from menu 1. FragmentContainerActivity with position "1"
 * starts TeamActivity, whose three tabs each list members from the stub backend. The helpers build
 * that screen, lay out its RecyclerView so rows exist, and read each row's name, so tab switches
 * and search queries are checked by the names shown. Tapping a row starts TeamDetailActivity with
 * the member's id and list kind as extras. The offline tests depend on an earlier online visit in
 * the same test having stored the lists in BootTeamDatabaseHelper's database.
 */
package com.telrevia.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.TeamActivity;
import com.telrevia.boot2.activities.TeamDetailActivity;
import com.telrevia.boot2.activities.database.BootTeamDatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Meet our team (menu 1): the three tabs, search, a member's detail, and the offline copy. */
public class TeamTest extends BackendTestCase {

    /** Opens menu 1 as HomeActivity does and builds the TeamActivity it starts. */
    private TeamActivity openTeam() {
        // For menu 1 the container starts another activity; the test takes that intent and builds
        // TeamActivity from it, as the system would.
        FragmentContainerActivity container = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("position", "1")).setup().get();
        Intent team = shadowOf(container).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), team.getComponent().getClassName());
        return Robolectric.buildActivity(TeamActivity.class, team).setup().get();
    }

    /**
     * RecyclerView creates view holders only once measured and laid out. measure(0, 0) passes
     * unspecified specs, and the 1000 by 2000 layout gives room for the stub's short lists, so
     * findViewHolderForAdapterPosition finds every row.
     */
    private static RecyclerView list(TeamActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.our_team_recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler;
    }

    /** The names the shown list's rows show. */
    private List<String> names(TeamActivity activity) {
        // Runs pending main-thread work first, so a tab switch or query made just before has
        // reached the adapter.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView recycler = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            // Relies on every adapter position having a holder after layout; a row outside the
            // laid-out area would give null here.
            TextView name = recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name);
            names.add(name.getText().toString());
        }
        return names;
    }

    private List<String> waitForNames(TeamActivity activity) {
        // The recycler and its rows arrive only after the backend answers, so this waits for a
        // non-empty adapter before reading names.
        assertTrue(idleUntil(() -> activity.findViewById(R.id.our_team_recycler) != null
                && ((RecyclerView) activity.findViewById(R.id.our_team_recycler)).getAdapter().getItemCount() > 0));
        return names(activity);
    }

    /**
     * Depth-first search for a TextView whose text equals the given one exactly; unlike printing
     * in StartApp, it ignores visibility.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * On a platform Toolbar the navigation (back) button is an ImageButton child, so clicking each
     * ImageButton child presses back.
     */
    private static void clickBack(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    public void tabsShowTheThreeListsStoreThemAndBackCloses() {
        TeamActivity activity = openTeam();
        // Names are compared exactly, including the double space shown for members without a
        // middle part.
        assertEquals(Arrays.asList("Femi T Orchard", "Zara  Willow"), waitForNames(activity));
        TabLayout tabs = activity.findViewById(R.id.team_tabs);
        assertEquals(3, tabs.getTabCount());
        // names() idles the looper before reading, so no explicit wait is needed after selecting a
        // tab.
        tabs.getTabAt(1).select();
        assertEquals(Arrays.asList("Kunle  Brookfield", "Mira O Stone"), names(activity));
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("Chidi  Harbor", "Lola  Meadow"), names(activity));

        // stored as CacheLoader numbers them: 1 ourteam_data, 2 officers, 3 Candidate_data (the council)
        BootTeamDatabaseHelper db = new BootTeamDatabaseHelper(activity);
        // The stored lists don't follow the getter names: getAllNec holds the third tab's first
        // member, getAllOfficials the second tab's, and getAllCanddidate the first tab's.
        assertEquals("Chidi", db.getAllNec().get(0).getFirstName());
        assertEquals("Kunle", db.getAllOfficials().get(0).getFirstName());
        assertEquals("Femi", db.getAllCanddidate().get(0).getFirstName());

        // Back from the toolbar finishes the activity rather than moving to another tab.
        clickBack(activity.findViewById(R.id.toolbar_team));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchFiltersTheShownListByFirstName() {
        TeamActivity activity = openTeam();
        waitForNames(activity);
        SearchView search = activity.findViewById(R.id.search_view_team);
        // "zA" matches Zara, so matching ignores case; "Willow" is a surname and matches nothing,
        // and an empty query brings both rows back.
        search.setQuery("zA", false);
        assertEquals(Arrays.asList("Zara  Willow"), names(activity));
        search.setQuery("Willow", false);
        assertEquals(0, names(activity).size());
        search.setQuery("", false);
        assertEquals(2, names(activity).size());

        ((TabLayout) activity.findViewById(R.id.team_tabs)).getTabAt(1).select();
        // The filter acts on whichever tab is shown: with an empty query the second tab shows both
        // rows, and "mi" narrows it to Mira.
        assertEquals(2, names(activity).size());
        search.setQuery("mi", false);
        assertEquals(Arrays.asList("Mira O Stone"), names(activity));
    }

    /** Taps row i of the shown list and builds the TeamDetailActivity it starts. */
    private TeamDetailActivity openDetail(TeamActivity activity, int row, String id, int kind) {
        // The list is laid out before the click so the row has a holder. The started intent
        // carries the member id as a string under TEAM_ID445 and the list kind as an int under
        // TEAM_ID446, read with default 0.
        list(activity).findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("TEAM_ID445"));
        assertEquals(kind, detail.getIntExtra("TEAM_ID446", 0));
        return Robolectric.buildActivity(TeamDetailActivity.class, detail).setup().get();
    }

    @Test
    public void aTapShowsTheMembersDetailFromItsListsPath() {
        TeamActivity activity = openTeam();
        waitForNames(activity);
        // First tab, row 1 is Zara with id "2" and kind 1; the third tab's row 0 is Chidi with id
        // "21" and kind 3. The detail screen gets both values, and each member's own position and
        // biography appear.
        TeamDetailActivity council = openDetail(activity, 1, "2", 1);
        TextView name = council.findViewById(R.id.team_detail_name);
        assertTrue(idleUntil(() -> name.getText().length() > 0));
        assertEquals("Zara  Willow", name.getText().toString());
        assertEquals("Council Secretary", ((TextView) council.findViewById(R.id.team_detail_position)).getText().toString());
        assertTrue(((TextView) council.findViewById(R.id.team_detail_biography)).getText().toString().startsWith("Zara Willow keeps"));

        ((TabLayout) activity.findViewById(R.id.team_tabs)).getTabAt(2).select();
        // Called only for its effect: idling the looper so the third tab's rows are in place
        // before openDetail clicks one.
        names(activity);
        TeamDetailActivity team = openDetail(activity, 0, "21", 3);
        TextView teamName = team.findViewById(R.id.team_detail_name);
        assertTrue(idleUntil(() -> teamName.getText().length() > 0));
        assertEquals("Chidi  Harbor", teamName.getText().toString());
        assertEquals("Candidate, Northvale Central", ((TextView) team.findViewById(R.id.team_detail_position)).getText().toString());
    }

    @Test
    public void offlineShowsTheStoredListsAndDetail() {
        // an online visit stores the lists
        waitForNames(openTeam());
        goOffline();
        // Built with no intent and offline; the stored lists fill the tabs without waiting, since
        // names() only idles the looper once.
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class).setup().get();
        assertEquals(Arrays.asList("Femi T Orchard", "Zara  Willow"), names(activity));
        ((TabLayout) activity.findViewById(R.id.team_tabs)).getTabAt(2).select();
        assertEquals(Arrays.asList("Chidi  Harbor", "Lola  Meadow"), names(activity));
        // Offline, the third tab's second member (id "22", kind 3) still shows name and biography
        // from the stored copy, read straight after setup.
        TeamDetailActivity detail = openDetail(activity, 1, "22", 3);
        assertEquals("Lola  Meadow", ((TextView) detail.findViewById(R.id.team_detail_name)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.team_detail_biography)).getText().toString().startsWith("Lola Meadow is a nurse"));
    }

    @Test
    public void offlineWithNothingStoredSaysNoInternet() {
        // No online visit happened in this test, so nothing is stored. Both screens show a "No
        // Internet Connection" text: the team screen builds no tabs, and the detail leaves the
        // name empty.
        goOffline();
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class).setup().get();
        idleFor(200);
        assertTrue(shows(activity.getWindow().getDecorView(), "No Internet Connection"));
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.team_tabs)).getTabCount());
        // The detail gets an id and kind directly, the same extras a row tap passes.
        TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, new Intent()
                .putExtra("TEAM_ID445", "1").putExtra("TEAM_ID446", 1)).setup().get();
        idleFor(200);
        assertTrue(shows(detail.getWindow().getDecorView(), "No Internet Connection"));
        assertEquals("", ((TextView) detail.findViewById(R.id.team_detail_name)).getText().toString());
    }
}
