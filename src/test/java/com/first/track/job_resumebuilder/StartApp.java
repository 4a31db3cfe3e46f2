package com.first.track.job_resumebuilder;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android starts its launcher activity: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        FirstTrackJobActivity activity = Robolectric.buildActivity(FirstTrackJobActivity.class).setup().get();
        WebView webView = FirstTrackJobActivity.webView;
        System.out.println("Title: " + activity.getActionBar().getTitle() + "\nPage: " + webView.getUrl());
        // Robolectric's WebView loads nothing: tell the client that the start page finished.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        System.out.println("Page: " + webView.getUrl());
    }
}
