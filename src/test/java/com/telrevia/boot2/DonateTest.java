/*
 * Drives the donate-and-finance screen, which FragmentContainerActivity opens at position "9",
 * against the backend served by BackendTestCase. Each test builds the activity and waits with
 * idleUntil for the asynchronous replies. It then reads the views, the DonateDBHelper table and
 * PrefsManager to check what was fetched and what was stored. The Donate tab's list is checked
 * once online and again on a fresh activity after goOffline, and both times it must show the same
 * two rows. The Finance tests go through openFinance, which lets the Donate tab store its rows
 * first and then adds a third backend row that only the Finance fetch can see.
 */
package com.telrevia.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.database.DonateDBHelper;
import com.telrevia.boot2.activities.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Donate and finance (menu 9): the Donate tab online and offline, the Finance tab's login and list. */
public class DonateTest extends BackendTestCase {

    /**
     * Title of the first account; checkExpand compares row 0's expand button text against it.
     */
    private static final String FIRST = "Civic Alliance Campaign Fund";

    /**
     * setup() runs create, start, resume and visible. The "position" extra is passed as the string
     * "9", not an int. Each call gives a new activity with its own tabs and its own fetch.
     */
    private FragmentContainerActivity openDonate() {
        return Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("position", "9")).setup().get();
    }

    /** Waits until the list with that id has rows, then lays it out. */
    private RecyclerView rows(FragmentContainerActivity activity, int id) {
        // The list, its adapter and at least one item must all exist, because an adapter can be
        // attached before the data arrives. findViewById is repeated in each clause because the
        // view may still be missing on early polls.
        assertTrue(idleUntil(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount() > 0));
        RecyclerView recycler = activity.findViewById(id);
        // measure(0, 0) is an UNSPECIFIED spec of size 0. Without this measure and layout no view
        // holders are bound, and row() would get null from findViewHolderForAdapterPosition.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler;
    }

    private static View row(RecyclerView recycler, int i) {
        // Throws a NullPointerException when row i has no bound holder, so callers lay the list
        // out through rows() first.
        return recycler.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as expanded; GONE and INVISIBLE both count as collapsed.
     */
    private static boolean expanded(View row) {
        return row.findViewById(R.id.expandable_layout).getVisibility() == View.VISIBLE;
    }

    /** Expanding a row collapses the one open before; checks the detail line the row shows. */
    private static void checkExpand(RecyclerView recycler, String firstDetail) {
        // The fixture holds exactly two accounts. Row 0's detail line is checked before anything
        // is expanded.
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals(FIRST, text(row(recycler, 0), R.id.expand_button));
        assertEquals("0123456789", text(row(recycler, 0), R.id.account_number_txt));
        assertEquals(firstDetail, text(row(recycler, 0), R.id.discription_txt));
        // Both rows start collapsed. Opening row 0 and then row 1 must leave only row 1 open.
        assertTrue(!expanded(row(recycler, 0)) && !expanded(row(recycler, 1)));
        row(recycler, 0).findViewById(R.id.expand_button).performClick();
        assertTrue(expanded(row(recycler, 0)));
        row(recycler, 1).findViewById(R.id.expand_button).performClick();
        assertTrue(!expanded(row(recycler, 0)) && expanded(row(recycler, 1)));
    }

    private static boolean shows(View view, String text) {
        // Depth-first search for a TextView whose text matches exactly. It finds a message
        // anywhere under a root without knowing the message's view id.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void donateTabListsTheAccountsOnlineStoresThemAndShowsThemOffline() {
        FragmentContainerActivity activity = openDonate();
        TabLayout tabs = activity.findViewById(R.id.donate_finance_tabs);
        assertEquals("Donate", tabs.getTabAt(0).getText().toString());
        assertEquals("Finance", tabs.getTabAt(1).getText().toString());
        // The Donate tab shows the two accounts with this tab's detail line on row 0.
        checkExpand(rows(activity, R.id.donate_recycler), "Every gift is published in our accounts.");
        // The rows shown online were also written to the local donate table.
        assertEquals(2, new DonateDBHelper(activity).getAllDonateData().size());

        // After goOffline a new activity is opened, so the same rows must come without the
        // backend.
        goOffline();
        checkExpand(rows(openDonate(), R.id.donate_recycler), "Every gift is published in our accounts.");
    }

    /** Opens the Finance tab once the Donate tab has stored the accounts, and the backend has added a third. */
    private FragmentContainerActivity openFinance() {
        // rows() waits until the Donate tab has shown its two rows, and the test expects them
        // stored as well, before the third row is added below. Only the Finance fetch can then
        // pick up that row.
        FragmentContainerActivity activity = openDonate();
        rows(activity, R.id.donate_recycler);
        JsonObject third = new JsonObject();
        third.addProperty("ID", "3");
        third.addProperty("bank_account_number", "5555555555");
        third.addProperty("bank_account_name", "Civic Alliance Youth Fund");
        third.addProperty("payment_instruction", "Quote YOUTH as the reference.");
        third.addProperty("donate_instruction", "For the youth wing.");
        // Appended to the backend's donate table. The Finance test expects it as row 2 and expects
        // three stored rows.
        mBackend.table("donate").add(third);
        ((TabLayout) activity.findViewById(R.id.donate_finance_tabs)).getTabAt(1).select();
        // The login button exists only once the Finance tab's view has been created.
        assertTrue(idleUntil(() -> activity.findViewById(R.id.login) != null));
        return activity;
    }

    /**
     * Fills both fields and clicks. The reply is asynchronous, so callers idle or poll afterwards.
     */
    private static void login(FragmentContainerActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.email_edittext)).setText(email);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void financeTabShowsThePaymentInstructionsAfterAMembersLogin() {
        FragmentContainerActivity activity = openFinance();
        View form = activity.findViewById(R.id.login_manin_layout);
        // Before any login the form is visible and the list is GONE.
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());

        // Empty email and password; the 200 ms idle gives the validation message time to reach the
        // window before it is searched.
        login(activity, "", "");
        idleFor(200);
        assertTrue(shows(activity.getWindow().getDecorView(), "Please enter valid input"));

        login(activity, "ada@example.org", "secret1");
        assertTrue(idleUntil(() -> form.getVisibility() == View.GONE));
        // A successful login stores the member's account "1001".
        assertEquals("1001", new PrefsManager(activity).getACCOUNT());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recycler_view).getVisibility());
        // the Finance tab fetched the list, showed it and stored it
        assertTrue(idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3));
        RecyclerView recycler = rows(activity, R.id.recycler_view);
        // Finance rows show the payment instruction, as row 2 below shows the third account's
        // payment_instruction.
        assertEquals("Pay at any branch and quote your account number.", text(row(recycler, 0), R.id.discription_txt));
        row(recycler, 2).findViewById(R.id.expand_button).performClick();
        assertTrue(expanded(row(recycler, 2)));
        assertEquals("Quote YOUTH as the reference.", text(row(recycler, 2), R.id.discription_txt));
        // After the Finance fetch all three accounts are in the local table.
        assertEquals(3, new DonateDBHelper(activity).getAllDonateData().size());
    }

    @Test
    public void aWrongLoginKeepsTheFormAndStoresNoAccount() {
        FragmentContainerActivity activity = openFinance();
        // A wrong login changes nothing visible, so the test waits a fixed 1500 ms instead of
        // polling.
        login(activity, "bayo@example.org", "wrong");
        idleFor(1500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_manin_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
        // An empty string means no account was saved.
        assertEquals("", new PrefsManager(activity).getACCOUNT());
    }

    @Test
    public void withTheBackendDownFinanceClosesTheProgressAndSaysSo() {
        // The backend is down before the screen opens, so the screen's own load fails as well.
        mBackend.stop();
        FragmentContainerActivity activity = openDonate();
        ((TabLayout) activity.findViewById(R.id.donate_finance_tabs)).getTabAt(1).select();
        assertTrue(idleUntil(() -> activity.findViewById(R.id.login) != null));
        String noInternet = activity.getString(R.string.no_internet);
        // Waits for the progress dialog of the failed load to close, so the check below concerns
        // only the login's reply.
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // Clears older toasts, so a no_internet toast from the screen load cannot satisfy the wait
        // below.
        ShadowToast.reset();
        login(activity, "ada@example.org", "secret1");
        assertTrue(idleUntil(() -> noInternet.equals(ShadowToast.getTextOfLatestToast())));
    }
}
