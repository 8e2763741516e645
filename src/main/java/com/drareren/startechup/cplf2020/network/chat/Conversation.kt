package com.drareren.startechup.cplf2020.network.chat

import c.e.e.x.c_2
import com.google.firebase.Timestamp
import com.google.firebase.firestore.u
import java.io.Serializable

@u
data class Conversation(
    @field:c_2("conversationId")
    var conversationId: String = "",
    @field:c_2("createAt")
    val createAt: Timestamp? = null,
    @field:c_2("lastMessage")
    var lastMessage: ChatMessage? = null,
    @field:c_2("createdBy")
    var createdBy: String = "",
    @field:c_2("type")
    var type: String = "",
    @field:c_2("name")
    var name: String = "",
    @field:c_2("members")
    var members: MutableMap<String, Boolean> = mutableMapOf()
) : Serializable {

    private val conversationMessages = mutableListOf<ChatMessage>()

    var messages: List<Contact> = mutableListOf()

    /**
     * Builds a new list of every member key on each read, whatever its Boolean flag.
     */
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
        if (javaClass != other?.javaClass) return false
        return conversationId == (other as Conversation).conversationId
    }

    /**
     * conversationId is mutable, so changing it while used as a hash key makes the entry
     * unfindable.
     */
    override fun hashCode(): Int {
        return conversationId.hashCode()
    }
}
