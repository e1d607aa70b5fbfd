/*
 * Robolectric test of the Dashboard. Opening it downloads stock into the local database and fills
 * three count tiles from the server's data. The test also uses the refresh icon to download again
 * and checks which screen and "Services" extra each tile starts.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class DashboardTest extends ScreenTest {

    private Dashboard openDashboard() {
        loggedIn();
        Dashboard dashboard = start(Dashboard.class);
        // Waits until all three tiles exist and the progress bar is hidden, so the counts read
        // afterwards are final.
        waitFor(() -> dashboard.dashBoardLists.size() == 3 && !dashboard.progressBar.isShowing());
        return dashboard;
    }

    private String count(Dashboard dashboard, int tile) {
        return rowText(row(dashboard.rv_dashboard, tile), R.id.tv_countno);
    }

    @Test
    public void downloadsStockThenCountsAndOpensTiles() {
        Dashboard dashboard = openDashboard();
        // Four stock rows from the server are stored in Room, and the download's progress dialog
        // counts up to all four.
        assertEquals(4, HomeTest.db().all_stock_dao().get_allstock().size());
        assertEquals(4, dashboard.progress.getMax());
        assertEquals(4, dashboard.progress.getProgress());
        assertEquals("2", count(dashboard, 0));
        assertEquals("2", count(dashboard, 1));
        assertEquals("1", count(dashboard, 2));

        click(dashboard, R.id.iv_refresh);
        waitFor(() -> !dashboard.progress.isShowing() && !dashboard.progressBar.isShowing());
        // After the refresh there are still four rows, so a second download does not add to the
        // rows already stored.
        assertEquals(4, HomeTest.db().all_stock_dao().get_allstock().size());

        row(dashboard.rv_dashboard, 0).performClick();
        assertEquals(StockBelowMinQuantity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        row(dashboard.rv_dashboard, 1).performClick();
        assertEquals("MR_Pending", shadowOf(dashboard).getNextStartedActivity().getStringExtra("Services"));
        row(dashboard.rv_dashboard, 2).performClick();
        Intent mine = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MRPendingIssues.class.getName(), mine.getComponent().getClassName());
        assertEquals("My_MRPending", mine.getStringExtra("Services"));

        // The back icon starts Home, which next then checks and launches.
        click(dashboard, R.id.iv_back);
        next(dashboard, Home.class);
    }
}
