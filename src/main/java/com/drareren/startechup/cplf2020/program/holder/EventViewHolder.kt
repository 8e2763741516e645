/*
 * Binds each Contact into a recycled row by writing its name into the row's textViewFName text
 * view.
 */
package com.drareren.startechup.cplf2020.program.holder

import android.view.View
import android.widget.TextView
import com.drareren.startechup.cplf2020.ViewIds
import com.drareren.startechup.cplf2020.network.chat.Contact
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BindingViewHolder

/**
 * A contact row: the contact's name.
 */
class EventViewHolder(itemView: View) : BindingViewHolder<Contact>(itemView) {
    override fun bind(item: Contact) {
        // The text view is looked up again on every bind rather than kept, so each bind reads the
        // row it is given.
        itemView.findViewById<TextView>(ViewIds.textViewFName).text = item.name
    }
}
