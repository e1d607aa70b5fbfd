/*
 * Robolectric tests of the pending material request list. open fetches the requests for the given
 * "Services" value, and both the search box and a scanned code filter the list. A row opens
 * MRPendingIssueDetails with the request's fields as extras. "My_MRPending" shows only the
 * logged-in employee's requests. scan drives QrCodeActivity by hand and works for any screen that
 * has a scan icon.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.blikoon.qrcodescanner.QrCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class MRPendingIssuesTest extends ScreenTest {

    static MRPendingIssues open(String services) {
        loggedIn();
        MRPendingIssues list = start(MRPendingIssues.class, new Intent().putExtra("Services", services));
        // The adapter is set only once the list has been fetched.
        waitFor(() -> list.materialnoAdapter != null && !list.progressBar.isShowing());
        return list;
    }

    /** Scans text with the scanner stand-in and hands its result back to the screen. */
    static void scan(Activity screen, int qrIcon, String text) {
        click(screen, qrIcon);
        // The scan icon starts the scanner for a result, and the same intent is used both to
        // launch it and to route its answer back.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        QrCodeActivity scanner = start(QrCodeActivity.class, asked.intent);
        // The scanner's layout puts the text field first and the button second inside the content
        // view's first child.
        LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(text);
        layout.getChildAt(1).performClick();
        ShadowActivity scanned = shadowOf(scanner);
        // Hands the scanner's result code and data to the screen as onActivityResult would receive
        // them.
        shadowOf(screen).receiveResult(asked.intent, scanned.getResultCode(), scanned.getResultIntent());
        // A condition that already holds still idles the looper once, so the result is handled
        // before the method returns.
        waitFor(() -> true);
    }

    @Test
    public void listsPendingRequestsSearchesScansAndOpensDetails() {
        MRPendingIssues list = open("MR_Pending");
        assertEquals(2, list.materialnoAdapter.getItemCount());
        android.view.View first = row(list.rv_mrpendinglist, 0);
        assertEquals("Material Request No: MR-1001", rowText(first, R.id.tv_materialno));
        assertEquals("Name: Alice Tan", rowText(first, R.id.tv_requestername));
        // Origination dates show a two-digit day and month and a four-digit year.
        assertEquals(true, rowText(first, R.id.tv_originationdate).matches("Origination Date: \\d\\d-\\d\\d-\\d{4}"));

        ((SearchView) list.findViewById(R.id.SearchView)).setQuery("1002", false);
        // setQuery with false filters without submitting, and only MR-1002 matches 1002.
        waitFor(() -> list.materialnoAdapter.getItemCount() == 1);
        assertEquals("Material Request No: MR-1002", rowText(row(list.rv_mrpendinglist, 0), R.id.tv_materialno));

        scan(list, R.id.qrcode, "MR-1001");
        waitFor(() -> list.materialnoAdapter.getItemCount() == 1);
        row(list.rv_mrpendinglist, 0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(MRPendingIssueDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("MR-1001", details.getStringExtra("MRNO"));
        assertEquals("WO-501", details.getStringExtra("Wo_no"));
        // The requester extra is the id and the name joined by " , ".
        assertEquals("E100 , Alice Tan", details.getStringExtra("requestername"));
        assertEquals("MR_Pending", details.getStringExtra("ActivityName"));

        click(list, R.id.iv_back);
        // Back from this list goes to Dashboard.
        assertEquals(Dashboard.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myPendingRequestsAreOnlyThisEmployees() {
        MRPendingIssues list = open("My_MRPending");
        assertEquals(1, list.materialnoAdapter.getItemCount());
        assertEquals("Requester ID:E100", rowText(row(list.rv_mrpendinglist, 0), R.id.tv_requesterno));
    }
}
