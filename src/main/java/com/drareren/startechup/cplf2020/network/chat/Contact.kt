package com.drareren.startechup.cplf2020.network.chat

import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * A chat user, mapped from a document of the Firestore `users` collection (and carried between screens as
 * Gson JSON). [conversations] is the user's `privateConversationId` map: conversation id to the time of
 * its last message.
 */
@IgnoreExtraProperties
data class Contact(
    var id: String = "",
    var fullName: String = "",
    var canPost: Boolean = false,
    var privateConversationId: Map<String, Any?> = mapOf()
) {
    val name: String
        get() = fullName

    val conversations: Map<String, Any?>
        get() = privateConversationId

    fun displayName(): String = fullName
}
