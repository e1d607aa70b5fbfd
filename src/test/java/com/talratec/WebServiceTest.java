/*
 * Tests a first run. The splash moves to URL entry after its delay. An empty URL is refused and
 * nothing is saved. A valid URL is stored under "URL" in preferences and opens login, whose site
 * spinner then fills with two sites from the server.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.dev.materialspinner.MaterialSpinner;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import java.time.Duration;

public class WebServiceTest extends ScreenTest {

    @Test
    public void freshInstallStoresTheServerUrlAndReachesLogin() {
        LandingPage splash = start(LandingPage.class);
        // Idles the main looper for three seconds so that the splash screen's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        WebService web = next(splash, WebService.class);

        click(web, R.id.bt_submit);
        assertEquals("Please Enter the URL", ((TextInputLayout) web.findViewById(R.id.tx_url)).getError());
        // The preference is still absent, so a refused URL leaves no partial setting behind.
        assertNull(prefs().getString("URL", null));

        ((EditText) web.findViewById(R.id.et_url)).setText(server.url());
        click(web, R.id.bt_submit);
        assertEquals(server.url(), prefs().getString("URL", null));
        Login login = next(web, Login.class);
        MaterialSpinner sites = login.findViewById(R.id.sp_site);
        waitFor(() -> sites.getAdapter() != null);
        assertEquals("S1 : North Plant", sites.getAdapter().getItem(0));
        assertEquals("S2 : South Depot", sites.getAdapter().getItem(1));
    }
}
