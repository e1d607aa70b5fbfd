/*
 * Robolectric test of the splash screen's timing and of how it routes according to what is stored
 * in preferences.
 */
package com.talratec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

public class LandingPageTest extends ScreenTest {

    private String routeAfterSplash() {
        LandingPage splash = start(LandingPage.class);
        // Nothing has started at 2.9 seconds; 0.2 seconds later, at 3.1 seconds, the next screen
        // has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashRoutesByStoredUrlAndUser() {
        // Preferences build up across the three calls. No URL leads to WebService, a URL alone
        // leads to Login, and a URL with a logged-in user leads to Home.
        assertEquals(WebService.class.getName(), routeAfterSplash());
        serverUrl();
        assertEquals(Login.class.getName(), routeAfterSplash());
        loggedIn();
        assertEquals(Home.class.getName(), routeAfterSplash());
    }
}
