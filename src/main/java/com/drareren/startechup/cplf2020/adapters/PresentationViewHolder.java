/*
 * Shows one presentation row: start and end times stacked on two lines, the session title, and a
 * comma-separated speaker line in which each name is a clickable SpeakerClickSpan. The two buttons
 * are exposed through getters. PresentationAdapter uses them to set visibility and click handlers
 * after bind has filled the texts. A tap on a name is handled by its span, which opens that
 * faculty.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BindingViewHolder;
import com.drareren.startechup.cplf2020.ui.view.DateUtils;
import com.drareren.startechup.cplf2020.ui.view.DateUtils.DateFormat;
import com.drareren.startechup.cplf2020.ui.view.ViewHelper;

import java.util.Arrays;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PresentationViewHolder extends BindingViewHolder<Presentation> {

   /**
    * Exposed for PresentationAdapter, which shows this button only when a presentation listener is
    * set.
    */
   @NotNull
   private final Button askQuestionButton;

   /**
    * Exposed for PresentationAdapter, which shows this button only when the repository has an
    * abstract for the session.
    */
   @NotNull
   private final Button abstractButton;
   private final TextView timeView;
   private final TextView titleView;
   private final TextView speakersView;

   /**
    * Every argument is checked for null through Intrinsics before the views are stored.
    */
   public PresentationViewHolder(View view, Button buttonAskQuestion, Button buttonAbstract, TextView textViewStartTime, TextView textViewTitle, TextView textViewFullNamePresentation) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(buttonAskQuestion, "buttonAskQuestion");
      Intrinsics.checkParameterIsNotNull(buttonAbstract, "buttonAbstract");
      Intrinsics.checkParameterIsNotNull(textViewStartTime, "textViewStartTime");
      Intrinsics.checkParameterIsNotNull(textViewTitle, "textViewTitle");
      Intrinsics.checkParameterIsNotNull(textViewFullNamePresentation, "textViewFullNamePresentation");
      this.askQuestionButton = buttonAskQuestion;
      this.abstractButton = buttonAbstract;
      this.timeView = textViewStartTime;
      this.titleView = textViewTitle;
      this.speakersView = textViewFullNamePresentation;
   }

   // Each view whose bit is set in mask is looked up in the item layout instead.
   public PresentationViewHolder(View view, Button buttonAskQuestion, Button buttonAbstract, TextView textViewStartTime, TextView textViewTitle, TextView textViewFullNamePresentation, int mask, DefaultConstructorMarker marker) {
      // PresentationAdapter passes mask 62, which sets all five bits, so every view comes from
      // findViewById on the row.
      this(view,
            (mask & 2) != 0 ? (Button)view.findViewById(R.id.buttonAskQuestion) : buttonAskQuestion,
            (mask & 4) != 0 ? (Button)view.findViewById(R.id.buttonAbstract) : buttonAbstract,
            (mask & 8) != 0 ? (TextView)view.findViewById(R.id.textViewStartTime) : textViewStartTime,
            (mask & 16) != 0 ? (TextView)view.findViewById(R.id.textViewTitle) : textViewTitle,
            (mask & 32) != 0 ? (TextView)view.findViewById(R.id.textViewFullNamePresentation) : textViewFullNamePresentation);
   }

   @NotNull
   public final Button getAbstractButton() {
      return this.abstractButton;
   }

   @NotNull
   public final Button getAskQuestionButton() {
      return this.askQuestionButton;
   }

   @Override
   public void bind(@NotNull Presentation item) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      String timeText = "";

      // Each time is read with kk_mm and rewritten with HH_mm; a null result leaves that part out.
      String firstTime = DateUtils.DateFormatter.format(item.getIntervention().getStart(), DateFormat.kk_mm, DateFormat.HH_mm);
      if (firstTime != null) {
         timeText = "" + firstTime;
      }

      // Example: formatted start A and finish B give "A\nB". With only a start the text is just A,
      // and with only a finish it begins with the newline.
      String lastTime = DateUtils.DateFormatter.format(item.getIntervention().getFinish(), DateFormat.kk_mm, DateFormat.HH_mm);
      if (lastTime != null) {
         timeText = timeText + "\n" + lastTime;
      }

      this.timeView.setText((CharSequence)timeText);
      this.titleView.setText((CharSequence)item.getIntervention().getTitle());
      // One builder collects all names so that each span can be placed by its offset in the final
      // text.
      final SpannableStringBuilder speakerBuilder = new SpannableStringBuilder();

      final Iterable<Faculty> speakers = item.getSpeakers();

      // A null speaker list leaves the builder empty, so the speaker line gets empty text.
      if (speakers != null) {
         int index = 0;

         for (Faculty speaker : speakers) {

            String speakerText = null;
            // index only becomes negative after counting past Integer.MAX_VALUE, and at that point
            // CollectionsKt.throwIndexOverflow throws.
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
            }

            // The separator is appended before every speaker but the first, ahead of the name
            // checks below.
            if (index != 0) {
               speakerBuilder.append((CharSequence)", ");
            }

            // A single name alone; both names with the affiliation when there is one
            if (!((speaker.getFirstName() == null || speaker.getFirstName().length() == 0)
                  && (speaker.getLastName() == null || speaker.getLastName().length() == 0))) {
               // Example: first "Ann", last "Doe" and city "Paris" give "Doe, Ann (Paris)", and
               // with no city they give "Doe, Ann". A speaker with only "Doe" gives just "Doe". A
               // speaker with neither name keeps speakerText null and gets no span.
               if (speaker.getFirstName() == null || speaker.getFirstName().length() == 0) {
                  speakerText = speaker.getLastName();
               } else if (speaker.getLastName() == null || speaker.getLastName().length() == 0) {
                  speakerText = speaker.getFirstName();
               } else if (!(speaker.getCity() == null || speaker.getCity().length() == 0)) {
                  Object[] args = new Object[]{speaker.getLastName(), speaker.getFirstName(), speaker.getCity()};
                  speakerText = String.format("%s, %s (%s)", Arrays.copyOf(args, args.length));
                  Intrinsics.checkExpressionValueIsNotNull(speakerText, "java.lang.String.format(this, *args)");
               } else {
                  speakerText = speaker.getLastName() + ", " + speaker.getFirstName();
               }
            }

            if (speakerText != null) {
               speakerBuilder.append((CharSequence)speakerText);
               // The span covers only the text just appended. Example: the builder holds "A, "
               // (length 3), then "B" is appended, so the span is [3, 4).
               speakerBuilder.setSpan(new SpeakerClickSpan(speaker, this, speakerBuilder), speakerBuilder.length() - speakerText.length(), speakerBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            ++index;
         }
      }
      // The fixed purple is applied to the whole speaker line, including the separators.
      this.speakersView.setTextColor(Color.parseColor("#683BA2"));

      this.speakersView.setText((CharSequence)speakerBuilder);
      // LinkMovementMethod routes taps on the text to its ClickableSpans; without it
      // SpeakerClickSpan.onClick would not be called.
      this.speakersView.setMovementMethod(LinkMovementMethod.getInstance());
      // Only the title and speaker views are passed; the time view keeps whatever text was set
      // above.
      ViewHelper.INSTANCE.hideEmptyText(new TextView[]{this.titleView, this.speakersView});
   }
}
