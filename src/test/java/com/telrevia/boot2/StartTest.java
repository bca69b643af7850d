/*
 * Checks the app's start against the stub backend. SplashActivity must fill its static drop-down
 * lists and the device list in DataManager, then hand over to HomeActivity. HomeActivity's three
 * header lines and menu must come from the stub's data. A second test opens HomeActivity offline
 * with nothing stored and expects a dialog.
 */
package com.telrevia.boot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrevia.boot2.activities.HomeActivity;
import com.telrevia.boot2.activities.SplashActivity;
import com.telrevia.boot2.activities.utils.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: SplashActivity against the stub, then HomeActivity. */
public class StartTest extends BackendTestCase {

    @Test
    public void splashLoadsListsAndOpensHomeWithHeaderAndMenu() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The lists are static fields on SplashActivity, so they are read only after it has
        // finished.
        assertTrue(idleUntil(() -> splash.isFinishing()));

        // The first title is the placeholder "Please select", so a size above one means at least
        // one title came from the stub besides it.
        assertEquals("Please select", SplashActivity.mTitleArrayList.get(0));
        assertTrue(SplashActivity.mTitleArrayList.size() > 1);
        assertTrue(SplashActivity.mVolunteerArrayList.size() > 1);
        assertTrue(SplashActivity.mStateArrayList.contains("Northvale"));
        // The stub's device list holds two numbers, kept in the shared DataManager singleton for
        // later screens.
        assertEquals(2, DataManager.getInstance().getImeiNumberModel().getImeiList().size());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TextView top = home.findViewById(R.id.name_placeholder1);
        assertTrue(idleUntil(() -> top.getText().length() > 0));
        // The three header lines are compared exactly; the first one is waited for, and the other
        // two are read straight after it.
        assertEquals("Civic Alliance", top.getText().toString());
        assertEquals("Together for Our Towns", ((TextView) home.findViewById(R.id.name_placeholder2)).getText().toString());
        assertEquals("Join, Speak, Vote", ((TextView) home.findViewById(R.id.name_placeholder3)).getText().toString());
        RecyclerView menu = home.findViewById(R.id.menu_recycler);
        // The count is read from the adapter, so it holds even though the menu RecyclerView is
        // never laid out here.
        assertEquals(21, menu.getAdapter().getItemCount());
    }

    @Test
    public void offlineWithoutStoredHeaderSaysNoInternet() {
        // HomeActivity is built offline without a splash run first, so nothing was stored to fall
        // back on and the latest AlertDialog carries the message.
        goOffline();
        Robolectric.buildActivity(HomeActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection!", shadowOf(dialog).getMessage().toString());
    }
}
