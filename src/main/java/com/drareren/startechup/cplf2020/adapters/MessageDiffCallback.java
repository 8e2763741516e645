/*
 * Decides whether two message entries are the same item by comparing their date strings; other
 * comparisons are inherited from SimpleItemComparator.
 */
package com.drareren.startechup.cplf2020.adapters;

import com.drareren.startechup.cplf2020.repository.database.entities.MessageEntity;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.SimpleItemComparator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MessageDiffCallback extends SimpleItemComparator<MessageEntity> {
   /**
    * The constructor is package-private, so instances are created from this package, as
    * MessageAdapter does.
    */
   MessageDiffCallback() {
   }

   @Override
   public boolean areItemsTheSame(@NotNull MessageEntity oldItem, @NotNull MessageEntity newItem) {
      Intrinsics.checkParameterIsNotNull(oldItem, "old");
      Intrinsics.checkParameterIsNotNull(newItem, "new");
      // A null old date never matches, even when the new date is also null. Example: "a" against
      // "a" matches, while null against null does not.
      String date = oldItem.getDate();
      if (date != null) {
         return date.equals(newItem.getDate());
      } else {
         return false;
      }
   }
}
