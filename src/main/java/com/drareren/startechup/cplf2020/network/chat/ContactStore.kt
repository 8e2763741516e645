package com.drareren.startechup.cplf2020.network.chat

/**
 * The contacts last loaded, read to turn a conversation's member ids into names.
 */
object ContactStore {
    var contacts: List<Contact> = listOf()

    fun getAll(): List<Contact> = contacts
}
