/*
 * Runs the app's start path against the stub backend and records what the home screen shows. It
 * builds SplashActivity, waits for it to finish, and passes the intent it started into
 * HomeActivity. Once the first header text fills in, it prints every visible text and saves a PNG
 * of the window. Nothing is asserted, so the run fails only on an exception.
 */
package com.telrevia.boot2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrevia.boot2.activities.HomeActivity;
import com.telrevia.boot2.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: the stub backend on 127.0.0.1, SplashActivity against it, then
 * HomeActivity; prints the texts on screen and writes target/home.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("stub backend at " + mBackend.url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Splash finishing is the sign that its loading is done and the next screen was started,
        // so the started intent is read only after this.
        idleUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TextView top = home.findViewById(R.id.name_placeholder1);
        // The top header filling in marks the home data's arrival; the extra 500 ms idle
        // afterwards lets later loading and layout settle before texts are read and the window is
        // drawn.
        idleUntil(() -> top.getText().length() > 0);
        idleFor(500);
        printTexts(home.getWindow().getDecorView());
        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }

    /**
     * Walks the view tree depth first, in child index order, printing each shown TextView with
     * non-empty text indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
