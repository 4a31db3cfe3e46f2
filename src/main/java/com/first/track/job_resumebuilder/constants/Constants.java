/*
 * Shared identifiers: a client ID key, plus the name and ID of the notification channel.
 */
package com.first.track.job_resumebuilder.constants;

public class Constants {
    public static final String CLIENT_ID_KEY = "YOUR_CLIENT_ID.apps.googleusercontent.com";
    public static String CHANNEL_NAME = "First Track Job";
    public static String CHANNEL_ID = "FirsttrackjobChannel";
}
