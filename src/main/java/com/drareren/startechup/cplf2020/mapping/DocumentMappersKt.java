/*
 * Converts Firestore document snapshots into chat Contact and Conversation objects using the
 * snapshot's own reflective object mapping.
 */
package com.drareren.startechup.cplf2020.mapping;

import com.google.firebase.firestore.DocumentSnapshot;
import com.drareren.startechup.cplf2020.network.chat.Contact;
import com.drareren.startechup.cplf2020.network.chat.Conversation;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentMappersKt {

  /**
   * Throws if the snapshot is null. Firestore's toObject returns null when the document does not
   * exist, so callers must handle a null Contact; transformToConversation behaves the same way.
   */
  public static final Contact transformToContact(DocumentSnapshot snapshot) {
    Intrinsics.checkNotNullParameter(snapshot, "snapshot");
    return snapshot.toObject(Contact.class);
  }

  public static final Conversation transformToConversation(DocumentSnapshot snapshot) {
    Intrinsics.checkNotNullParameter(snapshot, "snapshot");
    return snapshot.toObject(Conversation.class);
  }
}
