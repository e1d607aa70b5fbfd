/*
 * Tests the stock receive form. open() waits for the unit, item, location and supplier lists to
 * load. pick() fills a field through its search dialog, and error() reads a field's validation
 * message. One test starts from the home tile, picks an item, location, supplier and unit,
 * submits, and then checks the stock list and the receive history. The other checks the validation
 * messages for missing fields and for a zero quantity.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

public class StockReceiveTest extends ScreenTest {

    static StockReceive open() {
        loggedIn();
        StockReceive screen = start(StockReceive.class);
        // The four sizes match the fixed test data, so every picker opened later has its complete
        // list.
        waitFor(() -> screen.recevieUomLists.size() == 4 && screen.stockMasterLists.size() == 4
                && screen.stockLocationLists.size() == 6 && screen.supplierCodes.size() == 2);
        return screen;
    }

    /** Opens the picker behind field and picks its row, after searching for query. */
    static void pick(StockReceive screen, int field, String query, int row) {
        click(screen, field);
        ((SearchView) dialog().findViewById(R.id.SearchView)).setQuery(query, false);
        RecyclerView rows = dialog().findViewById(R.id.rv_stockcode);
        // Filtered rows arrive asynchronously, so this waits until the adapter holds more than row
        // items. row is a zero-based index into the filtered list.
        waitFor(() -> rows.getAdapter().getItemCount() > row);
        row(rows, row).performClick();
    }

    static String error(StockReceive screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        // Returns null when the layout shows no error, which lets a test assertNull on a field
        // whose message was cleared.
        return error == null ? null : error.toString();
    }

    @Test
    public void homeTileReceiptPutsStockOnHandAndShowsInHistory() {
        loggedIn();
        Home home = start(Home.class);
        waitFor(() -> home.homeList.size() == 6);
        // Index 2 is the home tile that leads to receiving; the six tiles must be loaded before it
        // can be tapped.
        row(home.recyclerView, 2).performClick();
        next(home, StockReceive.class);
        StockReceive screen = open();
        assertEquals("E100 , Alice Tan", text(screen, R.id.et_itm_rcv_rcv_emp));

        pick(screen, R.id.et_stockno, "oil", 0);
        assertEquals("ST-1003", text(screen, R.id.et_stockno));
        assertEquals("Hydraulic Oil 20L", text(screen, R.id.et_description));
        assertEquals("CC-PRD", text(screen, R.id.et_costcenter));
        assertEquals("AC-520", text(screen, R.id.et_account));
        assertEquals("L", text(screen, R.id.et_rcv_uom));
        click(screen, R.id.et_stockloc);
        // bt_masterloc fills in the item's master location instead of searching; for ST-1003 that
        // is B-01.
        dialog().findViewById(R.id.bt_masterloc).performClick();
        assertEquals("B-01", text(screen, R.id.et_stockloc));
        click(screen, R.id.et_supplier);
        // The row view is captured from the unfiltered supplier list before the search replaces
        // that list.
        View stale = row(dialog().findViewById(R.id.rv_stockcode), 1);
        ((SearchView) dialog().findViewById(R.id.SearchView)).setQuery("acme", false);
        stale.performClick();
        assertEquals("a row tapped before the search's list is laid out picks nothing", "", text(screen, R.id.et_supplier));
        row(dialog().findViewById(R.id.rv_stockcode), 0).performClick();
        assertEquals("SUP-01", text(screen, R.id.et_supplier));
        pick(screen, R.id.et_rcv_uom, "box", 0);
        assertEquals("BOX", text(screen, R.id.et_rcv_uom));
        // The unit is picked twice, so the field holds the row found by "litre", not BOX, when the
        // receipt is sent.
        pick(screen, R.id.et_rcv_uom, "litre", 0);
        ((EditText) screen.findViewById(R.id.et_qty)).setText("20");
        ((EditText) screen.findViewById(R.id.et_remark)).setText("Oil drums");
        click(screen, R.id.bt_receive);
        waitFor(() -> !screen.progressBar.isShowing());
        assertTrue(dialogMessage(), dialogMessage().startsWith("Stock received"));
        press("Ok");
        // After OK the screen starts a fresh StockReceive, which is why the stock number field
        // comes back empty.
        StockReceive again = next(screen, StockReceive.class);
        assertEquals("", text(again, R.id.et_stockno));

        StockMaster master = start(StockMaster.class);
        waitFor(() -> text(master, R.id.tv_all_stock).equals("4") && !master.progressBar.isShowing());
        // The below-minimum count falls from the 2 seen on a fresh download to 1, so the 20
        // received of ST-1003 lifted it above its minimum.
        assertEquals("1", text(master, R.id.tv_below_min_qty));

        click(again, R.id.iv_history);
        History history = next(again, History.class);
        click(history, R.id.bt_retrieve);
        // The total counts two receipts, the new one plus one already in the test data; the new
        // one sits at index 1.
        waitFor(() -> text(history, R.id.tv_all_stock).equals("Stock Receive Total : 2"));
        View receipt = row(history.rv_history, 1);
        assertEquals("Receive Qty: 20.00", rowText(receipt, R.id.tv_rcv_qty));
        assertEquals("Remark: Oil drums", rowText(receipt, R.id.tv_remark));
        again.onBackPressed();
        // Back on the receive screen asks for confirmation, and "Yes" leads home.
        press("Yes");
        next(again, Home.class);
    }

    @Test
    public void refusesMissingItemLocationQuantityAndZero() {
        StockReceive screen = open();
        click(screen, R.id.bt_receive);
        assertEquals("Please Select the Stock No", error(screen, R.id.tv_stockno));
        assertEquals("Please Select the Stock Location", error(screen, R.id.tv_stockloc));
        assertEquals("Please Enter the Receive Quantity", error(screen, R.id.tv_qty));

        // An empty query keeps the full item list; any item is enough to clear the stock number
        // error.
        pick(screen, R.id.et_stockno, "", 0);
        ((EditText) screen.findViewById(R.id.et_qty)).setText("5");
        click(screen, R.id.bt_receive);
        assertNull(error(screen, R.id.tv_stockno));
        assertEquals("Please Select the Stock Location", error(screen, R.id.tv_stockloc));

        // "C-" leaves the C locations, and index 1 is C-02.
        pick(screen, R.id.et_stockloc, "C-", 1);
        assertEquals("C-02", text(screen, R.id.et_stockloc));
        ((EditText) screen.findViewById(R.id.et_qty)).setText("0");
        click(screen, R.id.bt_receive);
        assertEquals("Receive Quantity Cannot be Zero", dialogMessage());
        // Zero passes the field checks but is refused in a dialog, and jsonObjec staying null
        // shows that no request body was built.
        assertNull(screen.jsonObjec);
    }
}
