package com.talratec;

import android.content.Intent;

/**
 * One pending material request, opened from MRPendingIssues with the MR in its extras. It issues
 * the MR's lines with StockIssue's code; back returns to the list it came from.
 */
public class MRPendingIssueDetails extends StockIssue {

    @Override
    public void onBackPressed() {
        startActivity(new Intent(MRPendingIssueDetails.this, MRPendingIssues.class)
                .putExtra("Services", getIntent().getStringExtra("ActivityName")));
        finish();
    }
}
