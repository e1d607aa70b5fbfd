/*
 * Robolectric tests of Login. The site spinner is filled from the server and empty fields are
 * refused on the screen. A wrong password shows the server's message, and the right one stores the
 * employee and site and opens Home. The switch icon wipes every preference and returns to
 * WebService.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

public class LoginTest extends ScreenTest {

    private Login openLogin() {
        serverUrl();
        Login login = start(Login.class);
        // The spinner's adapter is set only once the site list has arrived.
        waitFor(() -> login.sp_site.getAdapter() != null && !login.progressBar.isShowing());
        return login;
    }

    private void type(Login login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login, R.id.bt_login);
    }

    @Test
    public void siteAndPasswordLogInAndOpenHome() {
        Login login = openLogin();
        // Selecting a site updates select_sitecode. Both directions are checked, and the selection
        // ends on S1 for the login that follows.
        login.sp_site.setSelection(1);
        waitFor(() -> "S2".equals(login.select_sitecode));
        login.sp_site.setSelection(0);
        waitFor(() -> "S1".equals(login.select_sitecode));

        // Empty name and password set both field errors, and the progress bar stays hidden.
        type(login, "", "");
        assertEquals("Please Enter the Your Name", ((TextInputLayout) login.findViewById(R.id.tx_username)).getError());
        assertEquals("Please Enter the Password", ((TextInputLayout) login.findViewById(R.id.tx_password)).getError());
        assertFalse(login.progressBar.isShowing());

        // The server refuses the wrong password, and nothing is stored.
        type(login, "Alice Tan", "wrong");
        waitFor(() -> !login.progressBar.isShowing());
        assertEquals("Invalid password", dialogMessage());
        assertNull(prefs().getString("EMPID", null));

        type(login, "Alice Tan", "alice123");
        waitFor(() -> login.isFinishing());
        assertEquals("E100", prefs().getString("EMPID", null));
        assertEquals("Alice Tan", prefs().getString("EMPNAME", null));
        assertEquals("North Plant", prefs().getString("SelectSiteName", null));
        assertEquals("S1", prefs().getString("SelectSiteCode", null));
        next(login, Home.class);
    }

    @Test
    public void switchIconClearsPreferencesAndOpensWebService() {
        Login login = openLogin();
        click(login, R.id.iv_switch);
        press("Yes");
        // Every key is gone, the URL included.
        assertTrue(prefs().getAll().isEmpty());
        next(login, WebService.class);
    }
}
