/*
 * Tests the comments list, the feedback form and the help desk form the same way: open
 * FragmentContainerActivity at a menu position, type and click, then idle the main looper until
 * the screen or the stub backend's tables show the result. shows skips EditText so that text the
 * test typed can't satisfy a wait for a message. refused waits for the on-screen validation text.
 * rowText lays out the RecyclerView before reading a row.
 */
package com.telrevia.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.fragment.LoginFragment;
import com.telrevia.boot2.activities.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What people are saying (menu 7), feedback and suggestions (menu 18), help desk (menu 20). */
public class CommentsTest extends BackendTestCase {

    // a 2x2 red PNG, the picture picked from the gallery
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAFklEQVR4nGP8z8DAwMDAxMDAwMDAAAANHQEDasKb6QAAAABJRU5ErkJggg==";

    /**
     * setup runs create, start and resume, so the fragment for the position is attached on return.
     */
    private FragmentContainerActivity open(String position) {
        return Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("position", position)).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Unlike AccountsTest's version, EditText is excluded. Typed input equal to the sought text
     * can't make a wait pass.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * The forms flag missing input with this text. The wait returns false if it never appears
     * within idleUntil's bound.
     */
    private boolean refused(Activity a) {
        return idleUntil(() -> shows(a.getWindow().getDecorView(), "Please enter valid input"));
    }

    /**
     * Without a measure and layout pass no view holders exist, so findViewHolderForAdapterPosition
     * would return null. A 1000 by 4000 pixel frame gives the few rows room to be laid out.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void postedCommentAppearsInTheList() {
        // With a stored account, posting goes to the backend instead of opening login.
        new PrefsManager(RuntimeEnvironment.getApplication()).setAccount("1001");
        FragmentContainerActivity a = open("7");
        RecyclerView list = a.findViewById(R.id.comment_recycler);
        // The list starts with the two comments the backend holds. Waiting on the count also waits
        // for the adapter to be set.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertEquals("Bayo Kestrel", rowText(list, 1, R.id.user_name));
        assertEquals("Please add more evening classes in Eastmere.", rowText(list, 1, R.id.comment_data));

        type(a, R.id.comment_edittext, "More buses to the market, please.");
        a.findViewById(R.id.post_comment).performClick();
        // The posted comment is appended, so it is read at position 2.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("Your comment has been posted", ShadowToast.getTextOfLatestToast());
        assertEquals("Ada Lumen", rowText(list, 2, R.id.user_name));
        assertEquals("More buses to the market, please.", rowText(list, 2, R.id.comment_data));
        // The row's date field must be filled.
        assertFalse(rowText(list, 2, R.id.comment_date).isEmpty());
        // The stored comment carries the stored account number.
        assertEquals("1001", mBackend.table("comment").get(2).getAsJsonObject().get("acctno").getAsString());
    }

    /**
     * Checks an empty comment, then a non-empty one posted with no stored account.
     */
    @Test
    public void emptyCommentIsRefusedAndNoAccountOpensLogin() {
        FragmentContainerActivity a = open("7");
        a.findViewById(R.id.post_comment).performClick();
        // An empty comment is refused on the screen.
        assertTrue(refused(a));

        type(a, R.id.comment_edittext, "Hello");
        a.findViewById(R.id.post_comment).performClick();
        // Idles so the fragment transaction to login can run. The table still holds its two
        // comments, so nothing was sent.
        idleFor(300);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginFragment);
        assertEquals(2, mBackend.table("comment").size());
    }

    /**
     * Sends feedback with a picture taken through the activity result path, and checks the stored
     * row.
     */
    @Test
    public void feedbackWithPickedPictureReachesTheStub() throws IOException {
        FragmentContainerActivity a = open("18");
        type(a, R.id.feedback_name, "Ada Lumen");
        type(a, R.id.feedback_email, "ada@example.org");
        type(a, R.id.feedback_text, "Add a map of polling units.");
        // The suggestion radio button sets the category stored as "Suggestion".
        a.findViewById(R.id.suggestion_radio).performClick();

        a.findViewById(R.id.feedback_upload).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        File png = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The Base64 text is decoded to the raw bytes written to the file.
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // After the result, the activity's static mImage field holds the picked image and is not
        // empty.
        assertFalse(FragmentContainerActivity.mImage.isEmpty());

        a.findViewById(R.id.feedback_submit).performClick();
        assertTrue(idleUntil(() -> mBackend.table("feedback").size() == 1));
        JsonObject entry = mBackend.table("feedback").get(0).getAsJsonObject();
        assertEquals("Suggestion", entry.get("category").getAsString());
        assertEquals("Add a map of polling units.", entry.get("data").getAsString());
        assertEquals("Ada Lumen", entry.get("name").getAsString());
        assertEquals("ada@example.org", entry.get("email").getAsString());
        // The stub records the size of the sent image, which must be above zero.
        assertTrue(entry.get("image_bytes").getAsInt() > 0);
        assertTrue(idleUntil(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Sends a help desk ticket and checks the stored fields and that the form resets.
     */
    @Test
    public void helpDeskTicketIsStoredAndFormCleared() {
        FragmentContainerActivity a = open("20");
        Spinner category = a.findViewById(R.id.helpdesk_category);
        // Position 2 of the category spinner is stored as "Voting".
        category.setSelection(2);
        type(a, R.id.helpdesk_name, "Bayo Kestrel");
        type(a, R.id.helpdesk_email, "bayo@example.org");
        type(a, R.id.helpdesk_phone, "08012345678");
        type(a, R.id.helpdesk_description, "I can't find my polling unit.");
        a.findViewById(R.id.helpdesk_submit).performClick();

        assertTrue(idleUntil(() -> mBackend.table("helpdesk").size() == 1));
        JsonObject ticket = mBackend.table("helpdesk").get(0).getAsJsonObject();
        assertEquals("Voting", ticket.get("category").getAsString());
        assertEquals("I can't find my polling unit.", ticket.get("description").getAsString());
        assertEquals("Bayo Kestrel", ticket.get("name").getAsString());
        assertEquals("bayo@example.org", ticket.get("email").getAsString());
        assertEquals("08012345678", ticket.get("phone").getAsString());
        EditText name = a.findViewById(R.id.helpdesk_name);
        // The name field empties once the answer is handled.
        assertTrue(idleUntil(() -> name.getText().length() == 0));
        assertEquals("Thank you, our help desk will contact you soon.", ShadowToast.getTextOfLatestToast());
        // The category spinner is set back to position 0 along with the text fields.
        assertEquals(0, category.getSelectedItemPosition());
    }

    /**
     * Feedback without an email, and a help desk ticket with no category picked, are both refused.
     */
    @Test
    public void formsWithMissingFieldsAreRefused() {
        FragmentContainerActivity feedback = open("18");
        type(feedback, R.id.feedback_name, "Ada Lumen");
        type(feedback, R.id.feedback_text, "No email given.");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The feedback form leaves its email empty and is refused.
        assertTrue(refused(feedback));

        FragmentContainerActivity help = open("20");
        type(help, R.id.helpdesk_name, "Bayo Kestrel");
        type(help, R.id.helpdesk_email, "bayo@example.org");
        type(help, R.id.helpdesk_phone, "08012345678");
        type(help, R.id.helpdesk_description, "No category picked.");
        help.findViewById(R.id.helpdesk_submit).performClick();
        // The help desk spinner stays at position 0, so its ticket is refused though every text
        // field is filled.
        assertTrue(refused(help));

        // Idles so that any request still sent would reach the backend before the tables are
        // checked empty.
        idleFor(300);
        assertEquals(0, mBackend.table("feedback").size());
        assertEquals(0, mBackend.table("helpdesk").size());
    }
}
