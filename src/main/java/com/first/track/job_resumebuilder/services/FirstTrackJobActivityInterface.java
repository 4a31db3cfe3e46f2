/*
 * Callbacks for reporting load errors, showing a titled alert, and reloading.
 */
package com.first.track.job_resumebuilder.services;

public interface FirstTrackJobActivityInterface {
    void onReceivedError();

    void showAllert(String strTitle, String strMsg);

    void reload();
}
