/*
 * Models a chat conversation that both Firestore and Gson can map, ignoring unknown Firestore
 * fields and supporting Java serialization. Equality and hashing use only conversationId, so two
 * instances with different members or last messages still compare equal. memberIds lists every key
 * of the members map, whatever its Boolean value.
 */
package com.drareren.startechup.cplf2020.network.chat

import com.google.gson.annotations.SerializedName
import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties
import java.io.Serializable

@IgnoreExtraProperties
data class Conversation(
    @field:SerializedName("conversationId")
    var conversationId: String = "",
    @field:SerializedName("createdAt")
    val createdAt: Timestamp? = null,
    @field:SerializedName("lastMessage")
    var lastMessage: ChatMessage? = null,
    @field:SerializedName("createdBy")
    var createdBy: String = "",
    @field:SerializedName("type")
    var type: String = "",
    @field:SerializedName("name")
    var name: String = "",
    @field:SerializedName("members")
    var members: MutableMap<String, Boolean> = mutableMapOf()
) : Serializable {

    private val conversationMessages = mutableListOf<ChatMessage>()

    var messages: List<Contact> = mutableListOf()

    val memberIds:  List<String>
        get() {
            val ids= mutableListOf<String>()
            members.forEach {
                ids.add(it.key)
            }

            return ids
        }

    // a conversation is defined by its ID only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime classes must match, so a subclass instance never equals a
        // Conversation.
        if (javaClass != other?.javaClass) return false
        return conversationId == (other as Conversation).conversationId
    }

    override fun hashCode(): Int {
        return conversationId.hashCode()
    }
}
