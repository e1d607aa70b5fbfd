/*
 * Robolectric test of History opened from Stock Receive. It checks the default start date and the
 * receipt list for the last week. It then widens the range with the date picker and expects one
 * more receipt. The "Activity" extra chooses both the kind of record listed and the screen the
 * back icon returns to.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HistoryTest extends ScreenTest {

    @Test
    public void receiptsOfTheLastWeekThenOfAPickedRange() {
        loggedIn();
        History history = start(History.class, new Intent().putExtra("Activity", "Stock Receive"));
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_YEAR, -7);
        // The start date defaults to seven days before today, in dd-MM-yyyy form.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(weekAgo.getTime()), text(history, R.id.et_fromcalender));

        click(history, R.id.bt_retrieve);
        waitFor(() -> text(history, R.id.tv_all_stock).equals("Stock Receive Total : 1"));
        View receipt = row(history.rv_history, 0);
        assertEquals("Document No: RC-0001", rowText(receipt, R.id.tv_doc_no));
        assertEquals("Receive Qty: 50.00", rowText(receipt, R.id.tv_rcv_qty));
        // Receipt rows hide the issue and return quantity fields.
        assertEquals(View.GONE, receipt.findViewById(R.id.tv_isu_qty).getVisibility());
        assertEquals(View.GONE, receipt.findViewById(R.id.tv_rtn_qty).getVisibility());

        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.DAY_OF_YEAR, -30);
        click(history, R.id.iv_fromcalendar);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(monthAgo.get(Calendar.YEAR), monthAgo.get(Calendar.MONTH), monthAgo.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
        // A picked date is written without zero padding, so day 5 of March shows as 5-3 followed
        // by the year, unlike the padded default.
        assertEquals(monthAgo.get(Calendar.DAY_OF_MONTH) + "-" + (monthAgo.get(Calendar.MONTH) + 1) + "-" + monthAgo.get(Calendar.YEAR),
                text(history, R.id.et_fromcalender));
        click(history, R.id.bt_retrieve);
        // Going thirty days back takes in a second receipt that is older than a week.
        waitFor(() -> text(history, R.id.tv_all_stock).equals("Stock Receive Total : 2"));

        click(history, R.id.iv_back);
        next(history, StockReceive.class);
    }
}
