/*
 * Makes a speaker name in a presentation row tappable. A tap opens that faculty through
 * CalendarHelper with the row's context, and drawing keeps ClickableSpan's link styling but drops
 * the underline.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.drareren.startechup.cplf2020.repository.database.entities.Faculty;
import com.drareren.startechup.cplf2020.ui.view.CalendarHelper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Clickable speaker name. A tap passes this faculty to CalendarHelper.openFaculty using the
 * row's context.
 */
public final class SpeakerClickSpan extends ClickableSpan {
   /**
    * The faculty that a tap on this span's text range opens.
    */
   final Faculty faculty;
   /**
    * Supplies the context at tap time through its itemView, so the span keeps no context of its
    * own.
    */
   final PresentationViewHolder holder;

   @Override
   public void onClick(View view) {
      CalendarHelper calendarHelper = CalendarHelper.INSTANCE;
      View itemView = this.holder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
      Context context = itemView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
      calendarHelper.openFaculty(context, this.faculty);
   }

   /**
    * ClickableSpan's default draw state colours the text as a link and underlines it; here only
    * the underline is turned off. paint is marked nullable, so it is checked first.
    */
   @Override
   public void updateDrawState(@Nullable TextPaint paint) {
      super.updateDrawState(paint);
      if (paint != null) {
         paint.setUnderlineText(false);
      }

   }

   /**
    * Created once for each named speaker in PresentationViewHolder.bind, which then sets the span
    * over that speaker's text.
    */
   SpeakerClickSpan(Faculty faculty, PresentationViewHolder holder, SpannableStringBuilder builder) {
      this.faculty = faculty;
      this.holder = holder;

   }

}
