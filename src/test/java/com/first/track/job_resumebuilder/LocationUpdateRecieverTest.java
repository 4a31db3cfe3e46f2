/*
 * Exercises the connectivity receiver end to end by sending real broadcasts through the
 * application and draining the main looper so they are handled before each assertion. The first
 * test swaps the shadow's active network to drive GlobalState.isOnline and the page shown. The
 * second destroys the activity first, so the receiver meets a null WebView and posts a
 * notification instead of changing the page.
 */
package com.first.track.job_resumebuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.first.track.job_resumebuilder.constants.GlobalState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdateRecieverTest {
    Application app = RuntimeEnvironment.getApplication();

    void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Broadcasts are delivered on the main looper; idling it runs onReceive before the method
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityBroadcastLoadsPageForNetwork() {
        Robolectric.buildActivity(FirstTrackJobActivity.class).setup();
        GlobalState.lastUrl = FirstTrackJobActivityTest.JOBS;
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Keeps the real network info so it can be restored; setting null means no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertFalse(GlobalState.isOnline);
        assertEquals(GlobalState.NO_INTERNET_CONNECTION_ERROR, FirstTrackJobActivity.webView.getUrl());

        shadowOf(cm).setActiveNetworkInfo(network);
        // A screen-on intent is handed straight to onReceive, and the test expects isOnline to
        // stay false afterwards.
        new LocationUpdateReciever().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertFalse(GlobalState.isOnline);
        // With the network restored, a Wi-Fi state change sets isOnline and reloads the stored
        // page.
        broadcast(WifiManager.WIFI_STATE_CHANGED_ACTION);
        assertTrue(GlobalState.isOnline);
        assertEquals(FirstTrackJobActivityTest.JOBS, FirstTrackJobActivity.webView.getUrl());
    }

    @Test
    public void failureWithNoScreenPostsNotification() throws Exception {
        // destroy() runs onDestroy, which nulls the static WebView.
        Robolectric.buildActivity(FirstTrackJobActivity.class).setup().destroy();
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Notification id 3 must be on the named channel, and its text must end with a message
        // naming the null webView field.
        Notification notification = shadowOf(manager).getNotification(3);
        assertEquals("FirsttrackjobChannel", notification.getChannelId());
        assertEquals("First Track Job", manager.getNotificationChannel("FirsttrackjobChannel").getName());
        assertTrue(shadowOf(notification).getContentText().toString().endsWith("webView\" is null"));
        // Firing the content intent must start the activity again.
        notification.contentIntent.send();
        assertEquals(FirstTrackJobActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
