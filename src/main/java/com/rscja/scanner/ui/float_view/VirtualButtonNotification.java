/*
 * Posts one notice on a low-importance channel named service; tapping it opens the size screen as
 * a new task and then clears the notice.
 */
package com.rscja.scanner.ui.float_view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.rscja.scanner.R;
import com.rscja.scanner.ui.dilag.VirtualButtonSize_Dilag;

/**
 * Tells that the floating scan button is shown; tapping the notice opens VirtualButtonSize_Dilag
 * to change its size or hide it.
 */
public class VirtualButtonNotification {
    /**
     * The id is fixed, so posting again replaces the earlier notice rather than adding another.
     */
    private static final int NOTIFICATION_ID = 100194;

    public static void showNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only from API 26; creating one that already exists leaves it as it
            // is.
            manager.createNotificationChannel(new NotificationChannel("service", "service", NotificationManager.IMPORTANCE_LOW));
        }
        // NEW_TASK is needed because the context may not be an activity.
        Intent intent = new Intent(context, VirtualButtonSize_Dilag.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents from API 31; UPDATE_CURRENT refreshes a
        // PendingIntent kept from an earlier call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, "service")
                .setSmallIcon(R.drawable.uhf2)
                .setContentTitle(context.getString(R.string.float_notification))
                .setContentText(context.getString(R.string.float_notification_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
