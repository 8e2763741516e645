package com.drareren.startechup.cplf2020.network.chat

import java.util.Date

/**
 * Every parameter has a default so toObject can build an instance without arguments.
 */
class ChatMessage(
    var id: String = "",
    val fullName: String = "",
    val text: String = "",
    val photoUrl: String = "",
    val timestamp: Date? = null,
    val senderId: String = "",
    var isSent: Boolean = false,
    var type: String = "",
    var seenStatus: Map<String, Boolean> = mutableMapOf()
) {
    /**
     * Return true if a chat Contact with the id [id] has seen the current message
     */
    fun isSeenBy(id: String): Boolean {
        // A missing entry and a null value both count as not seen.
        return seenStatus.containsKey(id) && seenStatus[id] ?: false
    }

    // a message is defined by its ID only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclass instances never compare equal, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false
        return id == (other as ChatMessage).id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "ChatMessage(id=$id, fullName=$fullName, text=$text, photoUrl=$photoUrl, timestamp=$timestamp, senderId=$senderId, isSent=$isSent, type=$type, seenStatus=$seenStatus)"
    }


}
