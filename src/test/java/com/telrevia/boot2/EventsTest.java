/*
 * Exercises the events screen, which FragmentContainerActivity opens at position "11", against the
 * test backend. The tests cover the list, the All and Now buttons, the date picker, keyword
 * search, the detail fragment with its seat and pass buttons, and MapsActivity. Helpers lay the
 * RecyclerView out and read each row's title. shows and toasted poll through idleUntil because the
 * replies arrive asynchronously. Some checks run again after goOffline to see the rows kept in
 * EventScheduleDBHelper. Others point the "boot.api.url" system property at a path the backend
 * does not serve, so requests get error replies. The map test uses dynamic proxies for the maps
 * library's delegates, so onMapReady can run and its markers can be counted.
 */
package com.telrevia.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.gson.JsonArray;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.MapsActivity;
import com.telrevia.boot2.activities.database.EventScheduleDBHelper;
import com.telrevia.boot2.activities.fragment.EventDetailFragment;
import com.telrevia.boot2.activities.fragment.LoginFragment;
import com.telrevia.boot2.activities.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Events (menu 11): schedule, All/Now, by date, by keyword, detail with seat and pass, map. */
public class EventsTest extends BackendTestCase {

    /**
     * The four fixture titles in list order. Only the first falls on today, which the Now test
     * relies on.
     */
    private static final List<String> ALL = Arrays.asList("Ward meeting today", "Clean water rally",
            "Volunteer training", "Founding day dinner");

    /**
     * Builds and sets up a new activity each call, which also starts that screen's own load.
     */
    private FragmentContainerActivity open() {
        return Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("position", "11")).setup().get();
    }

    /**
     * Looked up fresh each time; a new activity or fragment gives a different view.
     */
    private RecyclerView list(FragmentContainerActivity activity) {
        return activity.findViewById(R.id.event_list_recycler);
    }

    /**
     * Returns an empty list while no adapter is set, so a polling caller keeps waiting instead of
     * throwing.
     */
    private List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        if (list.getAdapter() == null) return out;
        // Exact 1000 by 4000 bounds bind holders for the rows read below. A row without a holder
        // would throw a NullPointerException in the loop.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.conferece_name)).getText().toString());
        }
        return out;
    }

    private boolean shows(RecyclerView list, String... titles) {
        // Order and count must match exactly, so an extra or a missing row keeps the wait going.
        return idleUntil(() -> titles(list).equals(Arrays.asList(titles)));
    }

    private boolean toasted(String text) {
        // Looks only at the newest toast. Steps that need a fresh toast reset ShadowToast first.
        return idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Passing true submits the query, which runs the search view's submit listener rather than
     * only changing its text.
     */
    private void search(FragmentContainerActivity activity, String key) {
        ((SearchView) activity.findViewById(R.id.event_search)).setQuery(key, true);
    }

    private void pickDate(FragmentContainerActivity activity, int year, int month, int day) {
        activity.findViewById(R.id.dateTV).performClick();
        // The dateTV click opened this picker as the newest dialog. Months are zero-based, so
        // (2031, 5, 14) is 14 June 2031, shown as "2031/06/14".
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Whatever fragment fills fragment_container; tests poll it to see navigation to the detail or
     * login screen.
     */
    private Fragment current(FragmentContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void scheduleComesFromBackendIsStoredAndShownOffline() {
        RecyclerView list = list(open());
        assertTrue(shows(list, ALL.toArray(new String[0])));
        // The date line shows the current month in "MMMM yyyy" with UK names; a run in June 2031
        // would expect "June 2031".
        String month = new SimpleDateFormat("MMMM yyyy", Locale.UK).format(new Date());
        assertEquals(month, ((TextView) list.getRootView().findViewById(R.id.dateTV)).getText().toString());
        // All four fetched events were stored locally.
        assertEquals(4, new EventScheduleDBHelper(RuntimeEnvironment.getApplication()).getAllEvent().size());

        goOffline();
        FragmentContainerActivity offline = open();
        // Read offline without polling, so the stored rows must already be shown once setup
        // returns.
        assertEquals(ALL, titles(list(offline)));
        assertEquals(month, ((TextView) offline.findViewById(R.id.dateTV)).getText().toString());
    }

    @Test
    public void withNoEventsTheScheduleOpensEmptyOnlineAndOffline() {
        // Empties the backend's event array in place, through the array that table() returns,
        // before the screen opens.
        JsonArray events = mBackend.table("event");
        while (events.size() > 0) events.remove(0);
        FragmentContainerActivity online = open();
        assertTrue(idleUntil(() -> list(online).getAdapter() != null));
        assertEquals(0, list(online).getAdapter().getItemCount());
        online.findViewById(R.id.all).performClick();
        assertEquals(0, list(online).getAdapter().getItemCount());
        // With no events the date line stays empty instead of showing a month.
        assertEquals("", ((TextView) online.findViewById(R.id.dateTV)).getText().toString());

        goOffline();
        assertEquals(0, list(open()).getAdapter().getItemCount());
    }

    @Test
    public void nowShowsTodaysEventsOnFirstTapAndAllTheStoredOnes() {
        FragmentContainerActivity activity = open();
        RecyclerView list = list(activity);
        assertTrue(shows(list, ALL.toArray(new String[0])));
        // Now narrows the list to today's single event, and All afterwards brings back all four.
        activity.findViewById(R.id.now).performClick();
        assertTrue(shows(list, "Ward meeting today"));
        activity.findViewById(R.id.all).performClick();
        assertTrue(shows(list, ALL.toArray(new String[0])));
    }

    @Test
    public void datePickerListsThatDaysEventsOrNoRecord() {
        FragmentContainerActivity activity = open();
        RecyclerView list = list(activity);
        assertTrue(shows(list, ALL.toArray(new String[0])));
        pickDate(activity, 2031, 5, 14);
        assertTrue(shows(list, "Clean water rally"));
        assertEquals("2031/06/14", ((TextView) activity.findViewById(R.id.dateTV)).getText().toString());
        // 1 January 2030 has no event. The "No record Found" toast appears and the list keeps the
        // previous date's result.
        pickDate(activity, 2030, 0, 1);
        assertTrue(toasted("No record Found"));
        assertEquals(Arrays.asList("Clean water rally"), titles(list));
    }

    @Test
    public void keywordSearchListsMatchesOrNoRecord() {
        FragmentContainerActivity activity = open();
        RecyclerView list = list(activity);
        assertTrue(shows(list, ALL.toArray(new String[0])));
        // "pump repair" is not in the title, yet it finds "Clean water rally".
        search(activity, "pump repair");
        assertTrue(shows(list, "Clean water rally"));
        search(activity, "no such event");
        assertTrue(toasted("No record Found"));
        assertEquals(Arrays.asList("Clean water rally"), titles(list));
    }

    @Test
    public void errorRepliesAndFailedRequestsCloseTheProgressAndKeepTheList() {
        // A first online run fills the local tables that the error steps fall back on.
        assertTrue(shows(list(open()), ALL.toArray(new String[0])));
        // the backend answers with an error status: All still shows the stored events
        System.setProperty("boot.api.url", mBackend.url() + "nothere/");
        FragmentContainerActivity activity = open();
        RecyclerView list = list(activity);
        // Step 4, open(), runs only in the second loop, where it checks that a new screen's load
        // also reports the failure.
        Runnable[] steps = {() -> activity.findViewById(R.id.all).performClick(), () -> search(activity, "pump repair"),
                () -> pickDate(activity, 2031, 5, 14), () -> activity.findViewById(R.id.now).performClick(), () -> open()};
        // each step once the last one's progress has closed: All, key, date, Now
        for (int i = 0; i < 4; i++) {
            // Before each step the test waits for the newest dialog to close. For i = 0 that is
            // the progress of the screen's own opening load; later it is the previous step's
            // progress.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(idleUntil(() -> !progress.isShowing()));
            steps[i].run();
        }
        // After four error replies, the list still shows the four stored events.
        idleFor(500);
        assertEquals(ALL, titles(list));
        // the backend can't be reached
        mBackend.stop();
        // key, date, Now and the list of a new screen each say so
        for (int i = 1; i < 5; i++) {
            // Reset for each step, so each step must raise its own no_internet toast.
            ShadowToast.reset();
            steps[i].run();
            assertTrue(toasted(RuntimeEnvironment.getApplication().getString(R.string.no_internet)));
            // Failures also dismiss the progress dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(ALL, titles(list));
    }

    @Test
    public void tapAfterSearchOpensThatEventAndAsksForLoginWithoutAccount() {
        FragmentContainerActivity activity = open();
        RecyclerView list = list(activity);
        assertTrue(shows(list, ALL.toArray(new String[0])));
        search(activity, "training");
        assertTrue(shows(list, "Volunteer training"));
        // Taps index 0 of the filtered list, which must open the searched event and not the first
        // of all events.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(idleUntil(() -> current(activity) instanceof EventDetailFragment));
        assertEquals("Volunteer training", ((TextView) activity.findViewById(R.id.event_title)).getText().toString());
        // The label is "Start :" followed by the raw timestamp, with no space after the colon.
        assertEquals("Start :2031-07-02 09:00:00", ((TextView) activity.findViewById(R.id.event_start_time)).getText().toString());
        assertEquals("Eastmere North Library", ((TextView) activity.findViewById(R.id.event_location)).getText().toString());
        assertEquals("Mira Stone", ((TextView) activity.findViewById(R.id.event_speakers)).getText().toString());

        // With no stored account, reserving moves to LoginFragment and sends no reservation to the
        // backend.
        activity.findViewById(R.id.reserve_seat).performClick();
        assertTrue(toasted("Please login first"));
        assertTrue(idleUntil(() -> current(activity) instanceof LoginFragment));
        assertEquals(0, mBackend.table("reservations").size());
    }

    @Test
    public void passOnlyAfterReservationAndOneSeatPerMember() {
        // Storing account "1001" before the screen opens makes the detail screen act for that
        // member.
        new PrefsManager(RuntimeEnvironment.getApplication()).setAccount("1001");
        FragmentContainerActivity activity = open();
        RecyclerView list = list(activity);
        assertTrue(shows(list, ALL.toArray(new String[0])));
        // Index 1 is "Clean water rally".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(idleUntil(() -> current(activity) instanceof EventDetailFragment));
        View reserve = activity.findViewById(R.id.reserve_seat);
        View pass = activity.findViewById(R.id.get_pass);

        // Asking for a pass before reserving is refused.
        pass.performClick();
        assertTrue(toasted("Please reserve a seat first"));
        reserve.performClick();
        assertTrue(toasted("Your seat is reserved"));
        assertEquals(1, mBackend.table("reservations").size());
        // A second reservation is refused, and the backend still has one row.
        reserve.performClick();
        assertTrue(toasted("You have already reserved a seat"));
        assertEquals(1, mBackend.table("reservations").size());
        pass.performClick();
        // The pass text ends with the stored account number 1001.
        assertTrue(toasted("Your pass: P102-1001"));
    }

    @Test
    public void locationRowOpensMapWithMarkerAtTheEvent() {
        FragmentContainerActivity activity = open();
        RecyclerView list = list(activity);
        assertTrue(shows(list, ALL.toArray(new String[0])));
        // The location row starts MapsActivity. Robolectric only records the intent, and the test
        // reads it back.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.location_ll).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());

        // MapsActivity is built from the captured intent, so it gets the extras the events screen
        // put there.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        // stand-ins for the map renderer: camera updates wrap their argument, the map records markers
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ICameraUpdateFactoryDelegate.class}, (p, m, a) -> ObjectWrapper.wrap(a[0])));
        // Collects every MarkerOptions passed to addMarker on the map delegate below.
        List<MarkerOptions> markers = new ArrayList<>();
        // Only addMarker is recorded. Every other delegate call returns null, which is enough for
        // this callback.
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (p, m, a) -> {
                    if (m.getName().equals("addMarker")) markers.add((MarkerOptions) a[0]);
                    return null;
                });
        // Calls the ready callback directly with a GoogleMap around the proxy.
        maps.onMapReady(new GoogleMap(delegate));
        assertEquals(1, markers.size());
        // The single marker must sit at the event's coordinates, within 1e-9.
        assertEquals(6.4550, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(3.3941, markers.get(0).getPosition().longitude, 1e-9);
    }
}
