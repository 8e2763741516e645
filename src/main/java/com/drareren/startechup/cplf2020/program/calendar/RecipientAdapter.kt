/*
 * Backs a selectable list of contacts in which each row shows a contact's display name and a
 * checkbox marking whether the contact is in the adapter's selection. The adapter itself handles
 * row clicks. A click toggles the contact in the selection, reports the new count and the change
 * to the listeners, then redraws every row.
 */
package com.drareren.startechup.cplf2020.program.calendar

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.ViewIds
import com.drareren.startechup.cplf2020.network.chat.Contact
import com.drareren.startechup.cplf2020.network.chat.ContactSelectListener

class RecipientAdapter(private val mContactList: List<Contact>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {

    class RecipientViewHolder(view: View, itemView: View) : RecyclerView.ViewHolder(itemView)

    var selectionListener: ContactSelectListener? = null

    /**
     * Called after every toggle with the new selection size.
     */
    private var countListener: ((Int) -> Unit)? = null
    fun setCountListener(listener: ((Int) -> Unit)) {
        countListener = listener
    }

    override fun getItemCount() = mContactList.size

    /**
     * The selection is owned by the adapter. Membership is tested with contains, so it follows
     * Contact equality.
     */
    private val selectedContacts = mutableListOf<Contact>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.row_recipient_select, parent, false)

        return RecipientViewHolder(view, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contact = mContactList[position]
        // The row's position is stored as its tag so that onClick can find the contact without a
        // holder reference.
        holder.itemView.setTag(position)
        holder.itemView.setOnClickListener(this)
        holder.itemView.findViewById<TextView>(ViewIds.textViewFName).text = contact.displayName()
        val selected = selectedContacts.contains(contact)
        holder.itemView.findViewById<CheckBox>(ViewIds.checkboxSelect)
            .isChecked = selected
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it also change which
     * rows show as checked.
     */
    fun getSelectedContacts() = selectedContacts

    override fun onClick(view: View) {
        // Views without a tag are ignored. The count listener fires before the selection listener,
        // and both see the list already updated. notifyDataSetChanged then rebinds all rows so
        // each checkbox matches the selection.
        if (view.getTag() != null) {
            val position = view.getTag() as Int
            val contact = mContactList[position]
            val selected = selectedContacts.contains(contact)
            if (selected) {
                selectedContacts.remove(contact)
            } else {
                selectedContacts.add(contact)
            }
            countListener?.invoke(selectedContacts.size)
            selectionListener?.let {
                if (selected) {
                    it.onContactDeselected(contact)
                } else {
                    it.onContactSelected(contact)
                }
            }
            notifyDataSetChanged()
        }
    }
}
