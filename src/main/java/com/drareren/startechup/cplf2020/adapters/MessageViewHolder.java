/*
 * Shows one message row with its text and its date reformatted for display. It extends
 * BindingViewHolder directly, and bind does not call a base bind before setting the texts.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.view.View;
import android.widget.TextView;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.repository.database.entities.MessageEntity;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BindingViewHolder;
import com.drareren.startechup.cplf2020.ui.view.DateUtils;
import com.drareren.startechup.cplf2020.ui.view.DateUtils.DateFormat;
import com.drareren.startechup.cplf2020.ui.view.ViewHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MessageViewHolder extends BindingViewHolder<MessageEntity> {
   private TextView messageView;
   private TextView dateView;

   /**
    * Both text views are checked for null through Intrinsics and kept for bind.
    */
   public MessageViewHolder(@NotNull View view, @NotNull TextView textViewMessage, @NotNull TextView textViewDate) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(textViewMessage, "textViewMessage");
      Intrinsics.checkParameterIsNotNull(textViewDate, "textViewDate");
      this.messageView = textViewMessage;
      this.dateView = textViewDate;
   }

   // Each view whose bit is set in mask is looked up in the item layout instead.
   public MessageViewHolder(View view, TextView textViewMessage, TextView textViewDate, int mask, DefaultConstructorMarker marker) {
      // MessageAdapter passes mask 6, which sets bits 2 and 4, so both views come from
      // findViewById.
      this(view,
            (mask & 2) != 0 ? (TextView)view.findViewById(R.id.textViewMessage) : textViewMessage,
            (mask & 4) != 0 ? (TextView)view.findViewById(R.id.textViewDate) : textViewDate);
   }

   @Override
   public void bind(@NotNull MessageEntity item) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      this.messageView.setText((CharSequence)item.getMessage());
      // The stored date is read with the YYYY_MM_DD_kk_mm pattern and rewritten with
      // dd_MMMM_YYYY_hh_mm_aa through DateUtils.DateFormatter.format.
      this.dateView.setText((CharSequence)DateUtils.DateFormatter.format(item.getDate(), DateFormat.YYYY_MM_DD_kk_mm, DateFormat.dd_MMMM_YYYY_hh_mm_aa));
      // Called after both texts are set, so the check sees this message's values.
      ViewHelper.INSTANCE.hideEmptyText(new TextView[]{this.messageView, this.dateView});
   }
}
