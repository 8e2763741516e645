/*
 * Lists messages in item_message rows through MessageViewHolder. It replaces the default item
 * comparison with MessageDiffCallback, so rows are matched by their date.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.repository.database.entities.MessageEntity;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BaseAdapter;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BindingViewHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MessageAdapter extends BaseAdapter<MessageEntity, BindingViewHolder<MessageEntity>> {
   @NotNull
   @Override
   public BindingViewHolder<MessageEntity> createViewHolder(@NotNull View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      // Mask 6 sets both bits, so the message and date views are found by id in the row.
      return new MessageViewHolder(view, null, null, 6, null);
   }

   @Override
   public int getLayoutId() {
      return R.layout.item_message;
   }

   {
      // The instance initializer runs during construction, before any other method on this
      // adapter, so every comparison uses the message date.
      this.setItemComparator(new MessageDiffCallback());
   }
}
