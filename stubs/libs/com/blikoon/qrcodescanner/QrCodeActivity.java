/*
 * Stand-in for the QR code scanner library's activity (not served by any reachable registry; the
 * camera is a device): a field where the scanned text is typed. OK returns RESULT_OK with the text
 * in the extra the app reads; back returns RESULT_CANCELED. Written for this app.
 */
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class QrCodeActivity extends Activity {
    public static final String RESULT_EXTRA = "com.blikoon.qrcodescanner.got_qr_scan_relult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText scanned = new EditText(this);
        scanned.setHint("Scanned text");
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(RESULT_EXTRA, scanned.getText().toString()));
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(scanned);
        layout.addView(ok);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }
}
