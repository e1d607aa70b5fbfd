/*
 * Base of the screen tests, run under Robolectric. Before each test it starts a StockServer on a
 * port the system picks, serving the directory named by the "server.data" system property. It also
 * resets the DatabaseClient singleton so the test gets its own database, and stops the server
 * afterwards. Static helpers seed the preferences a screen expects, start activities and follow
 * the intents one screen starts. Other helpers wait on the main looper while network replies
 * arrive, and read rows, texts and dialogs.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.talratec.RoomDataBase.DatabaseClient;
import com.talratec.server.StockServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the screen tests: a fresh server replacement on a free loopback port, a fresh
 * database, and moving from screen to screen as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * Static so that the static helpers and the subclasses reach the current test's server.
     */
    static StockServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and tests read the address back through
        // url().
        server = new StockServer("127.0.0.1", 0, new File(System.getProperty("server.data")));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Before
    public void freshDatabase() throws Exception {
        // The host's part: Robolectric does not start the manifest's providers, Picasso's among them.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.talratec.com.squareup.picasso");
        // Clearing the private static mInstance makes the next getInstance build a new database
        // for this test's application instead of reusing the last test's.
        Field instance = DatabaseClient.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
    }

    /** Stores the URL as WebService does. */
    static void serverUrl() {
        prefs().edit().putString("URL", server.url()).commit();
    }

    /** The preferences a login of Alice Tan at North Plant leaves. */
    static void loggedIn() {
        serverUrl();
        // These four keys are what Login stores after a successful login.
        prefs().edit().putString("EMPID", "E100").putString("EMPNAME", "Alice Tan")
                .putString("SelectSiteName", "North Plant").putString("SelectSiteCode", "S1").commit();
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup runs the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the activity that the given one started, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen is consumed
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** Runs the main looper until the condition holds, letting the network's answers arrive. */
    static void waitFor(BooleanSupplier condition) {
        // Polls for up to 20 seconds. Each turn runs main-looper tasks over 10 ms of clock time,
        // checks the condition, and then sleeps 10 ms of real time so background network threads
        // can deliver their replies.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns the view of row i. */
    static View row(RecyclerView list, int i) {
        // An exact width of 1080 pixels and an unspecified height make the list lay out all its
        // rows. findViewHolderForAdapterPosition then finds any index, not only the rows that
        // would fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** Presses the dialog's button that reads label. */
    static void press(String label) {
        // Checks the latest dialog's positive, negative and neutral buttons in that order.
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button b = dialog().getButton(which);
            if (b != null && b.getText().toString().equals(label)) {
                b.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no button " + label);
    }
}
