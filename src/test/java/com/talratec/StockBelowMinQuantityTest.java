/*
 * Robolectric test of the list behind the first Dashboard tile. The two below-minimum stock items
 * are listed in order, and the second opens StockMasterDetails. Each back icon starts the previous
 * screen again through a new intent.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StockBelowMinQuantityTest extends ScreenTest {

    @Test
    public void dashboardTileListsBelowMinimumItemsAndTheirDetails() {
        loggedIn();
        Dashboard dashboard = start(Dashboard.class);
        waitFor(() -> dashboard.dashBoardLists.size() == 3 && !dashboard.progressBar.isShowing());
        row(dashboard.rv_dashboard, 0).performClick();
        StockBelowMinQuantity below = next(dashboard, StockBelowMinQuantity.class);
        assertEquals("North Plant", text(below, R.id.etika));
        assertEquals(2, below.rdb.getItemCount());
        assertEquals("Stock No: ST-1001", rowText(row(below.rv_belowmin, 0), R.id.tv_stockno));
        assertEquals("Stock No: ST-1003", rowText(row(below.rv_belowmin, 1), R.id.tv_stockno));

        row(below.rv_belowmin, 1).performClick();
        StockMasterDetails details = next(below, StockMasterDetails.class);
        waitFor(() -> !details.progressBar.isShowing());
        assertEquals("Hydraulic Oil 20L", text(details, R.id.tv_description));
        click(details, R.id.iv_back);
        // Back from the details relaunches the list rather than only closing the details screen.
        StockBelowMinQuantity back = next(details, StockBelowMinQuantity.class);
        click(back, R.id.iv_back);
        next(back, Dashboard.class);
    }
}
