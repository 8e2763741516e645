package com.drareren.startechup.cplf2020.mapping;

import com.google.firebase.firestore.DocumentSnapshot;
import com.drareren.startechup.cplf2020.network.chat.Contact;
import com.drareren.startechup.cplf2020.network.chat.Conversation;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentMappersKt {

  /**
   * The result may be null, and callers must check for it.
   */
  public static final Contact transformToContact(DocumentSnapshot $this$transformToContact) {
    Intrinsics.checkNotNullParameter($this$transformToContact, "$this$transformToContact");
    Contact contact = $this$transformToContact.toObject(Contact.class);
    return (contact != null) ? contact : null;
  }

  /**
   * Returns the mapped Conversation as is, without any extra null handling.
   */
  public static final Conversation transformToConversation(DocumentSnapshot $this$transformToConversation) {
    Intrinsics.checkNotNullParameter($this$transformToConversation, "$this$transformToConversation");
    return $this$transformToConversation.toObject(Conversation.class);
  }
}
