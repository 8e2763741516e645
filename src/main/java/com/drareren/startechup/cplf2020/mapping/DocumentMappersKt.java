package com.drareren.startechup.cplf2020.mapping;

import com.google.firebase.firestore.g_2;
import com.drareren.startechup.cplf2020.network.chat.Contact;
import com.drareren.startechup.cplf2020.network.chat.Conversation;

import e.u.d.i_2;

public final class DocumentMappersKt {

  /**
   * The result may be null, and callers must check for it.
   */
  public static final Contact transformToContact(g_2 $this$transformToContact) {
    i_2.b($this$transformToContact, "$this$transformToContact");
    Contact contact = $this$transformToContact.a(Contact.class);
    return (contact != null) ? contact : null;
  }

  /**
   * Returns the mapped Conversation as is, without any extra null handling.
   */
  public static final Conversation transformToConversation(g_2 $this$transformToConversation) {
    i_2.b($this$transformToConversation, "$this$transformToConversation");
    return $this$transformToConversation.a(Conversation.class);
  }
}
