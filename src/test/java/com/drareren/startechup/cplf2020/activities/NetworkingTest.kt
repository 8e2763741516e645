/*
 * Robolectric tests of the networking screens and chat against the Firestore and Storage used in
 * tests. Before each test the stub server is reset, the firebase.auth.uid property signs in u1 and
 * FirestoreSeed adds the users; the property is cleared after. The helpers open networking from
 * the main screen's button and pick a pager page (0 conversations, 1 contacts). They start a chat
 * by tapping a contact and seed conversation c1 with timestamped messages. They read a collection
 * through get, a success listener and a pass of the main looper. The tests cover the contact list
 * and search, one conversation per pair, pages of ten messages, a camera photo, seen marks,
 * refresh listeners, posting rights and online status.
 */
package com.drareren.startechup.cplf2020.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.ScreenText
import com.drareren.startechup.cplf2020.TestServer
import com.drareren.startechup.cplf2020.network.chat.ChatMessage
import com.drareren.startechup.cplf2020.network.chat.Conversation
import com.drareren.startechup.cplf2020.program.calendar.SessionPagerAdapter
import com.drareren.startechup.cplf2020.services.UserOfflineStatusSetterService
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.startechup.key4eventslibs.widgets.search.SearchView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import server.FirestoreSeed
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NetworkingTest {
    /**
     * A getter, so getInstance is called at each use.
     */
    private val firestore get() = FirebaseFirestore.getInstance()

    @Before
    fun seed() {
        TestServer.reset()
        // Set before seeding, so the seed and every screen run as u1 unless a test sets another
        // uid.
        System.setProperty("firebase.auth.uid", "u1")
        FirestoreSeed.seedUsers()
    }

    @After
    fun signOut() {
        // Cleared so that a uid set by one test, such as u5, does not carry over to code run
        // outside these tests.
        System.clearProperty("firebase.auth.uid")
    }

    @Test
    fun contactsAreTheOtherNetworkingUsersFoundByName() {
        // The contacts exclude the signed-in u1 and Hugo Petit, whose networking is off; the
        // search "elodie" still finds Élodie, so it ignores case and the accent.
        val contacts = list(networking(), 1)
        assertEquals("Lucas Martin\nSophie Leroy\nÉlodie Bernard\n", ScreenText.of(contacts))
        search(contacts, "elodie")
        assertEquals("Élodie Bernard\n", ScreenText.of(contacts))
    }

    @Test
    fun aChatWithAContactStartsOneConversation() {
        // Each call opens a new networking screen, so the second tap cannot reuse any state kept
        // by the first screen; single fails if two conversations were stored.
        chatWith("Lucas Martin")
        chatWith("Lucas Martin")
        val conversation = documents("conversations").single().toObject(Conversation::class.java)!!
        // Sorted because the stored order of the members is not what the test checks.
        assertEquals(listOf("u1", "u2"), conversation.memberIds.sorted())
        assertEquals("private", conversation.type)
        assertEquals("u1", conversation.createdBy)
    }

    @Test
    fun aSecondTapOnTheContactInTheSameScreenOpensTheSameConversation() {
        val activity = networking()
        tapContact(activity, "Lucas Martin")
        open(activity)
        val first = documents("conversations").single().id
        tapContact(activity, "Lucas Martin")
        val intent = shadowOf(activity).nextStartedActivity
        // The second tap's intent carries the first conversation's id in key-recipientContacts,
        // and building the chat from it and idling must still leave one conversation.
        assertTrue(intent.getStringExtra("key-recipientContacts")!!.contains(first))
        Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        idle()
        assertEquals(first, documents("conversations").single().id)
    }

    @Test
    fun aSentTextShowsInTheChatAndAsTheConversationsLastMessage() {
        val chat = chatWith("Lucas Martin")
        chat.findViewById<EditText>(R.id.editTextInput).setText("Bonjour Lucas")
        chat.findViewById<View>(R.id.buttonSend).performClick()
        idle()
        assertTrue(ScreenText.of(messages(chat)).contains("Bonjour Lucas"))
        val conversations = list(networking(), 0)
        // The conversation row shows the other member's name and the last message prefixed with
        // You: for the sender's own text; the search for sophie hides it because Lucas Martin is
        // its member.
        assertEquals("Lucas Martin\nYou: Bonjour Lucas\n", ScreenText.of(conversations))
        search(conversations, "sophie")
        assertEquals("", ScreenText.of(conversations))
    }

    @Test
    fun olderMessagesLoadTenAtATime() {
        // 25 messages m01 to m25, timestamped one second apart, so m01 is the earliest and is not
        // among the ten the chat loads first.
        conversation(25)
        val activity = networking()
        list(activity, 0).getChildAt(0).performClick()
        val list = messages(open(activity))
        assertEquals(10, list.adapter!!.itemCount)
        // A change to a message that no page has loaded yet leaves the list as it is.
        firestore.collection("conversations/c1/messages").document("m01").update(mapOf("text" to "Message 1, edited"))
        idle()
        // The edit to m01 must not add it to the list: the count stays at the first page's ten.
        assertEquals(10, list.adapter!!.itemCount)
        // Scrolling to position 9, the last loaded row, asks for the next page; idleFor moves the
        // clock two seconds ahead so the smooth scroll finishes and the next ten arrive, giving
        // 20.
        list.smoothScrollToPosition(9)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(20, list.adapter!!.itemCount)
    }

    @Test
    fun aPhotoFromTheCameraIsStoredAndShown() {
        val chat = chatWith("Lucas Martin")
        chat.findViewById<View>(R.id.buttonCamera).performClick()
        // The chat starts the camera screen for a result, and that screen in turn asks for
        // ACTION_IMAGE_CAPTURE; both requests are read back from Robolectric.
        val cameraStart = shadowOf(chat).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, cameraStart.intent).setup().get()
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The photo goes back under the data extra, the key ACTION_IMAGE_CAPTURE uses for its
        // bitmap; the camera screen must finish and its result code and intent are passed on to
        // the chat.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, Intent().putExtra("data", photo))
        assertTrue(camera.isFinishing)
        shadowOf(chat).receiveResult(cameraStart.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        idle()

        // The sent photo is the single message of the single conversation; its photoUrl is read
        // back from Storage with a limit of 1,000,000 bytes and must not be empty.
        val message = documents("conversations/${documents("conversations").single().id}/messages")
            .single().toObject(ChatMessage::class.java)!!
        var stored: ByteArray? = null
        FirebaseStorage.getInstance().getReferenceFromUrl(message.photoUrl).getBytes(1_000_000).addOnSuccessListener { stored = it }
        idle()
        assertTrue(stored!!.isNotEmpty())

        val image = messages(chat).getChildAt(0).findViewById<ImageView>(R.id.imageViewImage)
        // The image shows only after it loads off the main thread, so the test polls for up to ten
        // seconds for the red photo in the first row.
        val end = System.currentTimeMillis() + 10_000
        while (!isRed(image) && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
        assertTrue(isRed(image))
        // A long press saves the photo to the gallery; a file where its folder goes makes the save fail.
        File(Environment.getExternalStorageDirectory(), chat.getString(R.string.app_name)).writeText("")
        // The long press must end in the "Image not saved!" toast, because a plain file stands
        // where the gallery folder goes; a plain tap then opens ActivityImageViewer.
        image.performLongClick()
        assertEquals("Image not saved!", ShadowToast.getTextOfLatestToast())
        image.performClick()
        assertEquals(ActivityImageViewer::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
    }

    @Test
    fun aConversationIsListedByItsMembersNameAndMarkedSeenWhenOpened() {
        conversation(1)
        val activity = networking()
        val conversations = list(activity, 0)
        // The row shows the other member's name and the last message's text; the seed marks that
        // message unseen by u1, so opening the chat must set it seen.
        assertEquals("Hugo Petit\nMessage 1\n", ScreenText.of(conversations))
        conversations.getChildAt(0).performClick()
        open(activity)
        val conversation = documents("conversations").single().toObject(Conversation::class.java)!!
        assertTrue(conversation.lastMessage!!.isSeenBy("u1"))
    }

    @Test
    fun pullingToRefreshReplacesTheListsListeners() {
        conversation(1)
        val activity = networking()
        val lists = listOf(list(activity, 0), list(activity, 1))
        // The store's snapshot listener count before any refresh; each list is pulled twice and
        // the count must not change, so each refresh removes the listeners it replaces.
        val listening = listeners()
        // The recycler's grandparent is the page layout that holds the swipe layout with this id.
        repeat(2) { lists.forEach { ScreenText.pull((it.parent.parent as View).findViewById<SwipeRefreshLayout>(R.id.listWithSearchSwipeResearch)) } }
        idle()
        assertEquals(listening, listeners())
        assertEquals("Hugo Petit\nMessage 1\n", ScreenText.of(lists[0]))
    }

    /** How many snapshot listeners the store has. */
    private fun listeners() = (FirebaseFirestore::class.java.getDeclaredField("watchers").apply { isAccessible = true }.get(firestore) as List<*>).size

    @Test
    fun theInputIsHiddenFromAUserWhoCannotPost() {
        // Set after the seed ran as u1, so the chat opens as u5, whose input container must be
        // GONE.
        System.setProperty("firebase.auth.uid", "u5")
        assertEquals(View.GONE, chatWith("Lucas Martin").findViewById<View>(R.id.linearInputContainer).visibility)
    }

    @Test
    fun theUserIsOnlineWhileNetworkingIsOpen() {
        // The controller is kept so the screen can be destroyed later; the destroy starts
        // UserOfflineStatusSetterService, which is created from the recorded intent and must mark
        // u1 offline.
        val activity = Robolectric.buildActivity(NetworkingActivity::class.java).setup()
        idle()
        assertEquals(listOf("u1"), online(true))
        activity.destroy()
        val service = shadowOf(activity.get()).nextStartedService
        Robolectric.buildService(UserOfflineStatusSetterService::class.java, service).create()
        idle()
        assertEquals(listOf("u1"), online(false))
    }

    private fun online(status: Boolean): List<String> {
        var ids: List<String> = listOf()
        // The query's answer comes through the listener on the main looper, so idle must run
        // before ids is read; without an answer the list stays empty.
        firestore.collection("users").whereEqualTo("isOnline", status).get().addOnSuccessListener { snapshot -> ids = snapshot.documents.map { it.id } }
        idle()
        return ids
    }

    /** The networking screen, opened from the main screen. */
    private fun networking(): NetworkingActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.buttonNetworking).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The networking screen is built from the intent the main screen's button records, then
        // the main looper runs once more so its lists can fill.
        return Robolectric.buildActivity(NetworkingActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The list of a networking page: 0 conversations, 1 contacts. */
    private fun list(activity: NetworkingActivity, page: Int): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.viewPagerNetworking)
        // Selecting the page lets its fragment create its view; getItem(page).view is null until
        // then, which the !! would turn into a failure.
        pager.currentItem = page
        idle()
        return (pager.adapter as SessionPagerAdapter).getItem(page).view!!.findViewById(R.id.listWithSearchRecyclerView)
    }

    private fun search(list: RecyclerView, text: String) {
        // The text field is looked up among the SearchView's direct children; single fails unless
        // there is exactly one EditText.
        val searchView = (list.parent.parent as View).findViewById<SearchView>(R.id.listWithSearchSearchView)
        (0 until searchView.childCount).map { searchView.getChildAt(it) }.filterIsInstance<EditText>().single().setText(text)
        idle()
    }

    /** A tap on the contact in the contact list, then the chat it starts. */
    private fun chatWith(name: String): ChatActivity {
        val activity = networking()
        tapContact(activity, name)
        return open(activity)
    }

    private fun tapContact(activity: NetworkingActivity, name: String) {
        // The contact row is the one whose whole visible text is exactly the name followed by a
        // newline; single fails on none or on two.
        val contacts = list(activity, 1)
        (0 until contacts.childCount).map { contacts.getChildAt(it) }.single { ScreenText.of(it) == "$name\n" }.performClick()
    }

    /** A conversation with Hugo Petit (not among the contacts: his networking is off) of [count] messages, one a second. */
    private fun conversation(count: Int) {
        val batch = firestore.batch()
        val ref = firestore.collection("conversations").document("c1")
        fun message(i: Int) = mapOf("type" to "text", "text" to "Message $i", "senderId" to "u4", "fullName" to "Hugo Petit",
            "timestamp" to Timestamp(1_600_000_000L + i, 0))
        // The conversation's lastMessage copies message count with a seenStatus of u1 false and u4
        // true, and members holds both ids as keys.
        batch.set(ref, mapOf("conversationId" to "c1", "type" to "private", "members" to mapOf("u1" to true, "u4" to true),
            "lastMessage" to message(count) + ("seenStatus" to mapOf("u1" to false, "u4" to true))))
        // "m%02d" pads the number to two digits, so 25 messages give m01 to m25; the batch is
        // committed without waiting, and the next screen's idle runs it.
        for (i in 1..count) batch.set(ref.collection("messages").document("m%02d".format(i)), message(i))
        batch.commit()
    }

    /**
     * Builds the chat from the last intent that the given screen recorded, then runs the main
     * looper so its messages load.
     */
    private fun open(from: Activity): ChatActivity =
        Robolectric.buildActivity(ChatActivity::class.java, shadowOf(from).nextStartedActivity).setup().get().also { idle() }

    private fun messages(chat: ChatActivity): RecyclerView = chat.findViewById(R.id.recycleViewMessage)

    /**
     * The documents are set only in the success listener that idle runs; if no answer comes, an
     * empty list is returned.
     */
    private fun documents(path: String): List<DocumentSnapshot> {
        var documents: List<DocumentSnapshot> = listOf()
        firestore.collection(path).get().addOnSuccessListener { documents = it.documents }
        idle()
        return documents
    }

    private fun isRed(image: ImageView): Boolean {
        val bitmap = (image.drawable as? BitmapDrawable)?.bitmap ?: return false
        // The centre pixel, for the 40 by 30 photo (20, 15), must be strongly red with little
        // green; an image without a BitmapDrawable counts as not red.
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        return Color.red(pixel) > 200 && Color.green(pixel) < 60
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
