/*
 * Tests HomeActivity and the share screen at position "19" against the test backend. The home
 * tests cover the header built from applicationparameters, the menu with its search and join
 * badge, the ad banner, and the refresh button. Most tests go through startHome, which sets the
 * activity up and waits for the first header line. They then compare the views with what was saved
 * in PrefsManager, CacheManager, DataManager and the SQLite helpers. For offline cases a test
 * edits the backend store or calls goOffline, then builds a new HomeActivity to see what is read
 * back. Banner timers are found by listing live threads named "Timer-", so tests can check that a
 * stopped or recreated home ends its timer.
 */
package com.telrevia.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.HomeActivity;
import com.telrevia.boot2.activities.adapter.SlidingImage_Adapter;
import com.telrevia.boot2.activities.adapter.TopBannerAdapter;
import com.telrevia.boot2.activities.database.AboutUsDBHelper;
import com.telrevia.boot2.activities.database.AddBarDBHelper;
import com.telrevia.boot2.activities.database.BootTeamDatabaseHelper;
import com.telrevia.boot2.activities.database.DonateDBHelper;
import com.telrevia.boot2.activities.database.EflayerDBHelper;
import com.telrevia.boot2.activities.database.EventScheduleDBHelper;
import com.telrevia.boot2.activities.database.FaqDBHelper;
import com.telrevia.boot2.activities.database.HeaderDatabaseHelper;
import com.telrevia.boot2.activities.database.ManifestoDatabaseHelper;
import com.telrevia.boot2.activities.database.NotificationDBHelper;
import com.telrevia.boot2.activities.database.OnlineToolDBHelper;
import com.telrevia.boot2.activities.database.VideoManifestoDBHelper;
import com.telrevia.boot2.activities.fragment.HomeListFragment;
import com.telrevia.boot2.activities.utils.CacheManager;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The home screen's header, menu, ad banner, refresh and the share-app item. */
public class HomeTest extends BackendTestCase {

    /**
     * One application context shared by the preference, cache and database helpers in every test.
     */
    private final Context mApp = RuntimeEnvironment.getApplication();

    @Test
    public void headerShowsAndIsStoredOnlineAndOfflineUsesTheNewestStoredOne() {
        HomeActivity home = startHome();
        assertEquals("Civic Alliance", text(home, R.id.name_placeholder1));
        assertEquals("Together for Our Towns", text(home, R.id.name_placeholder2));
        assertEquals("Join, Speak, Vote", text(home, R.id.name_placeholder3));
        // the fetched logo replaces the placeholder in the header
        ImageView logo = home.findViewById(R.id.header_image);
        // The launcher icon's ConstantState marks the placeholder. A fetched logo is a
        // BitmapDrawable with a different state.
        Drawable.ConstantState placeholder = mApp.getDrawable(R.mipmap.icon_launcher).getConstantState();
        assertTrue(idleUntil(() -> logo.getDrawable() instanceof BitmapDrawable
                && logo.getDrawable().getConstantState() != placeholder));
        ViewPager top = home.findViewById(R.id.top_Banner);
        assertTrue(top.getAdapter() instanceof TopBannerAdapter);
        // The fixture's image_placeholder array holds three banner images.
        assertEquals(3, top.getAdapter().getCount());
        PrefsManager prefs = new PrefsManager(mApp);
        // Header numbers are saved as strings; total_likes 1250 becomes "1250".
        assertEquals("1250", prefs.getLikeCount());
        assertEquals("2", prefs.getJoinUsCounter());
        assertEquals("https://example.org/facebook", prefs.getFaceBook());
        assertEquals("https://example.org/instagram", prefs.getInstagram());
        assertEquals("1", prefs.getProfileEdit());
        // The manifesto link is the backend's own URL plus the relative path
        // "media/manifesto.pdf".
        assertEquals(mBackend.url() + "media/manifesto.pdf", DataManager.getInstance().getManifesto_pdf_url());
        assertEquals("https://example.org/terms", DataManager.getInstance().getTerm_and_condition_url());
        // The cache flag records that a header was stored.
        assertTrue(new CacheManager(mApp).getHeader());
        // Once the header has arrived, the progress dialog is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a newer header: one banner image less, other likes and terms
        JsonObject params = mBackend.store.getAsJsonObject("applicationparameters");
        // Dropping index 2 leaves two banner images. total_likes and the terms URL change too, so
        // the newer stored header can be told apart from the older one.
        params.getAsJsonArray("image_placeholder").remove(2);
        params.addProperty("total_likes", 1300);
        params.addProperty("term_and_condition_url", "https://example.org/terms-2");
        // The second start stores another header row, so the table holds two.
        startHome();
        HeaderDatabaseHelper headers = new HeaderDatabaseHelper(mApp);
        assertEquals(2, headers.getAllHeaders().size());

        goOffline();
        // These values are cleared so the offline start must restore them from the newest stored
        // header, not keep them from memory.
        prefs.setLikeCount("0");
        DataManager.getInstance().setTerm_and_condition_url(null);
        ShadowAlertDialog.reset();
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Offline with a stored header, no alert dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, ((ViewPager) offline.findViewById(R.id.top_Banner)).getAdapter().getCount());
        // 1300 comes from the newer header, not 1250 from the older one.
        assertEquals("1300", prefs.getLikeCount());
        assertEquals("https://example.org/terms-2", DataManager.getInstance().getTerm_and_condition_url());
    }

    @Test
    public void menuOpensItsPositionAndOfflineOnlyStoredScreensWithJoinBadge() {
        // join_counter 1200 is expected on the badge in shortened form, as "1.2k".
        mBackend.store.getAsJsonObject("applicationparameters").addProperty("join_counter", 1200);
        startHome();
        // the counter stored by the first start shows on the next one
        HomeActivity home = startHome();
        // This second start is the one whose badge is read.
        RecyclerView menu = home.findViewById(R.id.menu_recycler);
        // Cell 4 carries the join badge, while cell 6's badge is GONE.
        assertEquals("1.2k", ((TextView) cell(menu, 4).findViewById(R.id.badge_text)).getText().toString());
        assertEquals(View.GONE, cell(menu, 6).findViewById(R.id.badge_text).getVisibility());

        // Cell 6 opens FragmentContainerActivity with position "6".
        tap(menu, 6);
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("6", about.getStringExtra("position"));

        goOffline();
        // Offline, with no stored flag for that screen, the tap starts nothing and shows a
        // no_internet Snackbar.
        tap(menu, 6);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(idleUntil(() -> snackbarText(home.getWindow().getDecorView()) != null));
        assertEquals(mApp.getString(R.string.no_internet), snackbarText(home.getWindow().getDecorView()));

        // Setting the about-us flag lets the same tap through while offline.
        new CacheManager(mApp).setAboutUs(true);
        tap(menu, 6);
        assertEquals("6", shadowOf(home).getNextStartedActivity().getStringExtra("position"));
        // Cell 4 has no stored flag, so it stays blocked.
        tap(menu, 4);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void searchFiltersTheMenuAndAFoundCellOpensItsOwnScreen() {
        HomeActivity home = startHome();
        EditText search = home.findViewById(R.id.search_edittext);
        assertEquals(View.GONE, search.getVisibility());
        // The search field is GONE until the search button shows it.
        home.findViewById(R.id.search_button).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());

        search.setText("vote");
        RecyclerView menu = home.findViewById(R.id.menu_recycler);
        // "vote" leaves one cell. It opens position 3, the cell's own position, not the filtered
        // index 0.
        assertEquals(1, menu.getAdapter().getItemCount());
        tap(menu, 0);
        assertEquals("3", shadowOf(home).getNextStartedActivity().getStringExtra("position"));

        // offline, a found cell opens through its own screen's stored flag
        search.setText("about");
        // The filter was applied while online. Offline, the single found cell is allowed through
        // by the about-us flag.
        goOffline();
        new CacheManager(mApp).setAboutUs(true);
        tap(menu, 0);
        assertEquals("6", shadowOf(home).getNextStartedActivity().getStringExtra("position"));

        search.setText("");
        // An empty filter brings back all 21 menu cells.
        assertEquals(21, menu.getAdapter().getItemCount());
    }

    @Test
    public void adBannerIsFetchedStoredShownOpensTheAdAndComesFromTheTableOffline() {
        HomeActivity home = startHome();
        AddBarDBHelper table = new AddBarDBHelper(mApp);
        ViewPager ad = home.findViewById(R.id.addBanner);
        // The ads arrive after the header, so the test polls until there are two pages.
        assertTrue(idleUntil(() -> ad.getAdapter() != null && ad.getAdapter().getCount() == 2));
        assertTrue(ad.getAdapter() instanceof SlidingImage_Adapter);
        assertEquals(2, table.getAllAddBar().size());
        // The cache flag records that ads were stored.
        assertTrue(new CacheManager(mApp).getAdd_Data());

        // Measuring and laying out the pager creates its page views, so the clicks below can reach
        // them.
        ad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        ad.layout(0, 0, 600, 100);
        // The opened URLs go into a set because the test does not fix which page is which child.
        assertEquals(2, ad.getChildCount());
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < ad.getChildCount(); i++) {
            ad.getChildAt(i).findViewById(R.id.image).performClick();
            Intent view = shadowOf(home).getNextStartedActivity();
            // Each image opens its ad URL with ACTION_VIEW.
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            opened.add(view.getDataString());
        }
        assertEquals(new HashSet<>(Arrays.asList("https://example.org/ad/one", "https://example.org/ad/two")), opened);

        // a later start stores just what the backend has now
        mBackend.table("addbar").remove(0);
        // With one ad removed from the backend, a new start leaves one page and one stored row.
        ViewPager again = startHome().findViewById(R.id.addBanner);
        assertTrue(idleUntil(() -> again.getAdapter().getCount() == 1));
        assertEquals(1, table.getAllAddBar().size());

        goOffline();
        // Offline, the banner reads the single stored ad.
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(1, ((ViewPager) offline.findViewById(R.id.addBanner)).getAdapter().getCount());
    }

    @Test
    public void adBannerKeepsTheStoredAdsOnAnErrorAndStopsWithItsView() throws InterruptedException {
        startHome();
        AddBarDBHelper table = new AddBarDBHelper(mApp);
        // The first start's two ads must be stored before the error start.
        assertTrue(idleUntil(() -> table.getAllAddBar().size() == 2));
        // a later start whose ad reply is an error status shows the stored ads
        System.setProperty("boot.api.url", mBackend.url() + "nothere/");
        ViewPager ad = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.addBanner);
        // There is nothing to poll for, so the test waits a fixed time. The error reply must leave
        // both stored ads shown and kept.
        idleFor(1500);
        assertEquals(2, ad.getAdapter().getCount());
        assertEquals(2, table.getAllAddBar().size());

        // left before the ads came: the late reply finds no view, and the banner's timer ends
        System.setProperty("boot.api.url", mBackend.url());
        // Timer threads present after create and start but not before are taken to be this
        // activity's banner timer.
        Set<Thread> timers = timers();
        ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class).create().start();
        Set<Thread> started = timers();
        started.removeAll(timers);
        assertFalse(started.isEmpty());
        // The activity is stopped and destroyed before its ad reply arrives. The late reply must
        // then cope with the missing view.
        left.stop().destroy();
        idleFor(1500);
        for (Thread timer : started) {
            // Each new timer thread must have ended by the time join returns.
            timer.join(1000);
            assertFalse(timer.isAlive());
        }
    }

    @Test
    public void refreshFillsTheTwelveTablesAndClosesTheProgress() {
        HomeActivity home = startHome();
        ViewPager ad = home.findViewById(R.id.addBanner);
        assertTrue(idleUntil(() -> ad.getAdapter() != null && ad.getAdapter().getCount() == 2));
        // the refresh stores just the ads the backend has now
        mBackend.table("addbar").remove(0);
        // The backend now has one ad, so the refresh must store just that one.
        home.findViewById(R.id.refresh_icon).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        CacheManager flags = new CacheManager(mApp);
        NotificationDBHelper notifications = new NotificationDBHelper(mApp);
        // Waits until the progress has closed, every screen flag is set, and the ad, notification
        // and header tables reach their expected sizes. Two header rows are expected, one from the
        // start and one from the refresh.
        assertTrue(idleUntil(() -> !progress.isShowing() && flags.getManifesto() && flags.getPolicyFourm()
                && flags.getOurTeam() && flags.getVideoManifesto() && flags.getAboutUs() && flags.getDontate()
                && flags.getEvent() && flags.getFAQ() && flags.getEFlayer() && flags.getOnlineTool()
                && new AddBarDBHelper(mApp).getAllAddBar().size() == 1 && notifications.getNotification().size() == size("notification")
                && new HeaderDatabaseHelper(mApp).getAllHeaders().size() == 2));

        // Each local table must match the size of its backend table. The team helper alone fills
        // three lists from three backend tables.
        assertEquals(size("policy"), new ManifestoDatabaseHelper(mApp).getAllManifesto().size());
        BootTeamDatabaseHelper team = new BootTeamDatabaseHelper(mApp);
        assertEquals(size("ourteam_data"), team.getAllNec().size());
        assertEquals(size("Officers_model"), team.getAllOfficials().size());
        assertEquals(size("Candidate_data"), team.getAllCanddidate().size());
        assertEquals(size("video"), new VideoManifestoDBHelper(mApp).getAllVideoManifesto().size());
        assertEquals(size("aboutus"), new AboutUsDBHelper(mApp).getAllWhoWeAre().size());
        assertEquals(size("aboutus_philosophy"), new AboutUsDBHelper(mApp).getAllPhilosopy().size());
        assertEquals(size("donate"), new DonateDBHelper(mApp).getAllDonateData().size());
        assertEquals(size("event"), new EventScheduleDBHelper(mApp).getAllEvent().size());
        assertEquals(size("faq"), new FaqDBHelper(mApp).getAllQUESTION().size());
        assertEquals(size("ebanner"), new EflayerDBHelper(mApp).getAllEflayer().size());
        assertEquals(size("online_tool"), new OnlineToolDBHelper(mApp).getAllOnlineTool().size());
        // The first stored manifesto row carries the first policy heading.
        assertEquals("Clean Water for Every Town", new ManifestoDatabaseHelper(mApp).getAllManifesto().get(0).getHead());
    }

    @Test
    public void refreshAnsweredWithAnErrorStatusKeepsTheTablesAndFlagsAndClosesTheProgress() {
        HomeActivity home = startHome();
        // A first, successful refresh sets the flags that the error refresh must leave untouched.
        home.findViewById(R.id.refresh_icon).performClick();
        CacheManager flags = new CacheManager(mApp);
        assertTrue(idleUntil(() -> flags.getManifesto() && flags.getOurTeam() && flags.getVideoManifesto()
                && flags.getAboutUs() && flags.getEvent() && flags.getOnlineTool() && flags.getAdd_Data()));

        // Error replies from here on; tables and flags must stay as the successful refresh left
        // them.
        System.setProperty("boot.api.url", mBackend.url() + "nothere/");
        home.findViewById(R.id.refresh_icon).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> !progress.isShowing()));
        // An extra second, so that any late write would already have happened before the checks.
        idleFor(1000);
        assertTrue(flags.getManifesto() && flags.getOurTeam() && flags.getVideoManifesto()
                && flags.getAboutUs() && flags.getEvent() && flags.getOnlineTool() && flags.getAdd_Data());
        assertEquals(size("policy"), new ManifestoDatabaseHelper(mApp).getAllManifesto().size());
        assertEquals(size("ourteam_data"), new BootTeamDatabaseHelper(mApp).getAllNec().size());
        assertEquals(size("video"), new VideoManifestoDBHelper(mApp).getAllVideoManifesto().size());
        assertEquals(size("aboutus"), new AboutUsDBHelper(mApp).getAllWhoWeAre().size());
        assertEquals(size("event"), new EventScheduleDBHelper(mApp).getAllEvent().size());
        assertEquals(size("online_tool"), new OnlineToolDBHelper(mApp).getAllOnlineTool().size());
        assertEquals(size("addbar"), new AddBarDBHelper(mApp).getAllAddBar().size());
    }

    @Test
    public void shareAppItemSendsTheShareTextThroughTheChooser() {
        // Opening position "19" starts the share chooser at once and finishes the screen.
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(
                mApp, FragmentContainerActivity.class).putExtra("position", "19")).setup().get();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi there, I joined BOOT Party"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void headerWithoutBannerImagesShowsAndAnErrorStatusOrFailureClosesTheProgress() {
        JsonObject params = mBackend.store.getAsJsonObject("applicationparameters");
        // An empty image_placeholder array, and then a missing one, must still let the header text
        // show.
        params.add("image_placeholder", new JsonArray());
        assertEquals("Civic Alliance", text(startHome(), R.id.name_placeholder1));
        params.remove("image_placeholder");
        assertEquals("Civic Alliance", text(startHome(), R.id.name_placeholder1));

        // an error status: created only, so the home list asks for nothing yet
        System.setProperty("boot.api.url", mBackend.url() + "nothere/");
        Robolectric.buildActivity(HomeActivity.class).create();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress shows while the error reply is pending and closes when it arrives.
        assertTrue(progress.isShowing());
        assertTrue(idleUntil(() -> !progress.isShowing()));

        // With the backend stopped the request fails, the progress closes and the newest toast is
        // no_internet.
        mBackend.stop();
        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> !failed.isShowing()));
        assertEquals(mApp.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRotatedHomeKeepsOneMenuAndEndsTheOldBannerTimer() {
        Set<Thread> before = timers();
        // Created only; once the header has arrived, exactly one new timer thread is expected.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).create();
        TextView top = home.get().findViewById(R.id.name_placeholder1);
        assertTrue(idleUntil(() -> top.getText().length() > 0));
        Set<Thread> banner = timers();
        banner.removeAll(before);
        assertEquals(1, banner.size());

        // Recreate builds a new activity, and it must hold one HomeListFragment, not one per
        // instance.
        home.start().resume().visible().recreate();
        idleFor(200);
        int lists = 0;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeListFragment) lists++;
        }
        assertEquals(1, lists);
        // The replaced activity's banner timer must stop.
        Thread old = banner.iterator().next();
        assertTrue(idleUntil(() -> !old.isAlive()));
    }

    // ---- helpers ----

    private static Set<Thread> timers() {
        // java.util.Timer names its threads "Timer-" plus a number when no name is given, which is
        // what this filter picks up.
        Set<Thread> timers = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-")) timers.add(t);
        }
        return timers;
    }

    /** HomeActivity as SplashActivity starts it, once its header has come in. */
    private HomeActivity startHome() {
        // setup() runs the full lifecycle; a non-empty first header line shows that the header
        // reply was applied.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView top = home.findViewById(R.id.name_placeholder1);
        assertTrue(idleUntil(() -> top.getText().length() > 0));
        return home;
    }

    private int size(String table) {
        // Reads the row count from the backend fixture, so checks follow the fixture instead of
        // fixed numbers.
        JsonArray rows = mBackend.table(table);
        return rows.size();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The menu cell of a position, with every cell laid out. */
    private static View cell(RecyclerView menu, int position) {
        // Exact 900 by 5000 bounds bind a holder for the requested cell; assertNotNull fails
        // clearly if there is none.
        menu.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 900, 5000);
        RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static void tap(RecyclerView menu, int position) {
        // The click goes to icon_card_view inside the cell, not to the cell's root view.
        cell(menu, position).findViewById(R.id.icon_card_view).performClick();
    }

    /** The text of a shown Snackbar under root, or null. */
    private static String snackbarText(View root) {
        // Finds the material library's snackbar_text view. isShown requires it and all of its
        // ancestors to be visible, so a hidden snackbar yields null.
        if (root.getId() == com.google.android.material.R.id.snackbar_text && root.isShown()) {
            return ((TextView) root).getText().toString();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String found = snackbarText(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
