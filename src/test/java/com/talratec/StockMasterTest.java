/*
 * Drives the stock list screen from download to details. It waits for the all, below-minimum and
 * normal counts, switches tabs, filters by search text and by a scanned code, refreshes, and taps
 * a row to check the intent sent to the details screen. Tab and search results arrive
 * asynchronously, so each step polls the adapter count with waitFor instead of asserting right
 * away. A second start checks that the list reloads and that back leads home.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SearchView;

import org.junit.Test;

public class StockMasterTest extends ScreenTest {

    /**
     * Waits on the all-stock total and the closed progress dialog together; once both hold, the
     * other two counts are asserted directly.
     */
    private void counts(StockMaster master, String all, String below, String normal) {
        waitFor(() -> text(master, R.id.tv_all_stock).equals(all) && !master.progressBar.isShowing());
        assertEquals(below, text(master, R.id.tv_below_min_qty));
        assertEquals(normal, text(master, R.id.tv_normal_qty));
    }

    @Test
    public void downloadsCountsTabsSearchesAndOpensDetails() {
        loggedIn();
        StockMaster master = start(StockMaster.class);
        counts(master, "4", "2", "2");
        assertEquals(4, master.rdb.getItemCount());

        // A tab reads its rows off the main thread; the rows shown change only when they reach it.
        master.findViewById(R.id.bt_min).performClick();
        // Thread.yield does not run the main looper. So if the count stays at 4 for the whole 500
        // ms, the filtered rows are being delivered through the main thread, not set directly from
        // the background read.
        for (long end = System.currentTimeMillis() + 500; master.rdb.getItemCount() == 4 && System.currentTimeMillis() < end; ) {
            Thread.yield();
        }
        assertEquals(4, master.rdb.getItemCount());
        waitFor(() -> master.rdb.getItemCount() == 2);
        assertEquals("Stock No: ST-1001", rowText(row(master.rv_stockmaster, 0), R.id.tv_stockno));
        click(master, R.id.bt_normal);
        waitFor(() -> master.rdb.getItemCount() == 2 && rowText(row(master.rv_stockmaster, 0), R.id.tv_stockno).equals("Stock No: ST-1002"));
        click(master, R.id.bt_all);
        waitFor(() -> master.rdb.getItemCount() == 4);

        ((SearchView) master.findViewById(R.id.SearchView)).setQuery("gloves", false);
        // The lower-case code "cc-mnt" still yields two rows, so the filter does not need the case
        // to match.
        waitFor(() -> master.rdb.getItemCount() == 1);
        ((SearchView) master.findViewById(R.id.SearchView)).setQuery("cc-mnt", false);
        waitFor(() -> master.rdb.getItemCount() == 2);
        ((SearchView) master.findViewById(R.id.SearchView)).setQuery("", false);
        // The query is cleared first so that the scanned code filters the full list, leaving only
        // ST-1003.
        MRPendingIssuesTest.scan(master, R.id.qrcode, "ST-1003");
        waitFor(() -> master.rdb.getItemCount() == 1);
        android.view.View oil = row(master.rv_stockmaster, 0);
        assertEquals("Min Qty: 10.00", rowText(oil, R.id.tv_orderqty));

        click(master, R.id.iv_refresh);
        counts(master, "4", "2", "2");
        // Four rows after a second download, not eight, shows that refresh replaces the stored
        // items rather than adding to them.
        assertEquals(4, HomeTest.db().all_stock_dao().get_allstock().size());

        row(master.rv_stockmaster, 0).performClick();
        Intent details = shadowOf(master).getNextStartedActivity();
        assertEquals(StockMasterDetails.class.getName(), details.getComponent().getClassName());
        // The Activity extra tells the details screen which screen its back action returns to.
        assertEquals("StockMaster", details.getStringExtra("Activity"));

        StockMaster again = start(StockMaster.class);
        waitFor(() -> again.rdb.getItemCount() == 4);
        ((SearchView) again.findViewById(R.id.SearchView)).setIconified(true);
        click(again, R.id.iv_back);
        next(again, Home.class);
    }
}
