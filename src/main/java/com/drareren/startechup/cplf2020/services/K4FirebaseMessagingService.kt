/*
 * Handles Firebase Cloud Messaging callbacks for the app: new tokens go to the shared
 * ContentRepository, and every incoming message passes through both notification handlers in turn.
 * onCreate sets the repository and the NotificationManager that both handlers use. A message
 * without senderId first triggers a repository refresh and, only on success, updates the launcher
 * badge and posts a single standard notification. A message with a conversationId and a
 * notification title and body posts a notification on a channel named after that conversation. One
 * message can meet both conditions and then produce two notifications.
 */
package com.drareren.startechup.cplf2020.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.drareren.startechup.cplf2020.K4App
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.activities.MainActivity
import com.drareren.startechup.cplf2020.activities.NetworkingActivity
import com.drareren.startechup.cplf2020.network.ContentRepository
import com.drareren.startechup.cplf2020.network.status.ResourceStatus
import com.drareren.startechup.cplf2020.ui.view.ShareHelper

class K4FirebaseMessagingService: FirebaseMessagingService() {
    /**
     * These lateinit fields are set only in onCreate, and any use before that throws.
     */
    private lateinit var repo: ContentRepository
    private lateinit var notificationManager: NotificationManager


    private fun storeToken(token: String?) {
        repo.registerDevice(token)
    }

    // Messages without a sender refresh the stored list, update the badge and show a standard notification
    private fun notifyMessages(remoteMessage: RemoteMessage) {
        if (remoteMessage.data["senderId"].isNullOrEmpty()) {
            // Nothing is shown until the refresh completes; if the refresh does not succeed, the
            // message produces no notification and no badge update.
            repo.refreshObjects(true) {
                if (it.status == ResourceStatus.SUCCESS) {
                    // Prefers the notification body and falls back to the "message" data entry, so
                    // the text may be null.
                    val messageText = remoteMessage.notification?.body ?: remoteMessage.data["message"]
                    val intent = Intent(this, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK }
                    val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                    val notification = NotificationCompat.Builder(this, "standard-messages-channel")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentText(messageText)
                        .setTicker(messageText)
                        .setOnlyAlertOnce(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .build()

                    // Counts the refreshed items with isRead false; missing data gives a badge
                    // count of 0.
                    val unreadCount = it.data?.count { !it.isRead } ?: 0

                    ShareHelper.updateBadgeCount(this, unreadCount)

                    // Notification channels exist only from Android O, and the channel must be
                    // registered before notify so the notification is shown there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(NotificationChannel("standard-messages-channel", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
                    }
                    // The fixed id 0 makes each new standard message replace the previous one.
                    notificationManager.notify(0, notification)
                }
            }
        }
    }

    private fun showConversationNotification(remoteMessage: RemoteMessage) {
        // The method returns silently when the conversationId, title or body is missing.
        val conversationId = remoteMessage.data["conversationId"] ?: return
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body
        if (title == null || body == null)
            return

        val intent = Intent(this, NetworkingActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK }
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // The conversation id doubles as the channel id, so each conversation gets its own
        // channel, which is registered below on Android O and later.
        val notification = NotificationCompat.Builder(this, conversationId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(conversationId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // The hash of the conversation id serves as the notification id, so a new message in the
        // same conversation replaces the earlier notification.
        notificationManager.notify(conversationId.hashCode(), notification)
    }

    override fun onNewToken(s: String?) {
        storeToken(s)
    }

    override fun onCreate() {
        super.onCreate()
        val app = application as K4App
        repo = app.repository
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onMessageReceived(rm: RemoteMessage) {
        notifyMessages(rm)
        showConversationNotification(rm)
    }
}
