/*
 * Drives the vote screen, menu 3 of FragmentContainerActivity, through its fragments against the
 * stub backend's members, elections and votes. openVote sets the device id and a two-entry admin
 * device list in DataManager before building the activity; that id decides whether AdminLogin or
 * UserLogin shows first. Logins fill three fields and click, and later steps wait for the fragment
 * in the container to change. Results are read from toasts, dialogs, PrefsManager and the stub's
 * tables. mController and mActivity hold the activity last opened and are replaced by each
 * openVote call.
 */
package com.telrevia.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.fragment.AdminLogin;
import com.telrevia.boot2.activities.fragment.CandidateListFragment;
import com.telrevia.boot2.activities.fragment.LoginFragment;
import com.telrevia.boot2.activities.fragment.UserLogin;
import com.telrevia.boot2.activities.fragment.VoteUsFragment;
import com.telrevia.boot2.activities.model.ImeiNumberModel;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Vote (menu 3): voter and admin login, like, elective positions, ballot and casting a vote. */
public class VoteTest extends BackendTestCase {

    /**
     * Listed in the admin devices openVote installs, so a device with this id is shown AdminLogin
     * first.
     */
    private static final String ADMIN_DEVICE = "358240051111110";
    /**
     * The exact toast text for a closed election.
     */
    private static final String OVER = "We are sorry, this election is now over. Contact the help desk for more information.";

    private ActivityController<FragmentContainerActivity> mController;
    private FragmentContainerActivity mActivity;

    /** Opens menu 3 on a device with this id, the admin list being the stub's. */
    private void openVote(String deviceId) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the id is set and the activity is built. Without it the screen asks for
        // the permission and takes Build.SERIAL, as the permission test shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
        // The admin list is set directly in DataManager, so no splash run is needed. Gson reads
        // the unquoted names and single-quoted strings leniently.
        DataManager.getInstance().setImeiNumberModel(new Gson().fromJson(
                "{imei_list:[{imei_number:'" + ADMIN_DEVICE + "'},{imei_number:'358240052222220'}]}", ImeiNumberModel.class));
        mController = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent(app, FragmentContainerActivity.class).putExtra("position", "3")).setup();
        mActivity = mController.get();
    }

    private Fragment current() {
        // The fragment in the container tells which step of the flow is on screen.
        return mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Both AdminLogin and UserLogin use these same three field ids and login button, so one helper
     * drives either.
     */
    private void login(String email, String password, String passkey) {
        ((EditText) mActivity.findViewById(R.id.email_edittext)).setText(email);
        ((EditText) mActivity.findViewById(R.id.password_edittext)).setText(password);
        ((EditText) mActivity.findViewById(R.id.passkey_edittext)).setText(passkey);
        mActivity.findViewById(R.id.login).performClick();
    }

    private void loginAda() {
        // A device id outside the admin list, so voter login shows; returns only once
        // VoteUsFragment is up.
        openVote("111111111111111");
        login("ada@example.org", "secret1", "PK1001");
        assertTrue(idleUntil(() -> current() instanceof VoteUsFragment));
    }

    private boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Row i of a list, laid out. */
    private View row(int recyclerId, int i) {
        // Waits until the list exists, has an adapter and holds more than i rows, since these
        // lists come from the backend.
        assertTrue(idleUntil(() -> {
            RecyclerView shown = mActivity.findViewById(recyclerId);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() > i;
        }));
        RecyclerView recycler = mActivity.findViewById(recyclerId);
        // Exact 1000 by 2000 specs give the rows a fixed area, so the holder for row i exists
        // after layout.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        return recycler.findViewHolderForAdapterPosition(i).itemView;
    }

    private PrefsManager prefs() {
        return new PrefsManager(mActivity);
    }

    private int votes() {
        // Counts the rows the stub has recorded in its votes table, read straight from the
        // backend.
        return mBackend.table("votes").size();
    }

    @Test
    public void voterLogsInWithPasskeyAndWrongPasskeyIsRefused() {
        openVote("111111111111111");
        assertTrue(current() instanceof UserLogin);

        login("ada@example.org", "secret1", "");
        idleFor(200);
        TextView snack = mActivity.findViewById(R.id.snackbar_text);
        // An empty passkey is refused with a Snackbar, whose message is read from its text view.
        assertEquals("Please enter valid input", snack.getText().toString());

        login("ada@example.org", "secret1", "WRONG");
        assertTrue(idleUntil(() -> toastIs("Email, password or passkey is wrong")));
        assertTrue(current() instanceof UserLogin);
        // A wrong passkey keeps UserLogin and leaves the stored account empty.
        assertEquals("", prefs().getACCOUNT());

        login("ada@example.org", "secret1", "PK1001");
        assertTrue(idleUntil(() -> current() instanceof VoteUsFragment));
        // On success the account number, local government code and "false" like and vote status
        // are stored as strings.
        assertEquals("1001", prefs().getACCOUNT());
        assertEquals("NV01", prefs().getLocalGov());
        assertEquals("false", prefs().getLikeStatus());
        assertEquals("false", prefs().getVoteStatus());
    }

    @Test
    public void withoutPhoneStatePermissionVoteAsksForItAndUsesTheSerial() {
        Application app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is not granted here, so the admin id set on TelephonyManager is never
        // read. UserLogin shows, and DataManager holds Build.SERIAL.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(ADMIN_DEVICE);
        mActivity = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent(app, FragmentContainerActivity.class).putExtra("position", "3")).setup().get();
        assertTrue(current() instanceof UserLogin);
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(mActivity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(Build.SERIAL, DataManager.getInstance().getImeiNUmber());
    }

    @Test
    public void adminDeviceLogsInAdminThenOpensVoterLogin() {
        openVote(ADMIN_DEVICE);
        assertTrue(current() instanceof AdminLogin);

        // The admin login refuses a wrong passkey with the same toast as voters; the right passkey
        // leads to the voter login.
        login("admin@example.org", "adminpass", "WRONG");
        assertTrue(idleUntil(() -> toastIs("Email, password or passkey is wrong")));
        assertTrue(current() instanceof AdminLogin);

        login("admin@example.org", "adminpass", "ADM900");
        assertTrue(idleUntil(() -> current() instanceof UserLogin));
        login("ada@example.org", "secret1", "PK1001");
        assertTrue(idleUntil(() -> current() instanceof VoteUsFragment));
    }

    @Test
    public void voteHomeShowsTabsAndLikeIsRecorded() {
        loginAda();
        TabLayout tabs = mActivity.findViewById(R.id.vote_tabs);
        // The tabs appear only after the vote screen's fetch, hence the wait for two.
        assertTrue(idleUntil(() -> tabs.getTabCount() == 2));
        assertEquals("Like us", tabs.getTabAt(0).getText().toString());
        assertEquals("Vote", tabs.getTabAt(1).getText().toString());
        TextView likeText = mActivity.findViewById(R.id.like_us_text);
        assertEquals("Show your support with one like per member.", likeText.getText().toString());

        View like = mActivity.findViewById(R.id.like_us_button);
        like.performClick();
        assertTrue(idleUntil(() -> toastIs("Thanks for your Like")));
        // The like reaches the backend: Ada, the first member row, gets is_liked "1", and the
        // stored like status becomes "true". A second click is refused with a toast shown straight
        // away.
        JsonObject ada = mBackend.table("members").get(0).getAsJsonObject();
        assertEquals("1", ada.get("is_liked").getAsString());
        assertEquals("true", prefs().getLikeStatus());
        like.performClick();
        assertTrue(toastIs("You have already Liked"));

        // without an account the like asks for a login
        prefs().setAccount("");
        // With the account cleared, the like button opens LoginFragment instead of sending a like.
        like.performClick();
        idleFor(100);
        assertTrue(current() instanceof LoginFragment);
    }

    @Test
    public void likeAnsweredAfterLeavingOrFailingClosesTheProgress() {
        // the screen is gone before the answer: the like is still kept
        loginAda();
        assertTrue(idleUntil(() -> mActivity.findViewById(R.id.like_us_button) != null));
        mActivity.findViewById(R.id.like_us_button).performClick();
        // The activity is torn down right after the click; the answer arriving later must still
        // set the like status in prefs.
        mController.pause().stop().destroy();
        assertTrue(idleUntil(() -> "true".equals(prefs().getLikeStatus())));

        // an error status, then no network: the progress closes and nothing is kept
        mBackend.table("members").get(0).getAsJsonObject().addProperty("is_liked", "0");
        openVote("111111111111111");
        login("ada@example.org", "secret1", "PK1001");
        // task by task, so only the like tab, made after the vote screen's fetch, meets the error status
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs main-thread tasks one at a time, for at most ten seconds, until VoteUsFragment
        // shows. This lets the API base change right after the vote screen's own fetch, before the
        // like tab's request.
        for (long end = System.currentTimeMillis() + 10000; !(current() instanceof VoteUsFragment) && System.currentTimeMillis() < end; ) {
            if (!main.isIdle()) main.runOneTask();
        }
        // Points the app's API base at a path under the stub that answers with an error status, as
        // the comment above describes.
        System.setProperty("boot.api.url", mBackend.url() + "nothere/");
        assertTrue(idleUntil(() -> mActivity.findViewById(R.id.like_us_button) != null
                && !ShadowDialog.getLatestDialog().isShowing()));
        mActivity.findViewById(R.id.like_us_button).performClick();
        // A progress dialog is shown while the request is out; after the error it closes, and the
        // like status stays "false".
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("false", prefs().getLikeStatus());
        // With the stub stopped, a click toasts the no_internet string and leaves no progress
        // dialog showing.
        mBackend.stop();
        mActivity.findViewById(R.id.like_us_button).performClick();
        assertTrue(idleUntil(() -> toastIs(mActivity.getString(R.string.no_internet))));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void positionsBallotCastOncePerElectionClosedOneRefused() {
        loginAda();
        // 202 is closed: a toast and no check
        row(R.id.position_recycler, 1).performClick();
        assertTrue(toastIs(OVER));
        idleFor(200);
        assertTrue(current() instanceof VoteUsFragment);

        // Row 0 is election 201, which opens its candidate list.
        row(R.id.position_recycler, 0).performClick();
        assertTrue(idleUntil(() -> current() instanceof CandidateListFragment));
        row(R.id.candidate_recycler, 0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's yes button, with its id spelled as in the layout.
        confirm.findViewById(R.id.diloag_yes).performClick();
        // Waits for the stub to record the vote, then for the toast naming the chosen candidate.
        assertTrue(idleUntil(() -> votes() == 1));
        assertTrue(idleUntil(() -> toastIs("You have voted Chidi Harbor")));
        // The stored vote holds election 201, candidate 1 and the logged-in account 1001, all as
        // strings.
        JsonObject vote = mBackend.table("votes").get(0).getAsJsonObject();
        assertEquals("201", vote.get("electionno").getAsString());
        assertEquals("1", vote.get("candidateno").getAsString());
        assertEquals("1001", vote.get("account_no").getAsString());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to vote in another elective position?", shadowOf(again).getTitle().toString());

        // a second ballot in the same election is not counted
        row(R.id.candidate_recycler, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.diloag_yes).performClick();
        // A second ballot in the same election is refused with a toast, and the stub still holds
        // one vote.
        assertTrue(idleUntil(() -> toastIs("You have already voted in this election")));
        assertEquals(1, votes());
        // Clears toasts so the check after Yes can only match a new one.
        ShadowToast.reset();

        // Yes: back to the vote screen, where the election now says it was voted in
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> current() instanceof VoteUsFragment));
        row(R.id.position_recycler, 0).performClick();
        assertTrue(idleUntil(() -> toastIs("You have already voted in this election")));
        assertTrue(current() instanceof VoteUsFragment);
    }

    @Test
    public void castThatFailsToReachTheBackendSaysSo() {
        loginAda();
        row(R.id.position_recycler, 0).performClick();
        assertTrue(idleUntil(() -> current() instanceof CandidateListFragment));
        View candidate = row(R.id.candidate_recycler, 0);
        // Stopped after the candidate row exists and before the click, so the list loaded but the
        // cast cannot reach the backend.
        mBackend.stop();
        candidate.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.diloag_yes).performClick();
        assertTrue(idleUntil(() -> toastIs(mActivity.getString(R.string.no_internet))));
    }

    @Test
    public void noAfterVotingLogsOutToVoterLogin() {
        loginAda();
        row(R.id.position_recycler, 0).performClick();
        assertTrue(idleUntil(() -> current() instanceof CandidateListFragment));
        row(R.id.candidate_recycler, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.diloag_yes).performClick();
        assertTrue(idleUntil(() -> votes() == 1));
        // No logs out: voter login returns, the stored account is cleared, and the candidate list
        // is no longer in the view tree.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(idleUntil(() -> current() instanceof UserLogin));
        assertEquals("", prefs().getACCOUNT());
        assertNull(mActivity.findViewById(R.id.candidate_recycler));
    }
}
