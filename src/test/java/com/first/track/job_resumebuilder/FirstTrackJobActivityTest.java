/*
 * Drives the activity under Robolectric, whose WebView loads nothing, so each test fires the
 * client's callbacks by hand and then checks the URL the activity asked for. start() resets the
 * static GlobalState before every test because that state outlives each activity and would
 * otherwise carry over between tests.
 */
package com.first.track.job_resumebuilder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.first.track.job_resumebuilder.constants.GlobalState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstTrackJobActivityTest {
    static final String JOBS = GlobalState.FIRST_TRACK_JOB_URL + "/jobs";
    FirstTrackJobActivity activity;
    WebView webView;
    WebViewClient client;

    @Before
    public void start() {
        GlobalState.isOnline = true;
        // An empty lastUrl counts as unset, so the portal is the first page after the start
        // screen.
        GlobalState.lastUrl = "";
        activity = Robolectric.buildActivity(FirstTrackJobActivity.class).setup().get();
        // Read from the static field, which holds the view that onCreate built.
        webView = FirstTrackJobActivity.webView;
        client = shadowOf(webView).getWebViewClient();
    }

    @Test
    public void startShowsStartScreenThenPortalOrErrorPage() {
        assertEquals("First Track Job", activity.getActionBar().getTitle());
        assertEquals(GlobalState.START_SCREEN, webView.getUrl());
        // Reporting the start screen as finished triggers the switch to the portal.
        client.onPageFinished(webView, GlobalState.START_SCREEN);
        assertEquals(GlobalState.FIRST_TRACK_JOB_URL, webView.getUrl());
        // Same start screen, now offline: the offline page is chosen instead of the portal.
        GlobalState.isOnline = false;
        client.onPageFinished(webView, GlobalState.START_SCREEN);
        assertEquals(GlobalState.NO_INTERNET_CONNECTION_ERROR, webView.getUrl());
    }

    @Test
    public void pageErrorShowsErrorPage() {
        // The error callback ignores its arguments, so any failing URL leads to the error page.
        webView.loadUrl(JOBS);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "failed", JOBS);
        assertEquals(GlobalState.ERROR, webView.getUrl());
    }

    @Test
    public void showAllertShowsTitleAndMessage() {
        activity.showAllert("Saved", "Your resume was stored");
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Saved", dialog.getTitle());
        assertEquals("Your resume was stored", dialog.getMessage());
    }

    @Test
    public void reloadLoadsPageForConnectivity() {
        // Finishing a normal page stores it as lastUrl, so reload() returns to it.
        client.onPageFinished(webView, JOBS);
        activity.reload();
        assertEquals(JOBS, webView.getUrl());
        // The literal word counts as unset, so reload falls back to the portal.
        GlobalState.lastUrl = "NULL";
        activity.reload();
        assertEquals(GlobalState.FIRST_TRACK_JOB_URL, webView.getUrl());
        GlobalState.isOnline = false;
        activity.reload();
        assertEquals(GlobalState.NO_INTERNET_CONNECTION_ERROR, webView.getUrl());
    }
}
