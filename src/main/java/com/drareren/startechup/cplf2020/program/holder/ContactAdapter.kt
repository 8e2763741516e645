/*
 * Shows Contact rows from the item_contact layout, each held by an EventViewHolder, and installs
 * ContactDiffCallback as its item comparator when the adapter is constructed.
 */
package com.drareren.startechup.cplf2020.program.holder

import android.view.View
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BaseAdapter
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.SimpleItemComparator
import com.drareren.startechup.cplf2020.network.chat.Contact

class ContactAdapter : BaseAdapter<Contact, EventViewHolder>() {

    init {
        setItemComparator(ContactDiffCallback())
    }

    override fun getLayoutId(): Int {
        return R.layout.item_contact
    }

    override fun createViewHolder(view: View): EventViewHolder {
        return EventViewHolder(view)
    }

    class ContactDiffCallback : SimpleItemComparator<Contact>() {
        /**
         * Two contacts are treated as the same row when their names match. The id comparison below
         * then decides whether that row's contents changed.
         */
        override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean {
            return oldItem.name.contentEquals(newItem.name)
        }

        override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean {
            return oldItem.id.contentEquals(newItem.id)
        }
    }
}
