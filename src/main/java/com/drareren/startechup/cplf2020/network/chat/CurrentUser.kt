package com.drareren.startechup.cplf2020.network.chat

/**
 * The signed-in user's contact, as last read from the `users` collection.
 */
object CurrentUser {
    var current: Contact? = null

    fun get(): Contact? = current
}
