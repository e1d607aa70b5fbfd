/*
 * Robolectric tests of Home. The first shows that the menu shows the stored site and user,
 * downloads the employee list into Room and opens one screen per tile. The second shows that a
 * failed employee download shows the Volley error and leaves the menu empty. The third shows that
 * logout clears the session keys and the local tables but keeps the server URL. db() is also used
 * by other tests to read the same Room database.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.talratec.RoomDataBase.AppDatabase;
import com.talratec.RoomDataBase.DatabaseClient;
import com.talratec.RoomDataBase.Entity.All_Stock;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends ScreenTest {

    static AppDatabase db() {
        return DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase();
    }

    private Home openHome() {
        loggedIn();
        Home home = start(Home.class);
        // The menu is built once it holds six tiles.
        waitFor(() -> home.homeList.size() == 6);
        return home;
    }

    @Test
    public void menuShowsSiteUserAndOpensEachScreen() {
        Home home = openHome();
        assertEquals("North Plant", text(home, R.id.etika));
        assertEquals("Login Info:  Alice Tan", text(home, R.id.tv_username));
        assertEquals(3, db().employee_list_dao().get_emp_mst().size());

        Class<?>[] screens = {Dashboard.class, StockMaster.class, StockReceive.class, StockIssue.class, StockReturn.class, StockTake.class};
        for (int i = 0; i < screens.length; i++) {
            // Takes out any activity already started, so the check after the click sees only this
            // tile's intent.
            shadowOf(home).getNextStartedActivity();
            android.view.View tile = row(home.recyclerView, i);
            assertEquals(home.homeList.get(i).getName(), rowText(tile, R.id.title));
            ImageView cover = tile.findViewById(R.id.backdrop);
            waitFor(() -> cover.getDrawable() != null);
            tile.performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void employeeDownloadThatFailsSaysWhy() {
        loggedIn();
        // Stopping the server before Home starts makes the employee request fail with a connection
        // error.
        server.stop();
        Home home = start(Home.class);
        waitFor(() -> !home.progressBar.isShowing());
        assertTrue(dialogMessage(), dialogMessage().startsWith("com.android.volley.NoConnectionError"));
        // No tiles are built when that download fails.
        assertEquals(0, home.homeList.size());
    }

    @Test
    public void logoutForgetsTheSessionAndLocalTables() {
        Home home = openHome();
        // A stock row is inserted first so that its removal shows logout clears the stock table as
        // well.
        db().all_stock_dao().insert(new All_Stock());
        click(home, R.id.iv_logout);
        press("Yes");
        assertNull(prefs().getString("EMPID", null));
        assertNull(prefs().getString("SelectSiteCode", null));
        // The URL survives logout, so Login can still reach the server.
        assertEquals(server.url(), prefs().getString("URL", null));
        assertEquals(0, db().employee_list_dao().get_emp_mst().size());
        assertEquals(0, db().all_stock_dao().get_allstock().size());
        next(home, Login.class);
    }
}
