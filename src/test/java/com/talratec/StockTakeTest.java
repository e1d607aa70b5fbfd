/*
 * Tests the stock-take count books: the book list with per-book totals, the book details with
 * search and per-line counting, and the dialog shown when the server refuses the book request.
 * openBooks() waits for the list adapter to exist and the progress dialog to close. openBook()
 * taps a row and waits the same way on the details screen. The counting test saves a count on the
 * one pending line, then checks that the line and then the book become completed.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SearchView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class StockTakeTest extends ScreenTest {

    private StockTake openBooks() {
        loggedIn();
        StockTake take = start(StockTake.class);
        waitFor(() -> take.stockTakeAdapter != null && !take.progressBar.isShowing());
        return take;
    }

    private StockTakeDetails openBook(StockTake take, int row) {
        row(take.rv_stocktake, row).performClick();
        StockTakeDetails details = next(take, StockTakeDetails.class);
        waitFor(() -> details.inventoryCountBook != null && !details.progressBar.isShowing());
        return details;
    }

    @Test
    public void refusedBooksShowTheServersReason() {
        loggedIn();
        // The saved server URL is pointed at a path the server does not know, so the book request
        // is refused and its reason text becomes the dialog message.
        prefs().edit().putString("URL", server.url() + "/old").commit();
        StockTake take = start(StockTake.class);
        waitFor(() -> !take.progressBar.isShowing());
        assertEquals("Unknown call old/get_inventory_count_book_by_params", dialogMessage());
    }

    @Test
    public void booksShowTotalsCountedPendingAndCompleted() {
        StockTake take = openBooks();
        assertEquals(2, take.stockTakeAdapter.getItemCount());
        View aisle = row(take.rv_stocktake, 0);
        assertEquals("CB-01", rowText(aisle, R.id.tv_countbook));
        assertEquals("Total Item: 2", rowText(aisle, R.id.tv_total));
        assertEquals("Item Count: 1", rowText(aisle, R.id.tv_itemcount));
        assertEquals("Pending Count :1", rowText(aisle, R.id.tv_pendigcount));
        assertEquals(false, ((CheckBox) aisle.findViewById(R.id.checkbox)).isChecked());
        // CB-01 has 1 of 2 items counted, so it shows 1 pending and stays unchecked, while the
        // second book is checked.
        assertTrue(((CheckBox) row(take.rv_stocktake, 1).findViewById(R.id.checkbox)).isChecked());

        openBook(take, 1);
        // Back is tapped on the list screen, not on the opened details, and the list leads to
        // Home.
        click(take, R.id.iv_back);
        next(take, Home.class);
    }

    @Test
    public void countingEveryLineCompletesTheBook() {
        // On a German phone too, a count is shown and read back with a decimal point.
        Locale.setDefault(Locale.GERMANY);
        StockTakeDetails details = openBook(openBooks(), 0);
        assertEquals("Count Book: CB-01", text(details, R.id.tv_countbook));
        assertEquals("Description: Aisle A cycle count", text(details, R.id.tv_description));
        View bearing = row(details.rv_countbook, 0);
        assertEquals("Stock No: ST-1001", rowText(bearing, R.id.tv_stockno));
        assertEquals("On Hand Qty: 8.00", rowText(bearing, R.id.tv_handqty));
        assertEquals("PENDING", rowText(bearing, R.id.tv_status));
        assertEquals("COMPLETED", rowText(row(details.rv_countbook, 1), R.id.tv_status));

        ((SearchView) details.findViewById(R.id.SearchView)).setQuery("gloves", false);
        waitFor(() -> details.inventoryCountBook.getItemCount() == 1);
        ((SearchView) details.findViewById(R.id.SearchView)).setQuery("", false);
        waitFor(() -> details.inventoryCountBook.getItemCount() == 2);
        ((SearchView) details.findViewById(R.id.SearchView)).setQuery("Gloves", false);
        // "Gloves" finds the same line as "gloves", so search ignores case; clearing the query
        // between searches restores both lines.
        waitFor(() -> details.inventoryCountBook.getItemCount() == 1);
        ((SearchView) details.findViewById(R.id.SearchView)).setQuery("", false);
        waitFor(() -> details.inventoryCountBook.getItemCount() == 2);

        bearing = row(details.rv_countbook, 0);
        bearing.findViewById(R.id.bt_allcount).performClick();
        assertEquals("Please key in counted quantity", ShadowToast.getTextOfLatestToast());
        // A save with no count is refused by a toast and never opens the progress dialog.
        assertTrue(!details.progressBar.isShowing());

        ((EditText) bearing.findViewById(R.id.et_itemcount)).setText("7");
        ((EditText) bearing.findViewById(R.id.et_remark)).setText("one missing");
        bearing.findViewById(R.id.bt_allcount).performClick();
        waitFor(() -> "Count saved for ST-1001".equals(ShadowToast.getTextOfLatestToast()) && !details.progressBar.isShowing());
        assertEquals("COMPLETED", rowText(row(details.rv_countbook, 0), R.id.tv_status));
        // Even under the German locale the saved count reads back as 7.00 with a point.
        assertEquals("7.00", ((EditText) row(details.rv_countbook, 0).findViewById(R.id.et_itemcount)).getText().toString());

        click(details, R.id.iv_back);
        StockTake books = next(details, StockTake.class);
        waitFor(() -> books.stockTakeAdapter != null && !books.progressBar.isShowing());
        assertEquals("Item Count: 2", rowText(row(books.rv_stocktake, 0), R.id.tv_itemcount));
        // CB-01 now shows 2 counted and is checked: counting its last pending line completed the
        // book.
        assertTrue(((CheckBox) row(books.rv_stocktake, 0).findViewById(R.id.checkbox)).isChecked());
    }
}
