/*
 * The method keeps idling the main looper, and whenever an activity has been started, builds it
 * from that intent and repeats. It stops at the first screen that starts nothing within four
 * seconds. The visible texts of the final screen are printed by a recursive walk of its view tree,
 * and the same tree is drawn into a bitmap under native graphics.
 */
package com.talratec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Runs the app in its host, as a phone would: launches LandingPage (the manifest's launcher),
 * lets its delay pass, follows each activity that is started, then prints the screen it lands on
 * and writes a PNG of it to target/screen.png. Not a test: run it with mvn -B test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LandingPage.class).setup().get();
        for (Intent next; ; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The class comes from the intent's component name; asSubclass throws if it is not an
            // Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The started intent is passed along so its extras reach the next screen, as they
            // would on a device.
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Views that are invisible or gone are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // Text wins over the hint; an empty field with the hint "Name" prints "[Name]", and
            // one with neither prints nothing.
            String shown = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "[" + t.getHint() + "]";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
