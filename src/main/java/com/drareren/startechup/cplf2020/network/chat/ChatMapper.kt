/*
 * Converts Firestore query results into chat models: messages, contacts other than the signed-in
 * user, and conversations whose last message is not a welcome message. Message mapping adds the
 * document id and a sent flag taken from pending-write metadata. Contacts and conversations are
 * mapped through DocumentMappersKt, and documents it cannot map are dropped.
 */
package com.drareren.startechup.cplf2020.network.chat

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.drareren.startechup.cplf2020.mapping.DocumentMappersKt

object ChatMapper {

    fun toChatMessage(messageDoc: DocumentSnapshot) : ChatMessage {
        val message = messageDoc.toObject(ChatMessage::class.java)
        // The !! throws when toObject yields null, so a missing message document fails the whole
        // call.
        message!!.id = messageDoc.id
        // A message with local pending writes has not reached the server, so isSent stays false
        // until a confirmed snapshot arrives.
        message.isSent = !messageDoc.metadata.hasPendingWrites()
        return message
    }

    fun filterOtherSenders(snapshot: QuerySnapshot?): List<Contact> {
        val contacts= mutableListOf<Contact>()
        snapshot?.forEach { doc ->
            val contact = DocumentMappersKt.transformToContact(doc)
            // With nobody signed in the uid is null, so every mapped contact is kept.
            if (contact != null && contact.id != FirebaseAuth.getInstance().currentUser?.uid)
                contacts.add(contact)
        }

        return contacts
    }

    fun toChatMessages(querySnapshot: QuerySnapshot): List<ChatMessage> {
        val messages = mutableListOf<ChatMessage>()
        for (doc in querySnapshot) {
            val chatMessage = toChatMessage(doc)
            messages.add(chatMessage)
        }
        return messages
    }

    fun filterConversations(snapshot: QuerySnapshot?): List<Conversation> {
        val conversations= mutableListOf<Conversation>()
        // A null snapshot gives an empty list.
        snapshot?.forEach { doc ->
            DocumentMappersKt.transformToConversation(doc)?.let { conversation ->
                // conversations without a last message are skipped too
                if (conversation.lastMessage?.type?.contentEquals("welcome") == false)
                    conversations.add(conversation)
            }
        }

        return conversations
    }

}
