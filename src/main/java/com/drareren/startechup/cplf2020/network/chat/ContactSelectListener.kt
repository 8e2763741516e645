package com.drareren.startechup.cplf2020.network.chat

/**
 * Told when a contact is picked or unpicked as a recipient.
 */
interface ContactSelectListener {
    fun onContactSelected(contact: Contact)

    fun onContactDeselected(contact: Contact)
}
