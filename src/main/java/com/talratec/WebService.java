/*
 * Lets the user enter the server's base URL, saves it under "URL" in the "MyPREFERENCES" file and
 * moves on to Login. initializeWidgets binds the preferences and views, so it must run before
 * initializeListeners, whose click listener uses them.
 */
package com.talratec;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Asks for the server's base URL, stores it as "URL" and opens Login.
 */
public class WebService extends AppCompatActivity {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    EditText et_url;
    TextInputLayout tx_url;
    Button bt_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_service);
        initializeWidgets();
        initializeListeners();
    }

    public void initializeWidgets() {
        pref = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        editor = pref.edit();
        et_url = findViewById(R.id.et_url);
        tx_url = findViewById(R.id.tx_url);
        bt_submit = findViewById(R.id.bt_submit);
    }

    public void initializeListeners() {
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, a URL made only of spaces counts as empty and is refused.
                String url = et_url.getText().toString().trim();
                if (url.isEmpty()) {
                    tx_url.setError("Please Enter the URL");
                } else {
                    tx_url.setErrorEnabled(false);
                    editor.putString("URL", url);
                    // commit writes synchronously, so the URL is on disk before Login starts.
                    editor.commit();
                    startActivity(new Intent(WebService.this, Login.class));
                    // finish takes this screen off the back stack, so Back from Login does not
                    // return to it.
                    finish();
                }
            }
        });
    }
}
