/*
 * Binds Conversation items to item_conversation rows through ConversationViewHolder, and uses a
 * nested comparator to decide when an old and a new conversation count as the same item.
 * updateContacts does not touch the adapter's items; it only writes the list into the shared
 * ContactStore singleton.
 */
package com.drareren.startechup.cplf2020.conversation;

import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BaseAdapter;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.SimpleItemComparator;
import com.drareren.startechup.cplf2020.network.chat.ChatMessage;
import com.drareren.startechup.cplf2020.network.chat.Contact;
import com.drareren.startechup.cplf2020.network.chat.ContactStore;
import com.drareren.startechup.cplf2020.network.chat.Conversation;

import java.util.Date;
import java.util.List;

public final class ConversationAdapter extends BaseAdapter<Conversation, ConversationViewHolder> {

    public ConversationAdapter() {
            // Installed at construction, before any items can be set.
            setItemComparator(new ConversationDiffCallback());
    }

    @Override
    public ConversationViewHolder createViewHolder(View view) {
            return new ConversationViewHolder(view);
    }

    public final void updateContacts(List<Contact> newContacts) {
            // Writes to the process-wide ContactStore, so every reader of that store sees the new
            // list; this adapter's items are left as they are.
            ContactStore.INSTANCE.setContacts(newContacts);
    }

    @Override
    public int getLayoutId() {
            return R.layout.item_conversation;
    }

    private static final class ConversationDiffCallback extends SimpleItemComparator<Conversation> {
            ConversationDiffCallback() {
            }

            // Two conversations match when their last messages carry the same date.
            @Override
            public boolean areItemsTheSame(Conversation old, Conversation item) {
                    ChatMessage oldMessage;
                    Date oldTimestamp;
                    // Both sides need a last message with a timestamp. If old lacks either, the
                    // result is false even when item lacks them too; if only item lacks them,
                    // equals(null) gives false. Example: two conversations whose last messages
                    // share one Date match even if their other fields differ.
                    return (oldMessage = old.getLastMessage()) != null && (oldTimestamp = oldMessage.getTimestamp()) != null && oldTimestamp.equals(item.getLastMessage() != null ? item.getLastMessage().getTimestamp() : null);
            }
    }
}
