/*
 * Drives the join-us, login, profile and volunteer screens under Robolectric. Each test opens
 * FragmentContainerActivity with a menu position extra, fills views through the helpers and
 * clicks, then idles the main looper until the window or the stub backend's tables show the
 * outcome. fillSplashLists runs before every test, after BackendTestCase has started the backend,
 * and seeds the static lists the forms' spinners read. pick waits for spinners that fill
 * asynchronously from the backend before selecting. member reads the rows the app actually sent,
 * so assertions cover the request body as well as the screen.
 */
package com.telrevia.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.SplashActivity;
import com.telrevia.boot2.activities.fragment.LoginFragment;
import com.telrevia.boot2.activities.fragment.MyProfileFragment;
import com.telrevia.boot2.activities.utils.DataManager;
import com.telrevia.boot2.activities.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/** Join us (menu 4), login and my profile (menu 13), volunteer (menu 12) against the stub. */
public class AccountsTest extends BackendTestCase {

    private static final String THANKS = "Thank you for your registration. One of BOOT\u2019s volunteers or officers will contact you with the details you have provided.";

    /**
     * Built fresh for each test over the application context; it reads back the account and status
     * values that login and logout write to preferences.
     */
    private PrefsManager mPrefs;

    /**
     * The SplashActivity lists are static, so each test refills them rather than depending on what
     * an earlier test left behind. fill puts "Please select" at position 0.
     */
    @Before
    public void fillSplashLists() {
        // what SplashActivity loads from title, volunteerfield and ngstates
        fill(SplashActivity.mTitleArrayList, "Mr", "Mrs", "Ms", "Dr");
        fill(SplashActivity.mVolunteerArrayList, "Canvassing", "Polling agent");
        fill(SplashActivity.mStateArrayList, "Northvale", "Eastmere", "Southgate");
        // The join screen builds the link on its terms checkbox label from this value; the first
        // test checks the span's URL against it.
        DataManager.getInstance().setTerm_and_condition_url("https://example.org/terms");
        mPrefs = new PrefsManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Registers a member through the join form, then logs in on a second activity with the same
     * credentials.
     */
    @Test
    public void joinUsRegistersAndTheNewMemberLogsIn() {
        FragmentContainerActivity a = open("4");
        // The range 0..1000 reaches past the end of the short label, so getSpans returns every URL
        // span in it; link[0] is the terms link.
        URLSpan[] link = ((Spanned) text(a, R.id.checkbox_text).getText()).getSpans(0, 1000, URLSpan.class);
        assertEquals("https://example.org/terms", link[0].getURL());
        // places is true, so the local government and ward spinners are also picked once their
        // lists arrive.
        fillJoinForm(a, "Lumen", true);
        // no email: the phone number gives one
        ((CheckBox) a.findViewById(R.id.email_not_avilable)).setChecked(true);
        // Ticking the checkbox fills the confirm field with an address built from the phone number
        // typed by fillJoinForm.
        assertEquals("08011112222@members.example", text(a, R.id.confirm_email_etv).getText().toString());
        a.findViewById(R.id.submit).performClick();

        // The success message is a TextView somewhere under the decor view, such as a Snackbar's
        // text. The wait needs an exact match, including the space before the full stop.
        assertTrue(idleUntil(() -> shows(a, "Registered successfully .")));
        // After a successful registration the form is cleared.
        assertEquals("", text(a, R.id.first_name_etv).getText().toString());
        // The new row is found by the derived email. The code fields show that the app sends both
        // the names and the codes of the state, local government and ward.
        JsonObject m = member("email", "08011112222@members.example");
        assertEquals("Eastmere", m.get("state").getAsString());
        assertEquals("Harbourside", m.get("lga").getAsString());
        assertEquals("EM", m.get("state_code").getAsString());
        assertEquals("EM02", m.get("lga_code").getAsString());
        assertEquals("Quay Ward", m.get("ward").getAsString());
        assertEquals("EM02W2", m.get("ward_code").getAsString());
        assertEquals("26 - 35", m.get("agegroup").getAsString());

        FragmentContainerActivity b = open("13");
        logIn(b, "08011112222@members.example", "pass123");
        assertTrue(idleUntil(() -> current(b) instanceof MyProfileFragment));
        // The account stored on login equals the acctno the backend gave the new row.
        assertEquals(m.get("acctno").getAsString(), mPrefs.getACCOUNT());
    }

    /**
     * Checks local validation first, then a registration that the backend refuses.
     */
    @Test
    public void joinUsFlagsMissingFieldAndRefusesAMemberEmail() {
        FragmentContainerActivity a = open("4");
        fillJoinForm(a, "", true);
        type(a, R.id.email_etv, "ada@example.org");
        type(a, R.id.confirm_email_etv, "ada@example.org");
        a.findViewById(R.id.submit).performClick();
        // The empty last name is flagged with setError, and no request is sent.
        assertEquals("Please enter valid input", text(a, R.id.last_name_etv).getError().toString());

        type(a, R.id.last_name_etv, "Lumen");
        // a phone number of letters, or none, is flagged
        for (String phone : new String[]{"call me", ""}) {
            type(a, R.id.phone_number_etv, phone);
            // Clearing the error first means the assertion sees an error set by this click, not
            // one left from the previous pass. String.valueOf makes a missing error compare as
            // "null" and fail with the phone value as the message.
            text(a, R.id.phone_number_etv).setError(null);
            a.findViewById(R.id.submit).performClick();
            assertEquals(phone, "Please enter valid input", String.valueOf(text(a, R.id.phone_number_etv).getError()));
        }
        // A number with a plus sign and spaces passes local validation. Failure then comes from
        // the backend, because the email already belongs to a member.
        type(a, R.id.phone_number_etv, "+234 801 111 2222");
        a.findViewById(R.id.submit).performClick();
        assertTrue(idleUntil(() -> shows(a, "Registration failed.")));
        // The members table still holds only its two starting rows, and the form keeps what was
        // typed.
        assertEquals(2, mBackend.table("members").size());
        assertEquals("Ada", text(a, R.id.first_name_etv).getText().toString());
    }

    @Test
    public void loginStoresAccountAndStatusAndOpensProfile() {
        // The flag is set on the member's row before login, so the login answer carries it; it is
        // read back as the stored vote status.
        member("acctno", "1001").addProperty("is_voted", "1");
        FragmentContainerActivity a = open("13");
        assertTrue(current(a) instanceof LoginFragment);

        // Empty fields are refused on the screen.
        logIn(a, "", "");
        assertTrue(idleUntil(() -> shows(a, "Please enter valid input")));

        logIn(a, "ada@example.org", "wrong");
        assertTrue(idleUntil(() -> "Email and password do not match".equals(ShadowToast.getTextOfLatestToast())));
        // After a failed login no account is stored.
        assertEquals("", mPrefs.getACCOUNT());

        logIn(a, "ada@example.org", "secret1");
        assertTrue(idleUntil(() -> current(a) instanceof MyProfileFragment));
        assertEquals("1001", mPrefs.getACCOUNT());
        // Both statuses are stored as the strings "false" and "true", not as booleans.
        assertEquals("false", mPrefs.getLikeStatus());
        assertEquals("true", mPrefs.getVoteStatus());
    }

    /**
     * Covers leaving the screen while the login request is in flight, and a backend that gives no
     * answer.
     */
    @Test
    public void loginLeftBeforeTheAnswerOrWithoutNetwork() {
        // The controller is kept so the lifecycle can be driven after the click.
        ActivityController<FragmentContainerActivity> left = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("position", "13")).setup();
        logIn(left.get(), "ada@example.org", "wrong");
        // The activity is destroyed before the answer arrives. The wait then checks that the
        // progress dialog does not stay showing and that nothing throws.
        left.pause().stop().destroy();
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));

        FragmentContainerActivity a = open("13");
        // The network still looks connected, but nothing answers. The request fails, the
        // no_internet toast shows, the progress dialog closes and the login fragment stays.
        mBackend.stop();
        logIn(a, "ada@example.org", "secret1");
        assertTrue(idleUntil(() -> a.getString(R.string.no_internet).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(current(a) instanceof LoginFragment);
    }

    /**
     * Points every request at a path the stub does not serve, so each one gets an error status.
     * Then the backend is stopped, so requests get no answer at all.
     */
    @Test
    public void profileErrorStatusOrNoNetworkClosesTheProgress() {
        mPrefs.setAccount("1001");
        mPrefs.setProfileEdit("1");
        // The property is read when requests are built, so it must be set before open.
        // BackendTestCase clears it after the test.
        System.setProperty("boot.api.url", mBackend.url() + "nothere/");
        FragmentContainerActivity a = open("13");
        // The profile load fails, and its progress dialog must still be dismissed.
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // Picking a state asks for its local governments. The request fails and the progress
        // closes again.
        pick(a, R.id.state_spinner, "Eastmere");
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // with no profile loaded neither the passkey nor an update is asked for
        askPasskey(a, "secret1");
        type(a, R.id.first_name_etv, "Ada");
        type(a, R.id.last_name_etv, "Lumen");
        a.findViewById(R.id.submit_profile).performClick();
        // Neither the passkey dialog's submit nor the profile submit leaves a progress dialog
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        mBackend.stop();
        pick(a, R.id.state_spinner, "Southgate");
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()
                && a.getString(R.string.no_internet).equals(ShadowToast.getTextOfLatestToast())));
        // The earlier no_internet toast is reset so the next wait can't pass on it.
        ShadowToast.reset();
        // With the profile edit flag at "0", opening the profile also reports no_internet when the
        // backend is down.
        mPrefs.setProfileEdit("0");
        FragmentContainerActivity b = open("13");
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()
                && b.getString(R.string.no_internet).equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Loads the stored profile, asks for the passkey, and sends an update that changes the state,
     * local government and password. It then checks the stored row through a fresh load, and logs
     * out.
     */
    @Test
    public void profileLoadsUpdatesStateShowsPasskeyAndLogsOut() {
        mPrefs.setAccount("1001");
        mPrefs.setProfileEdit("1");
        FragmentContainerActivity a = open("13");
        // The first name appears only once the profile answer has been bound to the form.
        assertTrue(idleUntil(() -> "Ada".equals(text(a, R.id.first_name_etv).getText().toString())));
        assertEquals("ada@example.org", text(a, R.id.email_etv).getText().toString());
        assertEquals("1 Market Road", text(a, R.id.address_tv).getText().toString());

        // The dialog takes the current password; the answer fills the passkey field.
        askPasskey(a, "secret1");
        assertTrue(idleUntil(() -> "PK1001".equals(text(a, R.id.passkey_etv).getText().toString())));

        type(a, R.id.first_name_etv, "Adaeze");
        // Picking the state loads its local governments before the next pick can find Harbourside.
        pick(a, R.id.state_spinner, "Eastmere");
        pick(a, R.id.local_gov_spinner, "Harbourside");
        type(a, R.id.old_password_etv, "secret1");
        type(a, R.id.password_etv, "newpass1");
        type(a, R.id.confirm_password_etv, "newpass1");
        a.findViewById(R.id.submit_profile).performClick();
        assertTrue(idleUntil(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast())));

        // a new load shows what was stored
        FragmentContainerActivity b = open("13");
        assertTrue(idleUntil(() -> "Adaeze".equals(text(b, R.id.first_name_etv).getText().toString())));
        assertEquals("Harbourside", text(b, R.id.local_gov_text_view).getText().toString());
        JsonObject m = member("acctno", "1001");
        assertEquals("newpass1", m.get("password").getAsString());
        assertEquals("EM", m.get("state_code").getAsString());
        assertEquals("EM02", m.get("lga_code").getAsString());

        // Logout clears the stored account and finishes the activity.
        b.findViewById(R.id.logout).performClick();
        assertEquals("", mPrefs.getACCOUNT());
        assertTrue(b.isFinishing());
    }

    /**
     * A wrong old password must leave the stored password unchanged, and a wrong password in the
     * passkey dialog must leave the passkey empty.
     */
    @Test
    public void profileRefusesWrongOldPasswordAndWrongPasskeyPassword() {
        mPrefs.setAccount("1001");
        mPrefs.setProfileEdit("0");
        FragmentContainerActivity a = open("13");
        assertTrue(idleUntil(() -> "Ada".equals(text(a, R.id.first_name_etv).getText().toString())));

        type(a, R.id.old_password_etv, "nope");
        type(a, R.id.password_etv, "newpass1");
        type(a, R.id.confirm_password_etv, "newpass1");
        a.findViewById(R.id.submit_profile).performClick();
        assertTrue(idleUntil(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("secret1", member("acctno", "1001").get("password").getAsString());
        // After the refusal the new password field is cleared.
        assertEquals("", text(a, R.id.password_etv).getText().toString());

        askPasskey(a, "nope");
        assertTrue(idleUntil(() -> "wrong password.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(a, R.id.passkey_etv).getText().toString());
    }

    /**
     * Fills the volunteer form, picks a file through the activity result path, and checks the
     * fields and file details the backend stored.
     */
    @Test
    public void volunteerSendsFormWithPickedFile() throws IOException {
        mPrefs.setAccount("1001");
        FragmentContainerActivity a = open("12");
        pick(a, R.id.title_spinner, "Ms");
        type(a, R.id.first_name, "Ada");
        pick(a, R.id.volunteer_spinner, "Canvassing");
        pick(a, R.id.state_spinner, "Eastmere");
        pick(a, R.id.local_gov_spinner, "Harbourside");
        pick(a, R.id.ward_spinner, "Quay Ward");
        type(a, R.id.phone, "08000000001");
        type(a, R.id.email, "ada@example.org");
        // The last name is still empty, so the first submit is refused on the screen.
        a.findViewById(R.id.yes_button).performClick();
        assertEquals("Please enter valid input", text(a, R.id.last_name).getError().toString());
        type(a, R.id.last_name, "Lumen");

        // the picker's answer comes back through the activity, as on a device
        a.findViewById(R.id.upload_doc).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        File cv = new File(a.getCacheDir(), "cv.txt");
        try (FileOutputStream out = new FileOutputStream(cv)) {
            out.write("my cv".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cv)));
        // The label shows the picked file's name.
        assertEquals("cv.txt", text(a, R.id.txt_upload).getText().toString());

        a.findViewById(R.id.yes_button).performClick();
        assertTrue(idleUntil(() -> shows(a, THANKS)));
        // Success clears the form.
        assertEquals("", text(a, R.id.first_name).getText().toString());
        JsonObject v = mBackend.table("volunteers").get(0).getAsJsonObject();
        assertEquals("Canvassing", v.get("volunteerfield").getAsString());
        assertEquals("Harbourside", v.get("lga").getAsString());
        assertEquals("EM", v.get("state_code").getAsString());
        assertEquals("EM02", v.get("lga_code").getAsString());
        assertEquals("EM02W2", v.get("ward_code").getAsString());
        assertEquals("1001", v.get("acctno").getAsString());
        // The filename and size sent with the form come from the picked file: the text written
        // above is 5 bytes in UTF-8, hence "5".
        assertEquals("cv.txt", v.get("volunteer_file_filename").getAsString());
        assertEquals("5", v.get("volunteer_file_size").getAsString());
    }

    /**
     * With every request getting an error status, the local governments never load. Registration
     * gets no body back and reports failure, and the volunteer form can't be completed.
     */
    @Test
    public void aRefusedOrFailedRequestIsToldAndCrashesNothing() {
        // an error status: no local governments come and the registration has no body
        System.setProperty("boot.api.url", mBackend.url() + "nothere/");
        FragmentContainerActivity a = open("4");
        // places is false because the local government and ward lists stay empty.
        fillJoinForm(a, "Lumen", false);
        type(a, R.id.email_etv, "new@example.org");
        type(a, R.id.confirm_email_etv, "new@example.org");
        a.findViewById(R.id.submit).performClick();
        assertTrue(idleUntil(() -> shows(a, "Registration failed.")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        FragmentContainerActivity v = open("12");
        pick(v, R.id.title_spinner, "Ms");
        type(v, R.id.first_name, "Ada");
        type(v, R.id.last_name, "Lumen");
        pick(v, R.id.volunteer_spinner, "Canvassing");
        pick(v, R.id.state_spinner, "Eastmere");
        type(v, R.id.phone, "08000000001");
        v.findViewById(R.id.yes_button).performClick();
        // Without a local government and ward, the volunteer form is refused on the screen.
        assertTrue(idleUntil(() -> shows(v, "Please enter valid input")));

        // no answer at all
        mBackend.stop();
        a.findViewById(R.id.submit).performClick();
        assertTrue(idleUntil(() -> a.getString(R.string.no_internet).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Both positions ask for the first state's local governments while setting up. Each activity
     * is destroyed at once, and idleFor lets the late answer arrive; the test passes if nothing
     * throws.
     */
    @Test
    public void leavingBeforeTheLocalGovernmentsComeCrashesNothing() {
        for (String position : new String[] {"4", "12"}) {
            // the first state's local governments are asked for as the screen shows
            Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    FragmentContainerActivity.class).putExtra("position", position)).setup().pause().stop().destroy();
            idleFor(1000);
        }
    }

    // ---- helpers ----

    private static void fill(ArrayList<String> list, String... items) {
        // The list is cleared first because it is static and shared across tests. "Please select"
        // goes at position 0, so real items start at 1.
        list.clear();
        list.add("Please select");
        list.addAll(Arrays.asList(items));
    }

    /**
     * setup takes the activity through create, start and resume, so the position's fragment is
     * attached when this returns.
     */
    private FragmentContainerActivity open(String position) {
        return Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentContainerActivity.class).putExtra("position", position)).setup().get();
    }

    /**
     * The fragment currently shown in the container; tests use it to see whether login gave way to
     * the profile.
     */
    private static Fragment current(FragmentContainerActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Fills every join field except email. With places false, the local government and ward picks
     * are skipped for when those lists can't load.
     */
    private void fillJoinForm(Activity a, String lastName, boolean places) {
        pick(a, R.id.title_spinner, "Ms");
        type(a, R.id.first_name_etv, "Ada");
        type(a, R.id.last_name_etv, lastName);
        pick(a, R.id.gender_spinner, "Female");
        pick(a, R.id.age_spinner, "26 - 35");
        type(a, R.id.address_etv, "2 Quay Street");
        type(a, R.id.town_city_etv, "Harbourside");
        pick(a, R.id.state_spinner, "Eastmere");
        if (places) {
            pick(a, R.id.local_gov_spinner, "Harbourside");
            pick(a, R.id.ward_spinner, "Quay Ward");
        }
        type(a, R.id.phone_number_etv, "08011112222");
        type(a, R.id.password_etv, "pass123");
        type(a, R.id.confirm_password_etv, "pass123");
        ((CheckBox) a.findViewById(R.id.terms_checkbox)).setChecked(true);
    }

    private void logIn(Activity a, String email, String password) {
        type(a, R.id.email_edittext, email);
        type(a, R.id.password_edittext, password);
        a.findViewById(R.id.login).performClick();
    }

    /**
     * The passkey dialog is the latest AlertDialog after the click. The password is typed into it
     * and submitted.
     */
    private void askPasskey(Activity a, String password) {
        a.findViewById(R.id.get_passkey).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.comment_edittxt)).setText(password);
        dialog.findViewById(R.id.submit_password).performClick();
    }

    /** Waits until the spinner (filled from the stub for LGAs and wards) holds item, then selects it. */
    private void pick(Activity a, int id, String item) {
        Spinner s = a.findViewById(id);
        // A one-element array lets the lambda record the index. The loop scans every item on each
        // poll, so the last match wins. The adapter may still be null early on.
        int[] at = {-1};
        // item is the failure message, so a timeout names the entry that never appeared.
        assertTrue(item, idleUntil(() -> {
            for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) {
                if (item.equals(String.valueOf(s.getAdapter().getItem(i)))) at[0] = i;
            }
            return at[0] >= 0;
        }));
        s.setSelection(at[0]);
        // Waits until the selection has taken effect.
        idleUntil(() -> item.equals(String.valueOf(s.getSelectedItem())));
        // Idles a little longer so the selection's listener can send its follow-up request.
        idleFor(300);
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Returns the first members row whose field equals value. It throws AssertionError when no row
     * matches.
     */
    private JsonObject member(String key, String value) {
        for (JsonElement e : mBackend.table("members")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new AssertionError("no member " + value);
    }

    /** Whether a TextView on the window (a Snackbar included) shows text. */
    private static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a TextView whose text equals the given text. EditText extends
     * TextView, so a field holding the same text also matches.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
