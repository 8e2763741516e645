/*
 * Shows a searchable, pull-to-refresh list of users read live from the Firestore users collection,
 * and opens a chat with a tapped contact. loadUsers registers a snapshot listener whose results
 * pass through applyUsers. applyUsers keeps the full list in contacts, publishes it to the shared
 * ContactStore and hands it to the adapter. Search filters that kept list locally without a new
 * query and restores it on close. The listener stays registered until onDestroy, so it can fire
 * while no view exists.
 */
package com.drareren.startechup.cplf2020.program.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.activities.ChatActivity
import com.drareren.startechup.cplf2020.activities.NetworkingActivity
import com.drareren.startechup.cplf2020.network.chat.ChatMapper
import com.drareren.startechup.cplf2020.network.chat.Contact
import com.drareren.startechup.cplf2020.network.chat.ContactStore
import com.drareren.startechup.cplf2020.ui.view.StringUtils
import com.startechup.key4eventslibs.widgets.search.SearchListener
import com.drareren.startechup.cplf2020.presentation.program.adapters.decorations.DividerDecoration
import kotlinx.android.synthetic.main.fragment_list_with_search.*

class ContactListFragment : Fragment() {


    private var usersListener: ListenerRegistration? = null
    private var adapter = ContactAdapter()
    // Holds the last full list from the query; search results are derived from it and never
    // written back.
    private var contacts: List<Contact> = ArrayList()

    private fun applyUsers(querySnapshot: QuerySnapshot?) {
        // ContactStore is replaced here as well, so every snapshot also changes the names that
        // conversation rows resolve from it.
        contacts = ChatMapper.filterOtherSenders(querySnapshot).toMutableList()
        ContactStore.contacts = contacts
        adapter.setItems(ContactStore.contacts)
    }

    private fun filterContacts(query: String): List<Contact> {
        return contacts.filter {
            // Both sides are normalized and compared case-insensitively, so an empty query matches
            // every contact.
            StringUtils.normalize(it.name)
                .contains(StringUtils.normalize(query), ignoreCase = true)
        }
    }

    private fun setupList(view: View) {
        adapter.setOnItemClick {
            // Each tap starts a chat with just that one contact.
            ChatActivity.startWithContacts(view.context, listOf(it.value))
        }
        listWithSearchRecyclerView.adapter = adapter
        listWithSearchRecyclerView.addItemDecoration(
            DividerDecoration(
                resources.getDimension(R.dimen.divider_size).toInt(),
                ContextCompat.getColor(view.context, R.color.divider_color)
            )
        )
        listWithSearchSwipeResearch.setOnRefreshListener {
            loadUsers()
        }
    }

    private fun loadUsers() {
        listWithSearchSwipeResearch.isRefreshing = true
        // Live listener that only returns network-enabled users sorted by fullName. It fires again
        // on every change until removed in onDestroy.
        // A refresh replaces the listener of the load before.
        usersListener?.remove()
        usersListener = FirebaseFirestore.getInstance()
            .collection("users")
            .whereEqualTo("isNetworkEnable", true)
            .orderBy("fullName")
            .addSnapshotListener { snapshot, exception ->
                // A failed query keeps the contacts already shown.
                if (snapshot == null) {
                    // Safe calls are used because the callback can run after onDestroyView, when
                    // the synthetic view lookup returns null.
                    listWithSearchSwipeResearch?.isRefreshing = false
                    return@addSnapshotListener
                }
                applyUsers(snapshot)

                listWithSearchSwipeResearch?.isRefreshing = false
            }

    }

    private fun setupSearch() {
        listWithSearchSearchView.setOnSearchListener(object : SearchListener {
            override fun onSearchOpened() {
            }

            override fun onSearchTextChanged(text: String) {
                adapter.setItems(filterContacts(text))
            }

            override fun onSearchClosed() {
                adapter.setItems(contacts)
            }
        })
    }

    override fun onDestroy() {
        // The listener is removed here rather than in onDestroyView, so snapshot updates keep
        // arriving while the fragment's view is torn down and rebuilt.
        usersListener?.remove()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list_with_search, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NetworkingActivity).settingsRepository().getSettings { eventSettings ->
            eventSettings.topBackgroundColor?.let {
                // Color.parseColor throws IllegalArgumentException for an unrecognized color
                // string. A null setting leaves the default background.
                val colorInt = Color.parseColor(it)
                val colorDrawable = ColorDrawable(colorInt)
                listWithSearchSearchView.background = colorDrawable
            }
        }
        // Search and the list are set up before loadUsers, so the adapter is attached and the
        // refresh widget exists when the first snapshot arrives.
        setupSearch()
        setupList(view)
        loadUsers()

    }

}
