/*
 * Robolectric tests of issuing stock against a material request, from StockIssue and from
 * MRPendingIssueDetails. Helpers pick a request from the code dialog, type issue quantities into
 * rows and press Issue with a remark. One test issues a whole request, changes the receiving
 * employee and finds the lines in History. Another issues one line of a pending request. The last
 * checks each refusal of the Issue button and that jsonObjec stays unset.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

public class StockIssueTest extends ScreenTest {

    static void waitLoaded(StockIssue screen) {
        waitFor(() -> screen.materialNoLists.size() > 0 && !screen.progressBar.isShowing());
    }

    /**
     * The request picker is a dialog holding a list. Clicking row mr loads that request, and the
     * Issue button appears once its lines are in.
     */
    static void pick(StockIssue screen, int mr) {
        click(screen, R.id.et_mrno);
        row(dialog().findViewById(R.id.rv_stockcode), mr).performClick();
        waitFor(() -> screen.bt_issue.getVisibility() == View.VISIBLE && !screen.progressBar.isShowing());
    }

    static void issueQty(StockIssue screen, int line, String qty) {
        ((EditText) row(screen.rv_material, line).findViewById(R.id.et_issue)).setText(qty);
    }

    static void issue(StockIssue screen, String remark) {
        ((EditText) screen.findViewById(R.id.et_remark)).setText(remark);
        click(screen, R.id.bt_issue);
        waitFor(() -> !screen.progressBar.isShowing());
    }

    @Test
    public void homeTileIssuesARequestInFullAndHistoryShowsIt() {
        loggedIn();
        Home home = start(Home.class);
        waitFor(() -> home.homeList.size() == 6);
        // Tile 3 of Home opens StockIssue.
        row(home.recyclerView, 3).performClick();
        StockIssue screen = next(home, StockIssue.class);
        waitLoaded(screen);
        assertEquals(2, screen.materialNoLists.size());
        pick(screen, 0);
        assertEquals("MR-1001", text(screen, R.id.et_mrno));
        assertEquals("E100 , Alice Tan", text(screen, R.id.et_itm_rcv_rcv_emp));
        View belt = row(screen.rv_material, 0);
        assertEquals("Stock No:  ST-1002", rowText(belt, R.id.tv_stockno));
        assertEquals("Required Qty:  4.00", rowText(belt, R.id.tv_requiredQty));
        assertEquals("OH Quantity:  30.00", rowText(belt, R.id.tv_ohqty));

        click(screen, R.id.et_itm_rcv_rcv_emp);
        ListView employees = dialog().findViewById(R.id.List);
        // The refresh icon in the employee dialog downloads the list, and index 2 of its three
        // entries is Chen Wei.
        dialog().findViewById(R.id.iv_refresh).performClick();
        waitFor(() -> employees.getCount() == 3 && !screen.progressBar.isShowing());
        shadowOf(employees).performItemClick(2);
        assertEquals("E102 , Chen Wei", text(screen, R.id.et_itm_rcv_rcv_emp));

        issueQty(screen, 0, "4");
        issueQty(screen, 1, "10");
        issue(screen, "Belts and gloves for WO-501");
        assertTrue(dialogMessage(), dialogMessage().startsWith("Stock issued"));
        press("Ok");
        // Pressing Ok starts StockIssue afresh. MR-1001, now issued in full, is no longer offered,
        // which leaves only MR-1002.
        StockIssue again = next(screen, StockIssue.class);
        waitLoaded(again);
        assertEquals(1, again.materialNoLists.size());
        assertEquals("MR-1002", again.materialNoLists.get(0).getMaterialno());

        click(again, R.id.iv_history);
        History history = next(again, History.class);
        click(history, R.id.bt_retrieve);
        // History holds four issue records, the fourth being the 10 just issued to Chen Wei.
        waitFor(() -> text(history, R.id.tv_all_stock).equals("Stock Issue Total : 4"));
        View issued = row(history.rv_history, 3);
        assertEquals("Issue Qty: 10.00", rowText(issued, R.id.tv_isu_qty));
        assertEquals("Employee Name: Chen Wei", rowText(issued, R.id.tv_emp_name));
        assertEquals(View.GONE, issued.findViewById(R.id.tv_rcv_qty).getVisibility());
        click(history, R.id.iv_back);
        StockIssue back = next(history, StockIssue.class);
        // Back asks for confirmation, and Yes starts Home.
        back.onBackPressed();
        press("Yes");
        next(back, Home.class);
    }

    @Test
    public void pendingRequestDetailsIssueTheHandedRequest() {
        loggedIn();
        Dashboard dashboard = start(Dashboard.class);
        waitFor(() -> dashboard.dashBoardLists.size() == 3 && !dashboard.progressBar.isShowing());
        row(dashboard.rv_dashboard, 1).performClick();
        MRPendingIssues list = next(dashboard, MRPendingIssues.class);
        waitFor(() -> list.materialnoAdapter != null && !list.progressBar.isShowing());
        // Row 1 of the pending list is MR-1002.
        row(list.rv_mrpendinglist, 1).performClick();
        MRPendingIssueDetails details = next(list, MRPendingIssueDetails.class);
        waitFor(() -> details.bt_issue.getVisibility() == View.VISIBLE && !details.progressBar.isShowing());
        assertEquals("MR-1002", text(details, R.id.et_mrno));
        assertEquals("E101 , Bala Kumar", text(details, R.id.et_requestername));
        assertEquals("Asset: AS-02   WO: WO-502   Status: A", text(details, R.id.tv_mrinfo));
        assertEquals("Total MR Lines: 2", text(details, R.id.tv_totalcount));

        issueQty(details, 0, "2");
        issue(details, "Bearings");
        press("Ok");
        MRPendingIssueDetails shown = next(details, MRPendingIssueDetails.class);
        waitFor(() -> shown.bt_issue.getVisibility() == View.VISIBLE && !shown.progressBar.isShowing());
        assertEquals("Actual Qty:  2.00", rowText(row(shown.rv_material, 0), R.id.tv_actualqty));
        assertEquals("OH Quantity:  6.00", rowText(row(shown.rv_material, 0), R.id.tv_ohqty));

        click(shown, R.id.iv_back);
        // Back returns to the list with the same "Services" value it was opened with.
        assertEquals("MR_Pending", next(shown, MRPendingIssues.class).getIntent().getStringExtra("Services"));
    }

    @Test
    public void refusesMissingRemarkOverRequiredOverOnHandZeroAndEmptyIssues() {
        loggedIn();
        StockIssue screen = start(StockIssue.class);
        waitLoaded(screen);
        pick(screen, 1);
        issueQty(screen, 0, "1");
        // The remark is checked before any quantity, so an empty remark alone blocks the issue.
        issue(screen, "");
        assertEquals("Please Enter the Remark", ((TextInputLayout) screen.findViewById(R.id.tv_remark)).getError());

        // Lines are checked in order, and the messages number them from 1. Here 3 on row 0 exceeds
        // that line's required quantity, so the message names MR Line No : 1.
        issueQty(screen, 0, "3");
        issue(screen, "check");
        assertEquals("MR Line No : 1\nIssue Quantity Cannot be more then the Required Quantity", dialogMessage());
        issueQty(screen, 0, "");
        issueQty(screen, 1, "4");
        issue(screen, "check");
        assertEquals("MR Line No : 2\nIssue Quantity Cannot be more then the OH Quantity", dialogMessage());
        // An explicit 0 is refused, unlike an empty field.
        issueQty(screen, 1, "0");
        issue(screen, "check");
        assertEquals("MR Line No : 2\nIssue Quantity Cannot be Zero", dialogMessage());
        issueQty(screen, 1, "");
        // With every field empty, only the general message is shown.
        issue(screen, "check");
        assertEquals("Sorry! please Enter the  Issue Value", dialogMessage());
        // After all five refusals, jsonObjec has still not been set.
        assertNull(screen.jsonObjec);
    }
}
