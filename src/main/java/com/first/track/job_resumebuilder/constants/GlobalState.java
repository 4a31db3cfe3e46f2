/*
 * Process-wide values: the portal and bundled asset page URLs, the last URL, and the online flag
 * that the connectivity receiver updates.
 */
package com.first.track.job_resumebuilder.constants;

public class GlobalState {
    public static final String FIRST_TRACK_JOB_URL = "https://www.jobportal.example";
    public static final String START_SCREEN = "file:///android_asset/start_screen.html";
    public static final String NO_INTERNET_CONNECTION_ERROR = "file:///android_asset/error.html";
    public static final String ERROR = "file:///android_asset/error.html";
    public static String lastUrl = "";
    /**
     * Starts true, so the app counts as online until a connectivity broadcast sets it to false.
     */
    public static boolean isOnline = true;
}
