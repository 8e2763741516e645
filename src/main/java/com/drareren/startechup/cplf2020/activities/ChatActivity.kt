/*
 * Runs one chat screen on Firestore. The screen starts from either a JSON conversation or a JSON
 * list of recipient contacts, and the contacts are turned into a conversation by reusing a shared
 * private one or creating a new document. It then pages older messages ten at a time and listens
 * live for new ones. Everything that reads the lateinit conversation runs inside the callback of
 * loadOrCreateConversation. The messages list is ordered newest first and is shared by the pager,
 * the snapshot listener and the adapter. Sending commits the message, the conversation's
 * lastMessage and, for private chats, the users' index entries in one batch.
 */
package com.drareren.startechup.cplf2020.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.activities.base.ActivityListType
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.mapping.DocumentMappersKt
import com.drareren.startechup.cplf2020.network.chat.ChatMapper
import com.drareren.startechup.cplf2020.network.chat.ChatMessage
import com.drareren.startechup.cplf2020.network.chat.Contact
import com.drareren.startechup.cplf2020.network.chat.ContactStore
import com.drareren.startechup.cplf2020.network.chat.Conversation
import com.drareren.startechup.cplf2020.network.chat.CurrentUser
import com.drareren.startechup.cplf2020.program.calendar.MessageAdapter
import com.drareren.startechup.cplf2020.services.sync.SyncType
import kotlinx.android.synthetic.main.activity_chat.*
import java.lang.ref.WeakReference
import java.util.Date

class ChatActivity: BaseActivity() {

    /**
     * Request codes that onActivityResult checks to decide which results carry an image to upload;
     * both lead to the same upload path.
     */
    companion object {
        private const val CAMERA_RQST_CODE = 2124
        private const val GALLERY_RQST_CODE = 1123

        /**
         * Stores the conversation as a JSON string under the key readConversationExtra reads, so
         * Conversation has to survive a round trip through Gson.
         */
        fun startWithConversation(context: Context, conversation: Conversation) {

            val intent = Intent(context, ChatActivity::class.java)

            intent.putExtra("key-conversation", Gson().toJson(conversation))

            context.startActivity(intent)
        }

        /**
         * Used when no conversation is known yet; initialize then looks for a shared private
         * conversation or creates one from these contacts.
         */
        fun startWithContacts(context: Context, contacts: List<Contact>) {

            val intent = Intent(context, ChatActivity::class.java)

            intent.putExtra("key-recipientContacts", Gson().toJson(contacts))

            context.startActivity(intent)
        }
    }

    /**
     * Assigned only inside the loadOrCreateConversation callback; reading it earlier throws, so
     * the loading, sending, marking and uploading paths must all start from that callback.
     */
    private lateinit var conversation: Conversation

    /**
     * Kept so onDestroy can detach both Firestore snapshot listeners.
     */
    private var messagesListener : ListenerRegistration? = null
    private var userListener : ListenerRegistration? = null

    private val firestore = FirebaseFirestore.getInstance()

    private var adapter  = MessageAdapter()

    /**
     * Index 0 is the newest message, which matches the reversed layout. Paged results are appended
     * at the end and live additions are inserted at 0.
     */
    private val messages = mutableListOf<ChatMessage>()

    /**
     * Paging cursor: the oldest document of the last page loaded; null means no page has come back
     * yet.
     */
    private var lastDocument: DocumentSnapshot? = null

    private var isKeyboardShowing = false
    /**
     * loading keeps the scroll listener from starting a second page request while one is in
     * flight; reachedEnd stops paging once a page came back short or empty.
     */
    private var loading = false
    private var reachedEnd = false

    override fun getListType(): ActivityListType {
        return ActivityListType.LIST
    }

    override fun getSyncTypes(): Array<SyncType> {
        return arrayOf<SyncType>(SyncType.NETWORKING)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat
    }

    /**
     * The conversation can arrive asynchronously when it has to be looked up or created, so all
     * setup that needs it waits in the callback.
     */
    override fun initialize(bundle: Bundle?, intent: Intent) {

        onReady {

            textViewActionBarMessages.visibility = View.VISIBLE

        }

        repository().postScreenCallback(title as String)

        val conversationExtra = readConversationExtra(intent)

        val recipientsExtra = readRecipientsExtra(intent)

        validateConversationArgs(conversationExtra, recipientsExtra)

        loadOrCreateConversation(conversationExtra, recipientsExtra) {

            conversation = it

            // The live listener starts only after this first page returns, so the listener's
            // initial events can be checked against the loaded messages.
            loadConversation()
            updateTitle()
            setupListeners()
            observeInputVisibility()
            markSeen()
        }

    }

    /**
     * Because listenMessages runs after the first page, handleMessageChanges sees a filled list
     * and can leave messages at or older than the oldest loaded one to paging.
     */
    private fun loadConversation() {
        loadMessages { listenMessages() }
    }

    private fun readConversationExtra(intent: Intent): Conversation? {
        var conversation: Conversation? = null

        if (intent.hasExtra("key-conversation")) {
            conversation = Gson().fromJson(
                intent.getStringExtra("key-conversation"),
                Conversation::class.java
            )
        }
        return conversation
    }

    private fun readRecipientsExtra(intent: Intent): List<Contact> {
        // When the extra is absent this stays empty, and findPrivateConversation then returns
        // null.
        var recipients: List<Contact> = mutableListOf()
        if (intent.hasExtra("key-recipientContacts")) {
            recipients = Gson().fromJson(
                intent.getStringExtra("key-recipientContacts"),
                object : TypeToken<List<Contact>>(){}.type
            )
        }
        return recipients
    }

    private fun loadOrCreateConversation(
            existingConvo: Conversation?,
            recipients: List<Contact>,
            callback: (Conversation) -> Unit) {

        // An existing conversation needs no network call. Otherwise the callback fires only after
        // Firestore answers, and it never fires if those requests fail.
        if (existingConvo != null) {
            callback(existingConvo)
        }else{
            findOrCreateConversation(recipients, callback)
        }
    }

    private fun validateConversationArgs(
            existingConvo: Conversation?,
            recipients: List<Contact>) {

        if (existingConvo == null && recipients.isEmpty()) {
            Exception(
                "Either Contacts is not empty or Conversation must not be null")
        }
    }

    private fun updateTitle() {
        title = buildConversationTitle(conversation)
    }

    private fun setupRecyclerView() {

        val linearLayoutManager =  LinearLayoutManager(this)
        // Together these flags put adapter position 0 (the newest message) at the bottom, so
        // scrolling up moves toward higher positions and older messages.
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true

        recycleViewMessage.layoutManager = linearLayoutManager
        recycleViewMessage.adapter = adapter


        adapter.setImageClickListener {
            bitmap, imageView ->
            ActivityImageViewer.show(WeakReference(this), bitmap, imageView)
        }


        // When scrolling settles with the final item visible, the oldest loaded message is on
        // screen and the next older page is fetched. Example: with 20 items, lastVisibleItem 19
        // gives 19 + 1 == 20 and loads more.
        recycleViewMessage.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val totalItemCount = recyclerView.layoutManager?.itemCount
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                if (!reachedEnd && !loading && totalItemCount == lastVisibleItem + 1) {
                   loadMessages()
                }
            }
        })

    }

    private fun setupListeners() {
        setupKeyboardListener()
        setupRecyclerView()

        buttonSend.setOnClickListener { onSendClicked() }
        buttonCamera.setOnClickListener { openCamera() }
        buttonGallery.setOnClickListener { openGallery() }
    }


    private fun setupKeyboardListener() {
        chatRootView.viewTreeObserver.addOnGlobalLayoutListener {

            val heightDiff = chatRootView.rootView.height - chatRootView.height

            // A height difference above 300 px is taken as the soft keyboard being open
            if (heightDiff > 300 && !isKeyboardShowing) {
                // The flag limits the jump to position 0 to the moment the keyboard opens, rather
                // than every layout pass while it stays open, so the newest message stays in view
                // above the keyboard.
                isKeyboardShowing = true
                recycleViewMessage.scrollToPosition(0)
            } else if (heightDiff <= 300) {
                isKeyboardShowing = false
            }
        }
    }

    private fun onSendClicked() {

        // Input that is only whitespace is ignored, and the trimmed text is what gets sent.
        val input = editTextInput.text.toString().trim()

        if (input.isNotEmpty()) {
            editTextInput.clearFocus()
            sendTextMessage(input)
        }
    }

    private fun openCamera() {
        // The result comes back through onActivityResult under CAMERA_RQST_CODE.
        CameraActivity.start(WeakReference(this), CAMERA_RQST_CODE)
    }

    private fun openGallery() {
        // The picked image's content Uri arrives as the data of the result intent.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, GALLERY_RQST_CODE)
    }

    private fun sendTextMessage(message: String) {
        // The field is cleared before the write starts, and sendMessage puts the text back if the
        // batch fails.
        editTextInput.setText("")
        sendMessage(message, "text")
    }


    private fun sendImageMessage(url: String) {
        sendMessage(url, "image")
    }


    /**
     * Builds a newest-first query capped at 10 that continues after lastDocument once a page has
     * loaded. Example: if the first page ends at document D, the next call returns the ten
     * messages older than D.
     */
    private fun buildMessagesQuery(id: String): Query {
        var query = FirebaseFirestore.getInstance().collection("conversations")
            .document(id)
            .collection("messages")
            .orderBy("timestamp", Query.Direction.DESCENDING)

        if (lastDocument != null) {
            query =  query.startAfter(lastDocument!!)
        }
        query = query.limit(10)
        return query
    }

    /**
     * An unnamed conversation is titled with the names of known contacts whose ids are in
     * memberIds, joined by commas; contacts named A and B give "A, B".
     */
    private fun buildConversationTitle(conversation: Conversation): String {
        var title: String
        if (conversation.name.isEmpty()) {
            val contacts = ContactStore.getAll()
            title = contacts
                .filter { contact -> conversation.memberIds.contains(contact.id) }
                .joinToString(", ") { contact -> contact.name }
        } else {
            title = conversation.name
        }

        return title
    }


    private fun buildConversationType(recipients: List<Contact>): String {
        // The count covers recipients only, without the current user: two recipients make a
        // group of three members.
        return if (recipients.size > 1) "group" else "private"
    }

    /**
     * In group conversations the welcome message's fullName lists the members' contact names. In
     * private conversations it is an empty string.
     */
    private fun buildGroupNames(members: Map<String, Boolean>, type: String): String {
        return if (type == "group") {
            val contacts = ContactStore.getAll()
            contacts
                .filter { contact -> members.containsKey(contact.id)}
                .joinToString(", ") { contact -> contact.name }
        } else {
            ""
        }
    }
    /**
     * createdAt is a server timestamp, so every client reads the same clock. createdBy is null
     * when there is no current user.
     */
    private fun buildConversationData(
        conversationId: String,
        members: Map<String, Boolean>,
        type: String,
        lastMessage: Map<String, Any?>
    ): Map<String, Any?> {

        val data = mutableMapOf<String, Any?>()

        data["createdAt"] = FieldValue.serverTimestamp()
        data["members"] = members
        data["type"] = type
        data["conversationId"] = conversationId
        data["createdBy"] = CurrentUser.get()?.id
        data["lastMessage"] = lastMessage

        return data
    }

    /**
     * The storage path groups uploads by conversation and separates them by the current time in
     * milliseconds.
     */
    private fun uploadImage(uri: Uri?) {
        val storage = FirebaseStorage.getInstance()
        val reference = storage.getReference("chat-images/${conversation.conversationId}/${Date().time}")

        // The message is posted once its image is stored.
        reference.putFile(uri!!).addOnFailureListener{ error -> error.printStackTrace() }
            .addOnSuccessListener {
                // The message stores the reference's string form rather than a download URL.
                sendImageMessage(reference.toString())
                adapter.setItems(messages)
            }
    }



    /**
     * Fetches one page and appends it after the loaded messages, since each page is older than the
     * one before. onLoaded runs on success and on failure, so the first call's follow-up always
     * happens. The very first non-empty page also scrolls to the newest message.
     */
    private fun loadMessages(onLoaded: (() -> Unit)? = null) {
        loading = true
        buildMessagesQuery(conversation.conversationId).get()
            .addOnSuccessListener {
                if (it.documents.isNotEmpty()) {
                    messages.addAll(ChatMapper.toChatMessages(it))
                    adapter.setItems(messages)
                    if (lastDocument == null) {
                        recycleViewMessage.scrollToPosition(0)
                    }
                    // The cursor moves only on a non-empty page, so startAfter always points at
                    // the oldest message loaded.
                    lastDocument = it.documents.last()
                    loading = false
                    // Example: a page of 7 documents sets reachedEnd and the scroll listener stops
                    // asking. A page of exactly 10 leaves it false, and the next request may come
                    // back empty.
                    if (it.documents.size < 10) {
                        reachedEnd = true
                    }
                } else {
                    reachedEnd = true
                }
                onLoaded?.invoke()
            }
            .addOnFailureListener { it.printStackTrace() }
            // A failed page can be asked for again, and the first one still starts the live listener.
            .addOnFailureListener {
                loading = false
                onLoaded?.invoke()
            }
    }

    /**
     * The content goes under photoUrl for images or under text for text messages. The batch writes
     * the message, the conversation's lastMessage and any private index entries together, so
     * either all of them are stored or none are.
     */
    private fun sendMessage(content: String, type: String) {
        val fullName = CurrentUser.get()?.name ?: ""
        val senderId = CurrentUser.get()?.id ?: ""
        val conversationId = conversation.conversationId
        val message = hashMapOf<String, Any>()
        message["type"] = type
        if (type == "image") {
            message["photoUrl"] = content
        } else if (type == "text"){
            message["text"] = content
        }
        message["fullName"] = fullName
        message["senderId"] = senderId
        message["timestamp"] = FieldValue.serverTimestamp()

        val batch = firestore.batch()

        val ref = firestore.collection("conversations")
            .document(conversationId)
            .collection("messages")
            .document()
        batch.set(ref, message)

        // The sender's entry is true and every other member's is false, so each reader's markSeen
        // flips only its own entry. Example: members s, a, b with sender s give {s: true, a:
        // false, b: false}.
        val seenStatus = mutableMapOf<String, Any>()
        conversation.memberIds.forEach { id ->
            seenStatus[id] = CurrentUser.get()?.id == id
        }

        // lastMessage carries this seenStatus map, which markSeen later updates through a dotted
        // field path.
        message["seenStatus"] = seenStatus

        val convoUpdate = hashMapOf<String, Any>(
            "lastMessage" to message
        )
        val convoRef = firestore.collection("conversations")
            .document(conversationId)


        batch.update(convoRef, convoUpdate)

        if (conversation.type == "private") {
            conversation.memberIds.forEach { id ->
                val userRef = firestore.collection("users")
                    .document(id)

                // The dotted key sets one entry of the privateConversationId map and leaves the
                // other entries alone. An update on a missing user document fails the whole batch.
                batch.update(userRef, mapOf(
                    "privateConversationId.$conversationId" to FieldValue.serverTimestamp()
                ))
            }
        }

        batch.commit().addOnSuccessListener {
            Log.d("ChatActivity", "message posted")
        }.addOnFailureListener {
            it.printStackTrace()
            // The unsent text goes back into the input.
            if (type == "text") editTextInput.setText(content)
        }
    }

    /**
     * Picks the welcome message type stored as the first lastMessage of a new conversation.
     */
    private fun getWelcomeType(type: String): String {
        return if (type == "group") {
            "welcomeGroup"
        } else {
            "welcome"
        }
    }

    /**
     * Builds a new conversation whose members are the current user and every recipient. The id is
     * taken from document() before writing, so the same batch can store it inside the document and
     * in the users' index keys. The callback runs only after a successful commit.
     */
    private fun createNewConversation(
        recipients: List<Contact>,
        callback: (Conversation) -> Unit

        ) {
        val members = mutableMapOf<String, Boolean>()
        recipients.forEach { contact ->
            members[contact.id] = true
        }
        // Members are map keys, so a recipient with the current user's id adds no extra member.
        members[CurrentUser.get()!!.id] = true

        val convoType = buildConversationType(recipients)

        val batch = firestore.batch()

        val ref = firestore.collection("conversations")
            .document()

        val convoId = ref.id

        // The welcome message has an empty senderId, so no member counts it as their own.
        val message = mapOf<String, Any?>(
            "fullName" to buildGroupNames(members, convoType),
            "senderId" to "",
            "timestamp" to FieldValue.serverTimestamp(),
            "type" to getWelcomeType(convoType)
        )

        val convoData = buildConversationData(
            convoId,
            members,
            convoType,
            message
        )

        batch.set(ref, convoData)


        // Only private conversations are indexed on each member's user document, which is what
        // findPrivateConversation later intersects.
        if (convoType == "private") {
            members.keys.toList().forEach { id ->
                val userRef = firestore.collection("users")
                    .document(id)

                batch.update(userRef, mapOf(
                    "privateConversationId.$convoId" to FieldValue.serverTimestamp()
                ))
            }
        }

        batch.commit()
            .addOnSuccessListener {
                // The callback gets a Conversation built here rather than one read back from
                // Firestore, so fields not set here keep the values the Conversation constructor
                // gives them.
                val conversation = Conversation()
                conversation.conversationId = convoId
                conversation.members = members
                conversation.type = convoType
                conversation.messages = recipients

                callback(conversation)
            }
    }

    /**
     * A private conversation is looked for only when there is exactly one recipient. The search
     * intersects the conversation-id keys of the current user and that contact, then fetches the
     * first shared id. Several recipients or no shared key give null, which leads to creating a
     * new conversation.
     */
    private fun findPrivateConversation(
            recipients: List<Contact>,
            callback: (Conversation?) -> Unit) {

        if (recipients.size == 1) {
            val commonConversations = CurrentUser.get()!!.conversations.keys.toList()
                .intersect(recipients[0].conversations.keys.toList())

            if (commonConversations.isNotEmpty()) {
                val commonId = commonConversations.first()
                firestore.collection("conversations")
                    .document(commonId)
                    .get()
                    .addOnSuccessListener {
                        callback(DocumentMappersKt.transformToConversation(it))
                    }
            } else {
                callback(null)
            }
        } else {
            callback(null)
        }
    }

    private fun findOrCreateConversation(recipients: List<Contact>
                                                 , callback: (Conversation) -> Unit) {
        findPrivateConversation(recipients) {
                conversation -> if (conversation != null) {
            callback(conversation)
        } else {
            createNewConversation(recipients, callback)
        }
        }
    }

    /**
     * Listens to the whole messages collection with no order or limit. Its first snapshot reports
     * every stored message as ADDED, and handleMessageChanges filters those against what paging
     * loaded. A snapshot that fails arrives as null and is ignored.
     */
    private fun listenMessages() {
        messagesListener = firestore.collection("conversations")
            .document(conversation.conversationId)
            .collection("messages")
            .addSnapshotListener { querySnapShot, _ ->
                if (querySnapShot != null) {
                   handleMessageChanges(querySnapShot)
                }
            }
    }

    private fun isOwnMessage(message: ChatMessage): Boolean {
        return message.senderId == FirebaseAuth.getInstance().currentUser!!.uid
    }

    /**
     * ADDED messages already in the list are skipped. ADDED messages at or before the oldest
     * loaded timestamp are left to paging. Newer ones, and ones whose timestamp is still null, go
     * to index 0. A new message of your own scrolls to the bottom, while other people's messages
     * trigger markSeen. The adapter is refreshed once per snapshot.
     */
    private fun handleMessageChanges(querySnapShot: QuerySnapshot) {
        var shouldUpdate = false
        var shouldScroll = false
        var shouldMarkSeen = false

        querySnapShot.documentChanges.forEach { dc ->
           val message = ChatMapper.toChatMessage(dc.document)
            when(dc.type) {
                DocumentChange.Type.ADDED -> {
                    if (messages.contains(message)) {
                        return@forEach
                    }

                    // An empty list means no page returned messages, so the first live message is
                    // simply added.
                    if (messages.isEmpty()) {
                        messages.add(message)
                        shouldMarkSeen = !isOwnMessage(message)
                    } else {
                        val oldestMessage = messages.last()
                        if (message.timestamp != null && message.timestamp!! <= oldestMessage.timestamp) {
                            return@forEach
                        }
                        // Example: if the oldest loaded message is at t=100 and an incoming one is
                        // at t=250 and not yet in the list, it becomes the newest entry at
                        // position 0.
                        messages.add(0, message)
                        shouldMarkSeen = !isOwnMessage(message)
                        shouldScroll = isOwnMessage(message)
                    }
                }
                DocumentChange.Type.MODIFIED -> {
                    // An older message that no page has loaded yet is left to paging.
                    if (!messages.contains(message)) return@forEach
                    messages[messages.indexOf(message)] = message
                }
                DocumentChange.Type.REMOVED -> {
                    // REMOVED still sets shouldUpdate, even when the message was never loaded.
                    messages.remove(message)
                }
            }
            shouldUpdate = true
        }

        if (shouldUpdate) {
            adapter.setItems(messages)
        }

        if (shouldScroll) {
            recycleViewMessage.smoothScrollToPosition(0)
        }

        if (shouldMarkSeen) {
            markSeen()
        }
    }


    /**
     * Sets only this user's entry in lastMessage.seenStatus through a dotted path, so other
     * members' entries stay as they are. Errors are only printed.
     */
    private fun markSeen() {
        val path = "lastMessage.seenStatus." + FirebaseAuth.getInstance().currentUser!!.uid
        val update = hashMapOf<String, Any>()
        update[path] = true
        firestore.collection("conversations")
            .document(conversation.conversationId)
            .update(update)
            .addOnCompleteListener {
                if (it.exception != null) {
                    it.exception?.printStackTrace()
                }
            }
    }

    /**
     * The input row first follows the cached canPost flag, then follows the user's Firestore
     * document live. A missing document hides the row.
     */
    private fun observeInputVisibility() {

        linearInputContainer.visibility = if (CurrentUser.get()!!.canPost) View.VISIBLE else View.GONE

        val uid = FirebaseAuth.getInstance().currentUser!!.uid

        userListener = firestore.collection("users").document(uid)
            .addSnapshotListener { result, _ ->
                val contact = result?.let { DocumentMappersKt.transformToContact(it) }
                linearInputContainer.visibility = if (contact?.canPost == true) View.VISIBLE else View.GONE
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

         // Both request codes share this path: any OK result whose intent has a data Uri is
         // uploaded, and cancelled results or results without data do nothing.
         if (resultCode == Activity.RESULT_OK && (requestCode == CAMERA_RQST_CODE || requestCode == GALLERY_RQST_CODE) && data != null) {
             val uri = data.data
             if (uri != null) {
                 uploadImage(uri)
             }
         }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removing both registrations stops snapshot callbacks from reaching this activity's views
        // after it is destroyed.
        userListener?.remove()

        messagesListener?.remove()
    }

    override fun onActionSelected(view: View) {

    }
}
