/*
 * Reacts to connectivity and Wi-Fi state broadcasts by setting GlobalState.isOnline to whether a
 * network is connected or connecting, then calling
 * FirstTrackJobActivity.loadURLBasedOnNetworkConnectivity. A partial wake lock keeps the CPU awake
 * while this runs. Any exception is shown to the user as a notification that reopens the activity
 * when tapped. sendNotification builds that notification, creating the channel on Android O and
 * later and applying the title, sound, lights and big-text style only on older versions.
 */
package com.first.track.job_resumebuilder;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.first.track.job_resumebuilder.constants.Constants;
import com.first.track.job_resumebuilder.constants.GlobalState;

public class LocationUpdateReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock =
                    powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "FirstTrackJob:FirstTrackJob");
            String strAction = intent.getAction();
            // Acquired with no timeout, so the release after the network check is what frees it.
            wakeLock.acquire();

            // Any other action skips the network check, and the wake lock is simply taken and
            // released.
            if (strAction != null && (strAction.equals("android.net.conn.CONNECTIVITY_CHANGE") || strAction.equals("android.net.wifi.WIFI_STATE_CHANGED"))) {
                try {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

                    // Connecting counts as online, so a link that is still being set up already
                    // sets isOnline to true.
                    if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                        GlobalState.isOnline = true;
                        FirstTrackJobActivity.loadURLBasedOnNetworkConnectivity();
                    } else {
                        GlobalState.isOnline = false;
                        FirstTrackJobActivity.loadURLBasedOnNetworkConnectivity();
                    }
                } catch (Exception e) {
                    // Both failure paths post with notification ID 3, so a later report replaces
                    // the earlier one instead of stacking.
                    sendNotification("TurB - Connection", e.getMessage(), 3, context);
                }
            }
            wakeLock.release();
        } catch (Exception e) {
            sendNotification("TurB - Exception", e.getMessage(), 3, context);
        }
    }

    public void sendNotification(String title, String message, int notifyId, Context context) {
        try {
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(message)
                    .setContentIntent(getIntent(context));
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From O onward the title, ticker, sound, lights and auto-cancel below are not set;
            // the channel supplies importance and light settings instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager = notificationChannel(notificationManager, context, message);
                // Notifications without a channel are dropped on Android O and later
                notifyBuilder.setChannelId(Constants.CHANNEL_ID);
            } else {
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(message);
                notifyBuilder.setContentTitle(title).setTicker("FTJ - New Location!")
                        .setStyle(style).setWhen(System.currentTimeMillis())
                        .setDefaults(NotificationCompat.DEFAULT_SOUND).setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setLights(Color.YELLOW, 500, 5000).setAutoCancel(true);
            }
            // Exceptions while building or posting are caught and dropped, so this method never
            // throws.
            notificationManager.notify(notifyId, notifyBuilder.build());
        } catch (Exception ignore) {
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private NotificationManager notificationChannel(NotificationManager notificationManager, Context context, String message) {
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(Constants.CHANNEL_ID, context.getString(R.string.app_name), importance);
        mChannel.setDescription(message);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        // Creating a channel whose ID already exists only updates its name and description, so the
        // description ends up as the latest message.
        notificationManager.createNotificationChannel(mChannel);
        return notificationManager;
    }

    private PendingIntent getIntent(Context context) {
        try {
            Intent notificationIntent = new Intent(context, FirstTrackJobActivity.class);

            // CLEAR_TOP together with SINGLE_TOP brings an existing instance of the activity to
            // the front and hands it the intent, rather than stacking a new one.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0 before this
            // one is made.
            return PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        } catch (Exception e) {
            // A null result leaves the notification with no tap action.
            return null;
        }
    }
}
