/*
 * Hosts a single WebView that first shows a start screen, then swaps in the portal, the last
 * visited page, or an offline or error page. The view sits in a static field so the static loader
 * can reach it. onPageFinished records each real page in GlobalState.lastUrl and hands off from
 * the start screen. Load errors and reload() go through the same two paths. onCreate must run
 * before any load, and after onDestroy the field is null.
 */
package com.first.track.job_resumebuilder;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.first.track.job_resumebuilder.constants.GlobalState;
import com.first.track.job_resumebuilder.constants.Utility;
import com.first.track.job_resumebuilder.services.FirstTrackJobActivityInterface;

/**
 * The app's one screen: a WebView that shows the start screen, then the portal or the error page.
 */
public class FirstTrackJobActivity extends Activity implements FirstTrackJobActivityInterface {
    /**
     * Shared by every instance and by static callers; null before onCreate and again after
     * onDestroy.
     */
    static WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Set before the first loadUrl so that the start screen finishing reaches this client and
        // triggers the hand-off.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (url.equals(GlobalState.START_SCREEN)) {
                    loadURLBasedOnNetworkConnectivity();
                } else if (!url.equals(GlobalState.ERROR)) {
                    GlobalState.lastUrl = url;
                }
            }

            // Called for the main frame only.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                FirstTrackJobActivity.this.onReceivedError();
            }
        });
        setContentView(webView);
        webView.loadUrl(GlobalState.START_SCREEN);
    }

    @Override
    protected void onDestroy() {
        // Drops the static reference so the field no longer holds this destroyed activity's view.
        webView = null;
        super.onDestroy();
    }

    public static void loadURLBasedOnNetworkConnectivity() {
        if (GlobalState.isOnline) {
            // When online, a lastUrl that is null, empty or the word null in any case falls back
            // to the portal; otherwise the stored page is resumed.
            webView.loadUrl(Utility.isNull(GlobalState.lastUrl) ? GlobalState.FIRST_TRACK_JOB_URL : GlobalState.lastUrl);
        } else {
            // Offline always shows the offline page, whatever lastUrl holds.
            webView.loadUrl(GlobalState.NO_INTERNET_CONNECTION_ERROR);
        }
    }

    @Override
    public void onReceivedError() {
        webView.loadUrl(GlobalState.ERROR);
    }

    @Override
    public void showAllert(String strTitle, String strMsg) {
        // A null listener on the OK button just dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(strTitle).setMessage(strMsg)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void reload() {
        loadURLBasedOnNetworkConnectivity();
    }
}
