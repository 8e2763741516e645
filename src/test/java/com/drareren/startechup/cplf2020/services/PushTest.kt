/*
 * Calls the messaging service's callbacks directly under Robolectric and checks what they leave
 * behind. A push without a sender ends with three messages in Realm, notification 0 opening
 * MainActivity and a badge broadcast of 3. A push with a sender and conversation gets a
 * notification keyed by the conversation id that opens NetworkingActivity. A new token reaches the
 * test server. Each test starts from TestServer.reset() and a freshly created service.
 */
package com.drareren.startechup.cplf2020.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Bundle
import com.drareren.startechup.cplf2020.TestServer
import com.drareren.startechup.cplf2020.activities.MainActivity
import com.drareren.startechup.cplf2020.activities.NetworkingActivity
import com.drareren.startechup.cplf2020.repository.database.entities.MessageEntity
import com.google.firebase.messaging.RemoteMessage
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Getters rather than stored values, so each access reads the current Robolectric application
     * and its shadowed NotificationManager.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private lateinit var service: K4FirebaseMessagingService

    @Before
    fun setUp() {
        TestServer.reset()
        // create() runs the service's onCreate; the tests then invoke onMessageReceived and
        // onNewToken themselves.
        service = Robolectric.buildService(K4FirebaseMessagingService::class.java).create().get()
        // A launcher that takes badge broadcasts.
        val launcher = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "launcher"; name = "Home" } }
        // The same ResolveInfo answers both the home intent and the badge action, so the home app
        // found also takes badge broadcasts; the first test looks for that broadcast.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher)
    }

    @Test
    fun aMessageWithoutSenderRefreshesTheMessagesAndNotifiesWithTheUnreadCount() {
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.body", "Nouvelle annonce") }))
        // Notification 0 is read only once the wait condition sees it posted, and the store and
        // badge are checked after that.
        TestServer.idleUntil { notifications.getNotification(0) != null }

        assertEquals(3, Realm.getDefaultInstance().where(MessageEntity::class.java).findAll().size)
        val notification = notifications.getNotification(0)
        assertEquals("Nouvelle annonce", notification.extras.getCharSequence("android.text").toString())
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // Takes the most recent broadcast that carries badge_count; the hasExtra filter means the
        // -1 default is not read.
        val badge = shadowOf(app).broadcastIntents.last { it.hasExtra("badge_count") }
        assertEquals(3, badge.getIntExtra("badge_count", -1))
    }

    @Test
    fun aConversationMessageGetsItsOwnNotification() {
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("senderId", "u2")
            putString("conversationId", "c1")
            putString("gcm.n.title", "Lucas Martin")
            putString("gcm.n.body", "Bonjour")
        }))
        // The id is the conversation id's String.hashCode(), so each conversation has its own
        // notification rather than sharing id 0.
        val notification = notifications.getNotification("c1".hashCode())
        assertEquals("Lucas Martin", notification.extras.getCharSequence("android.title").toString())
        assertEquals(NetworkingActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // Exactly one notification: a message with a sender does not also post the id-0
        // notification.
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun aNewTokenReachesTheServer() {
        service.onNewToken("token-1")
        // The token must arrive as the id parameter of the request matched by action=install; !!
        // fails the test with an exception if no such request is returned.
        assertEquals("token-1", TestServer.server.await("action=install", 5000)!!.param("id"))
    }
}
