/*
 * Robolectric tests for the notification list and for push messages. The bell on HomeActivity and
 * menu position "5" each lead to NotificationActivity, which lists the backend's notifications
 * online and the rows stored in NotificationDBHelper offline; the refresh icon fills that table.
 * The push tests call MyFirebaseNotificationServices.onMessageReceived directly and read the
 * posted notifications through the shadow NotificationManager. startHome waits for the home screen
 * to show a name before a test continues, and row lays a list out before reading a holder.
 */
package com.telrevia.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.telrevia.boot2.activities.FragmentContainerActivity;
import com.telrevia.boot2.activities.HomeActivity;
import com.telrevia.boot2.activities.NotificationActivity;
import com.telrevia.boot2.activities.database.NotificationDBHelper;
import com.telrevia.boot2.activities.services.MyFirebaseNotificationServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The notification list (bell, menu item "5", offline copy, share) and push messages. */
public class NotificationTest extends BackendTestCase {

    /**
     * The application context, used to build intents and to open the notification table outside
     * any activity.
     */
    private final Context mApp = RuntimeEnvironment.getApplication();

    @Test
    public void bellOpensTheListFromTheBackendAndShareSendsTitleAndText() {
        HomeActivity home = startHome();
        home.findViewById(R.id.notification_button).performClick();
        // The bell does not show the list itself; it starts NotificationActivity, and that intent
        // is captured here.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());

        // The screen is built from the captured intent, so any extras the bell set reach it as
        // they would on a device.
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.notification_recycler);
        // Two rows are expected from the backend's notification table; the wait covers the
        // asynchronous fetch.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        View row = row(list, 1);
        assertEquals("Volunteer day", ((TextView) row.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("2024-02-05 08:00:00", ((TextView) row.findViewById(R.id.notification_date)).getText().toString());

        row.findViewById(R.id.share_notification).performClick();
        // Share wraps the ACTION_SEND intent in a chooser, so the send intent is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Volunteer day", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Sign up for the volunteer day in the app.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineTheListComesFromTheTableRefreshFilled() {
        HomeActivity home = startHome();
        // The refresh icon stores the notifications locally; the wait ends once the table holds
        // both rows.
        home.findViewById(R.id.refresh_icon).performClick();
        NotificationDBHelper table = new NotificationDBHelper(mApp);
        assertTrue(idleUntil(() -> table.getNotification().size() == 2));

        goOffline();
        // Removing the first backend row after going offline shows the screen no longer reads the
        // backend: it still lists two rows with "Ward meetings" first.
        mBackend.table("notification").remove(0);
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(mApp, NotificationActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.notification_recycler);
        // No wait is used here, so the offline list must be filled during setup().
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ward meetings", ((TextView) row(list, 0).findViewById(R.id.notification_title)).getText().toString());
    }

    @Test
    public void menuItemFiveOpensTheNotificationScreen() {
        FragmentContainerActivity news = Robolectric.buildActivity(FragmentContainerActivity.class, new Intent(
                mApp, FragmentContainerActivity.class).putExtra("position", "5")).setup().get();
        // Position "5" redirects: the container starts NotificationActivity and finishes itself
        // rather than showing a fragment.
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(news).getNextStartedActivity().getComponent().getClassName());
        assertTrue(news.isFinishing());
    }

    @Test
    public void pushPostsTheBodyAndItsTapOpensNotifications() {
        // The gcm.n. keys give the RemoteMessage a notification part with a title and a body.
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Civic Alliance");
        data.putString("gcm.n.body", "Ward meeting moved to Tuesday");
        MyFirebaseNotificationServices service = Robolectric.setupService(MyFirebaseNotificationServices.class);
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is posted for one message.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // without a channel it shows on Android 8 and later only for an app that targets below 8
        assertTrue(notification.getChannelId() != null
                || mApp.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O);
        assertEquals("Ward meeting moved to Tuesday", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap target is a PendingIntent; its saved intent must open NotificationActivity.
        assertNotNull(notification.contentIntent);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void aDataOnlyPushShowsNothingAndOneWithoutBodyStillPosts() {
        MyFirebaseNotificationServices service = Robolectric.setupService(MyFirebaseNotificationServices.class);
        Bundle data = new Bundle();
        // Only a data key is set, so the message has no notification part and nothing may be
        // posted.
        data.putString("message", "Ward meeting moved to Tuesday");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        Bundle titled = new Bundle();
        titled.putString("gcm.n.e", "1");
        titled.putString("gcm.n.title", "Civic Alliance");
        // A notification part with a title but no body must still post one notification.
        service.onMessageReceived(new RemoteMessage(titled));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    // ---- helpers ----

    private HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A non-empty name_placeholder1 is taken as the sign that the home screen finished loading
        // before the test clicks anything.
        TextView top = home.findViewById(R.id.name_placeholder1);
        assertTrue(idleUntil(() -> top.getText().length() > 0));
        return home;
    }

    private static View row(RecyclerView list, int position) {
        // Exact 900 by 3000 specs make the RecyclerView bind its visible rows; the assertNotNull
        // gives a clear failure when the position was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 3000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }
}
