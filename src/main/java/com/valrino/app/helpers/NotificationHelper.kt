/*
 * Posts a notification when a share transaction succeeds. On Android 8.0 and later,
 * createNotificationChannel must run before showShareSuccessNotification, because the builder
 * posts to CHANNEL_ID and a notification on an unregistered channel is not shown.
 */
package com.valrino.app.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.valrino.app.R
import com.valrino.app.models.User
import java.util.Random

class NotificationHelper(private val context: Context) {

    private val CHANNEL_ID = "TRANSACTION_CHANNEL"
    private val CHANNEL_NAME = "Transactions"
    private val CHANNEL_DESC = "Notifications for successful transactions"

    /**
     * Create notification channel (required for Android 8.0+)
     */
    fun createNotificationChannel() {
        // Channels do not exist below API 26; there the builder's channel id is ignored and
        // nothing needs registering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = CHANNEL_DESC
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering again with the same id is harmless, so this can be called on every
            // start.
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Show a push notification for a successful share transaction.
     */
    fun showShareSuccessNotification(receiver: User, amount: Long) {

        val title = "💎 Sharing Successful ✅"
        // For example, an amount of 50 gives "💎 50 Shared with" followed by the receiver's name
        // and, in brackets, their mobile number.
        val message = "💎 $amount Shared with ${receiver.name} (${receiver.mobile})"

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.onesignal_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

        // Show the notification
        try {
            // A fresh random id on each call means a new notification normally appears beside
            // earlier ones rather than replacing them; a SecurityException is printed and
            // swallowed, so it never reaches the caller.
            NotificationManagerCompat.from(context).notify(Random().nextInt(), builder.build())
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }
}
