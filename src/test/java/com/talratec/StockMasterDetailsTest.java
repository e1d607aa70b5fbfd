/*
 * Checks the stock item details screen, which is opened with a stock number and the calling
 * screen's name as intent extras. After loading it shows the item's figures, its location rows,
 * and an image. The first test reads a fully populated item and leaves by the back icon. The
 * second opens an item that has neither an image nor an order point, checks that those views are
 * hidden, and leaves by system back. Each test checks that leaving returns to the screen named in
 * the "Activity" extra.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;

public class StockMasterDetailsTest extends ScreenTest {

    /**
     * Both tests go through this helper. It logs in, then waits for the progress dialog to close,
     * so the reads that follow see loaded values rather than empty views.
     */
    private StockMasterDetails open(String stockNo, String from) {
        loggedIn();
        StockMasterDetails details = start(StockMasterDetails.class,
                new Intent().putExtra("StockNo", stockNo).putExtra("Activity", from));
        waitFor(() -> !details.progressBar.isShowing());
        return details;
    }

    @Test
    public void showsItemLocationsAndImage() {
        StockMasterDetails details = open("ST-1001", "StockMaster");
        assertEquals("Ball Bearing 6204", text(details, R.id.tv_description));
        assertEquals("12.50", text(details, R.id.tv_issueprice));
        assertEquals("12.00", text(details, R.id.tv_totaloh));
        assertEquals("30.00", text(details, R.id.tv_orderpoint));
        assertEquals("200.00", text(details, R.id.tv_ordermax));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_orderpointqty).getVisibility());
        View primary = row(details.rv_stocklocation, 0);
        assertEquals("A-01", rowText(primary, R.id.tv_stockloc));
        assertEquals("8.00", rowText(primary, R.id.tv_qty));
        assertTrue(((CheckBox) primary.findViewById(R.id.checkbox)).isChecked());
        assertEquals(false, ((CheckBox) row(details.rv_stocklocation, 1).findViewById(R.id.checkbox)).isChecked());
        assertEquals("Stock Image: ST-1001.png", text(details, R.id.tv_imagename));
        ImageView image = details.findViewById(R.id.iv_stockimage);
        // The image arrives later than the text fields, so this polls for a drawable instead of
        // asserting at once.
        waitFor(() -> image.getDrawable() != null);

        click(details, R.id.iv_back);
        next(details, StockMaster.class);
    }

    @Test
    public void itemWithoutImageOrOrderPointHidesThem() {
        StockMasterDetails details = open("ST-1002", "StockBelowMin");
        assertEquals(View.GONE, details.findViewById(R.id.cv6).getVisibility());
        assertEquals(View.INVISIBLE, details.findViewById(R.id.tv_orderpointqty).getVisibility());
        // Here "StockBelowMin" was passed as the caller, so system back must lead to
        // StockBelowMinQuantity rather than StockMaster.
        details.onBackPressed();
        next(details, StockBelowMinQuantity.class);
    }
}
