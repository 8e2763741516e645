/*
 * Shows a searchable, pull-to-refresh list of chat conversations. onViewCreated wires search, then
 * the list and swipe refresh, then calls loadContacts, which observes contacts. Each contacts
 * update starts a fresh conversations listener. Each conversations update stores the list, hands
 * the contacts to the adapter's shared store, shows the list and stops the spinner. Search text
 * filters the stored conversations by member names, and closing search restores the stored list.
 * Both listener registrations are removed in onDestroy.
 */
package com.drareren.startechup.cplf2020.conversation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.content.ContextCompat;

import com.google.firebase.firestore.ListenerRegistration;
import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.ViewIds;
import com.drareren.startechup.cplf2020.activities.ChatActivity;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.ItemWrapper;
import com.drareren.startechup.cplf2020.network.chat.Contact;
import com.drareren.startechup.cplf2020.network.chat.Conversation;
import com.drareren.startechup.cplf2020.ui.view.OfflineStatusManager;
import com.startechup.key4eventslibs.widgets.search.SearchListener;
import com.startechup.key4eventslibs.widgets.search.SearchView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import lib.helpers.android.extensions.SearchViewExtensions;
import com.drareren.startechup.cplf2020.presentation.program.adapters.decorations.DividerDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConversationListFragment extends Fragment {
    private ConversationAdapter adapter = new ConversationAdapter();
    /**
     * Last full list from the conversations listener; search filters it and closing search shows
     * it again.
     */
    private List<Conversation> conversations = new ArrayList();
    /**
     * Replaced by each contacts update; while it is empty, filterConversations returns no matches.
     */
    private List<Contact> contacts = new ArrayList();
    /**
     * Both registrations are kept so a refresh can swap them and onDestroy can remove them.
     */
    private ListenerRegistration contactsRegistration;
    private ListenerRegistration conversationsRegistration;
    /**
     * Lazy map from view id to the View found under getView(); emptied in onDestroyView.
     */
    private HashMap viewCache;

    // Keeps the conversations that have a member whose name contains the text.
    private final List<Conversation> filterConversations(String text) {
        Iterable<Conversation> conversationItems = this.conversations;
        List<Conversation> matching = new ArrayList<>();
        Iterator<Conversation> conversationIterator = conversationItems.iterator();

        // The outer loop's body ends in a return, so it runs once; the inner loop does the work.
        while(true) {
            while(conversationIterator.hasNext()) {
                Conversation conversation = conversationIterator.next();
                int found;
                contactSearch: {
                    Iterable<Contact> contactItems = this.contacts;
                    if (contactItems instanceof Collection && ((Collection<Contact>)contactItems).isEmpty()) {
                        found = 0;
                    } else {
                        Iterator<Contact> contactIterator = contactItems.iterator();

                        while(contactIterator.hasNext()) {
                            Contact contact = contactIterator.next();
                            // The match is case-insensitive and needs the contact to belong to
                            // this conversation. Example: text "ann" hits a contact named "Joanne"
                            // whose id is in getMemberIds(). Empty text matches every conversation
                            // with at least one known contact.
                            if (StringsKt.contains(contact.getFullName(), text, true) && conversation.getMemberIds().contains(contact.getId())) {
                                found = 1;
                                // Leaves the labeled block at once, so the found = 0 below is
                                // skipped.
                                break contactSearch;
                            }
                        }

                        found = 0;
                    }
                }

                if (found != 0) {
                    matching.add(conversation);
                }
            }

            return matching;
        }
    }

    private final void setupViews(View view) {
        // The handler keeps the fragment's root view only to get a Context when a row is clicked.
        this.adapter.setOnItemClick(new ConversationListFragment.ConversationItemClickHandler(view));
        ((RecyclerView)this._$_findCachedViewById(ViewIds.listWithSearchRecyclerView)).setAdapter(this.adapter);
        ((RecyclerView)this._$_findCachedViewById(ViewIds.listWithSearchRecyclerView)).addItemDecoration(new DividerDecoration((int) this.getResources().getDimension(R.dimen.divider_size), ContextCompat.getColor(view.getContext(), R.color.divider_color)));
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout)this._$_findCachedViewById(ViewIds.listWithSearchSwipeResearch);
        // Pull-to-refresh restarts the whole chain: a new contacts listener, then a new
        // conversations listener.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                ConversationListFragment.this.loadContacts();
            }
        });
    }

    /**
     * Shows the spinner at once; it stays on until a conversations update arrives.
     */
    private final void loadContacts() {
        ((SwipeRefreshLayout)this._$_findCachedViewById(ViewIds.listWithSearchSwipeResearch)).setRefreshing(true);
        // A refresh replaces the listener of the load before.
        if (this.contactsRegistration != null) {
            this.contactsRegistration.remove();
        }
        this.contactsRegistration = OfflineStatusManager.INSTANCE.observeContacts(new ConversationListFragment.ContactsLoadCallback());
    }

    private final void setupSearch() {
        SearchView searchView = (SearchView)this._$_findCachedViewById(ViewIds.listWithSearchSearchView);
        SearchViewExtensions.setup(searchView);
        ((SearchView)this._$_findCachedViewById(ViewIds.listWithSearchSearchView)).setOnSearchListener(new SearchListener() {
            @Override
            public void onSearchOpened() {
            }

            @Override
            public void onSearchTextChanged(String text) {
                // Each text change replaces the adapter's items with a freshly filtered list,
                // built from the stored conversations rather than from what is on screen.
                adapter.setItems(filterConversations(text));
            }

            @Override
            public void onSearchClosed() {
                // Restores the latest unfiltered list.
                adapter.setItems(conversations);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Listeners are removed here rather than in onDestroyView, so they can still fire while
        // the view is gone; that is why the conversations callback null-checks the swipe layout.
        if (this.contactsRegistration != null) {
            this.contactsRegistration.remove();
        }

        if (this.conversationsRegistration != null) {
            this.conversationsRegistration.remove();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached View references belong to the destroyed layout and would be stale in the next
        // one.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_with_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the adapter and refresh listener are in place before loadContacts starts
        // listening.
        this.setupSearch();
        this.setupViews(view);
        this.loadContacts();
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A missing id is stored as null and looked up again on the next call, since null counts
        // as not cached.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // With no view yet, or none any more, this returns null without caching.
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Kotlin Function1 given to observeContacts; the Object overload only casts and forwards.
     */
    private final class ContactsLoadCallback extends Lambda implements Function1 {
        public ContactsLoadCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object contacts) {
            this.invoke((List<Contact>) contacts);
            return Unit.INSTANCE;
        }

        public void invoke(final List<Contact> contacts) {
            // Stores the new contacts for search before any conversations arrive.
            ConversationListFragment.this.contacts = contacts;
            // Each contacts update replaces the conversations listener it started before.
            if (ConversationListFragment.this.conversationsRegistration != null) {
                ConversationListFragment.this.conversationsRegistration.remove();
            }
            // The nested listener captures this update's contacts and hands them to the adapter on
            // every conversations update.
            ConversationListFragment.this.conversationsRegistration = OfflineStatusManager.INSTANCE.observeConversations(new Function1() {
                @Override
                public Object invoke(Object conversationList) {
                    List<Conversation> loadedConversations = (List<Conversation>) conversationList;
                    // Kept for search, and shown again when search closes.
                    conversations = loadedConversations;
                    adapter.updateContacts(contacts);
                    // Setting the items drops any search filter in effect.
                    adapter.setItems(loadedConversations);
                    SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout)_$_findCachedViewById(ViewIds.listWithSearchSwipeResearch);
                    if (swipeLayout != null) {
                        // Stops the spinner set by loadContacts; a later update with the spinner
                        // already off changes nothing.
                        swipeLayout.setRefreshing(false);
                    }

                    return Unit.INSTANCE;
                }
            });
        }
    }

    private static final class ConversationItemClickHandler extends Lambda implements Function1 {
        final View view;

        ConversationItemClickHandler(View view) {
            super(1);
            this.view = view;
        }

        @Override
        public Object invoke(Object item) {
            this.invoke((ItemWrapper<Conversation>) item);
            return Unit.INSTANCE;
        }

        public final void invoke(ItemWrapper<Conversation> itemClicked) {
            // Opens the chat screen for the clicked row's Conversation, unwrapped from
            // ItemWrapper.
            ChatActivity.Companion.startWithConversation(this.view.getContext(), itemClicked.getValue());
        }
    }
}
