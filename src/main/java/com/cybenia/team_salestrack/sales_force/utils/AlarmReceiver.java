/*
 * On each broadcast, ensures the reminder channel exists, wraps the daily attendance screen in a
 * PendingIntent and posts a single notification under a fixed id; nothing is kept between
 * broadcasts.
 */
package com.cybenia.team_salestrack.sales_force.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.leavemanagement.DailyAttendanceActivity;

/**
 * Receives the alarm set by MeetingsActivity.setAlarm and posts a reminder to mark attendance;
 * tapping it opens the daily attendance screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The channel and the builder must use the same id, or from API 26 the notification has no
     * channel to post to.
     */
    private static final String CHANNEL_ID = "attendance_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26, and re-creating an existing id does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Attendance reminder", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent attendanceIntent = new Intent(context, DailyAttendanceActivity.class);
        // A receiver has no task of its own, so the started activity needs a new one.
        attendanceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent on every broadcast.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, attendanceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.attendance)
                .setContentTitle("Attendance")
                .setContentText("Please mark your attendance")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // With a fixed id, a new reminder replaces one still shown instead of stacking.
        notificationManager.notify(10000, builder.build());
    }
}
