/*
 * Shows a wave spinner for a fixed delay, then opens the next screen based on two saved
 * preferences and finishes itself. A missing URL leads to WebService, a URL with no EMPID leads to
 * Login, and both present leads to Home. The URL check comes first.
 */
package com.talratec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Wave;

public class LandingPage extends AppCompatActivity {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Splash delay in milliseconds, so three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    String UserID = null, url= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);
        pref = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        editor = pref.edit();

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.spin_kit);
        Sprite wave = new Wave();
        progressBar.setIndeterminateDrawable(wave);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Read when the delay ends, not at creation, so values saved during the wait are
                // seen.
                UserID = pref.getString("EMPID", null);
                url = pref.getString("URL", null);

                if(url==null){
                    startActivity(new Intent(LandingPage.this, WebService.class));
                    finish();
                }else if(UserID==null){
                    startActivity(new Intent(LandingPage.this, Login.class));
                    finish();
                }else {
                    startActivity(new Intent(LandingPage.this, Home.class));
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);
    }
}
