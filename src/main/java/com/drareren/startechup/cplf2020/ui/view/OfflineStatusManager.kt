package com.drareren.startechup.cplf2020.ui.view

import com.drareren.startechup.cplf2020.mapping.DocumentMappersKt
import com.drareren.startechup.cplf2020.network.chat.ChatMapper
import com.drareren.startechup.cplf2020.network.chat.Contact
import com.drareren.startechup.cplf2020.network.chat.Conversation
import com.drareren.startechup.cplf2020.network.chat.CurrentUser
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query

/**
 * The signed-in user's online status, and the chat data the conversation list observes: the users (the
 * others as contacts, the signed-in one as [CurrentUser]) and the user's conversations, newest first.
 */
object OfflineStatusManager {

    private val uid: String?
        get() = FirebaseAuth.getInstance().currentUser?.uid

    /** Writes the user's `isOnline` flag, then calls [callback]; at once when nobody is signed in. */
    fun setOnlineStatus(online: Boolean, callback: () -> Unit) {
        val id = uid ?: return callback()
        FirebaseFirestore.getInstance().collection("users").document(id)
            .update(mapOf("isOnline" to online))
            .addOnCompleteListener { callback() }
    }

    fun observeContacts(callback: (List<Contact>) -> Unit): ListenerRegistration {
        return FirebaseFirestore.getInstance().collection("users")
            .addSnapshotListener { snapshot, _ ->
                CurrentUser.current = snapshot?.documents?.firstOrNull { it.id == uid }
                    ?.let { DocumentMappersKt.transformToContact(it) }
                callback(ChatMapper.filterOtherSenders(snapshot))
            }
    }

    fun observeConversations(callback: (List<Conversation>) -> Unit): ListenerRegistration {
        return FirebaseFirestore.getInstance().collection("conversations")
            .whereEqualTo("members.$uid", true)
            .orderBy("lastMessage.timestamp", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, _ -> callback(ChatMapper.filterConversations(snapshot)) }
    }
}
