package com.telrevia.boot2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.telrevia.boot2.stub.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Base of the jobs' tests: a fresh stub backend per test, the app pointed at it through boot.api.url,
 * and a bounded wait that idles the main looper until the screen shows the answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    protected StubBackend mBackend;

    @Before
    public void startBackend() {
        mBackend = StubBackend.start();
        // Every request the app makes in this test goes to this fresh stub.
        System.setProperty("boot.api.url", mBackend.url());
    }

    @After
    public void stopBackend() {
        // Cleared first, so a test that pointed the app elsewhere does not reach the next one.
        System.clearProperty("boot.api.url");
        mBackend.stop();
    }

    /** Idles the main looper until done holds, for at most about ten seconds; returns whether it held. */
    protected boolean idleUntil(BooleanSupplier done) {
        // 200 rounds of 50 ms, about ten seconds plus the idling itself.
        for (int i = 0; i < 200; i++) {
            // Runs callbacks the network threads posted to the main thread since the last round.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller.
                Thread.currentThread().interrupt();
            }
        }
        // One last check, as the answer may have landed during the final sleep.
        return done.getAsBoolean();
    }

    /** Idles the main looper for a while, so late answers and posted work land. */
    protected void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Takes the device off the network, as UIUtils.isNetworkAvailable sees it. */
    protected void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what isNetworkAvailable reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
