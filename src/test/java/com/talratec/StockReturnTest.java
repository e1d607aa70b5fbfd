/*
 * Tests returning issued stock against a material request. openWithRequest() loads the single
 * returnable request, picks it, and waits for its lines; returnQty() and remark() fill the line
 * and remark fields. The tests inspect the JSON body the screen keeps in jsonObjec: the fields
 * copied from the request line, and the date and quantity formats under a German default locale.
 * They also check the order of validation messages, history and on-hand stock after a return, and
 * scan filtering of the request picker.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StockReturnTest extends ScreenTest {

    /** Opens the screen and picks MR-1003 from the MR picker. */
    static StockReturn openWithRequest() {
        loggedIn();
        StockReturn screen = start(StockReturn.class);
        // The request picker is only tapped once its one request has loaded.
        waitFor(() -> screen.materialNoLists.size() == 1 && !screen.progressBar.isShowing());
        click(screen, R.id.et_mrno);
        row(screen.rv_materialno, 0).performClick();
        // bt_return turns visible only after the request's lines load, so its visibility marks the
        // lines as ready to edit.
        waitFor(() -> screen.bt_return.getVisibility() == View.VISIBLE && !screen.progressBar.isShowing());
        return screen;
    }

    static void returnQty(StockReturn screen, int line, String qty) {
        ((EditText) row(screen.rv_material, line).findViewById(R.id.et_return)).setText(qty);
    }

    static void remark(StockReturn screen, String remark) {
        ((EditText) screen.findViewById(R.id.et_remark)).setText(remark);
    }

    @Test
    public void returnPutsStockBackAndShowsInHistory() throws Exception {
        StockReturn screen = openWithRequest();
        assertEquals("MR-1003", text(screen, R.id.et_mrno));
        assertEquals("E100 , Alice Tan", text(screen, R.id.et_itm_rcv_rcv_emp));
        assertEquals("Total MR Lines: 2", text(screen, R.id.tv_totalcount));
        assertEquals("Used Qty:  5.00", rowText(row(screen.rv_material, 0), R.id.tv_actualqty));

        click(screen, R.id.et_itm_rcv_rcv_emp);
        ListView employees = dialog().findViewById(R.id.List);
        // The employee picker opens empty and fills only after its refresh icon is tapped, here
        // with three employees.
        assertEquals(0, employees.getCount());
        dialog().findViewById(R.id.iv_refresh).performClick();
        waitFor(() -> employees.getCount() == 3 && !screen.progressBar.isShowing());
        // Picking the second employee replaces the logged-in employee as the receiver shown in the
        // field.
        shadowOf(employees).performItemClick(1);
        assertEquals("E101 , Bala Kumar", text(screen, R.id.et_itm_rcv_rcv_emp));

        returnQty(screen, 0, "2");
        remark(screen, "Belt not needed");
        click(screen, R.id.bt_return);
        waitFor(() -> !screen.progressBar.isShowing());
        // The first Details entry must carry the serial number and both cost centre and account
        // pairs from the request line being returned.
        JSONObject line = screen.jsonObjec.getJSONArray("Details").getJSONObject(0);
        assertEquals("SN-4471", line.getString("itm_mtu_serial_no"));
        assertEquals("CC-PO1", line.getString("itm_mtu_po_costcenter"));
        assertEquals("AC-PO1", line.getString("itm_mtu_po_account"));
        assertEquals("CC-PO2", line.getString("itm_mtu_po_crd_costcenter"));
        assertEquals("AC-PO2", line.getString("itm_mtu_po_crd_account"));
        assertTrue(dialogMessage().startsWith("Stock returned"));
        press("Ok");
        next(screen, StockReturn.class);

        StockReturn again = openWithRequest();
        // Used quantity falls from 5.00 to 3.00, because the 2 just returned come off what can
        // still be returned.
        assertEquals("Used Qty:  3.00", rowText(row(again.rv_material, 0), R.id.tv_actualqty));
        click(again, R.id.iv_history);
        History history = next(again, History.class);
        click(history, R.id.bt_retrieve);
        waitFor(() -> text(history, R.id.tv_all_stock).equals("Stock Return Total : 2"));
        View returned = row(history.rv_history, 1);
        assertEquals("Remark: Belt not needed", rowText(returned, R.id.tv_remark));
        assertEquals("Employee Name: Bala Kumar", rowText(returned, R.id.tv_emp_name));
        assertEquals("Return Qty: 2.00", rowText(returned, R.id.tv_rtn_qty));
        // Return rows in history hide the issue quantity view.
        assertEquals(View.GONE, returned.findViewById(R.id.tv_isu_qty).getVisibility());

        StockMasterDetails belt = start(StockMasterDetails.class, new Intent().putExtra("StockNo", "ST-1002").putExtra("Activity", "StockMaster"));
        waitFor(() -> !belt.progressBar.isShowing());
        // The returned belts are read back through the details screen's on-hand total for ST-1002.
        assertEquals("42.00", text(belt, R.id.tv_totaloh));
    }

    @Test
    public void returnOnAGermanPhoneSendsTheDateAndQuantityTheServerReads() throws Exception {
        // The German locale writes decimals with a comma and uses its own date pattern. The
        // asserts below check that the body still uses a point and English MM-dd-yyyy.
        Locale.setDefault(Locale.GERMANY);
        StockReturn screen = openWithRequest();
        returnQty(screen, 1, "1.5");
        remark(screen, "Spare pair");
        click(screen, R.id.bt_return);
        waitFor(() -> !screen.progressBar.isShowing());
        assertTrue(dialogMessage(), dialogMessage().startsWith("Stock returned"));
        JSONObject sent = screen.jsonObjec;
        assertEquals(new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(new Date()),
                sent.getJSONArray("Header").getJSONObject(0).getString("return_date"));
        // The typed "1.5" is sent as "1.50", with two decimals and a point.
        assertEquals("1.50", sent.getJSONArray("Details").getJSONObject(0).getString("ret_qty"));
    }

    @Test
    public void refusesMissingRemarkOverUsedZeroAndEmptyReturns() {
        StockReturn screen = openWithRequest();
        returnQty(screen, 0, "2");
        click(screen, R.id.bt_return);
        assertEquals("Please Enter the Remark", ((TextInputLayout) screen.findViewById(R.id.tv_remark)).getError());
        // The remark is checked before any quantity. jsonObjec exists here but gets no Header, so
        // no return was prepared.
        assertNull(screen.jsonObjec.opt("Header"));

        remark(screen, "check");
        returnQty(screen, 0, "6");
        click(screen, R.id.bt_return);
        assertEquals("MR Line No : 1\nReturn Quantity Cannot be more then the Used Quantity ", dialogMessage());
        returnQty(screen, 0, "0");
        click(screen, R.id.bt_return);
        assertEquals("MR Line No : 1\nReturn Quantity Cannot be Zero the Used Quantity", dialogMessage());
        returnQty(screen, 0, ".");
        click(screen, R.id.bt_return);
        // "." cannot be parsed as a number, so it gets its own message rather than the zero check.
        assertEquals("MR Line No : 1\nReturn Quantity is not a number", dialogMessage());
        returnQty(screen, 0, "");
        click(screen, R.id.bt_return);
        assertEquals("Sorry! please Enter the  Return Value", dialogMessage());
        assertTrue(!screen.progressBar.isShowing());
        // With every quantity empty, a general message is shown, the progress dialog never opens,
        // and no Details array is added.
        assertNull(screen.jsonObjec.opt("Details"));
    }

    @Test
    public void scanFiltersTheRequestPickerAndBackAsksBeforeHome() {
        loggedIn();
        StockReturn screen = start(StockReturn.class);
        waitFor(() -> screen.materialNoLists.size() == 1 && !screen.progressBar.isShowing());
        MRPendingIssuesTest.scan(screen, R.id.qrcode, "MR-9999");
        assertEquals(0, screen.materialnoAdapter.getItemCount());
        MRPendingIssuesTest.scan(screen, R.id.qrcode, "1003");
        // "MR-9999" matches nothing while "1003" matches MR-1003, so a scan filters on part of the
        // request number.
        assertEquals(1, screen.materialnoAdapter.getItemCount());

        screen.onBackPressed();
        press("Yes");
        next(screen, Home.class);
    }
}
