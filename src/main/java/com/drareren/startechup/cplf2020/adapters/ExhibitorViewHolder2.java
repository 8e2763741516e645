/*
 * Shows one exhibitor row. The holder keeps references to the logo, firm and stand views, and bind
 * fills them from an Exhibitor after NoteStarViewHolder has bound the same item. The views come
 * either straight from the caller or, through the mask constructor, from findViewById on the row's
 * layout.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareren.startechup.cplf2020.ImageLoader;
import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.NoteStarViewHolder;
import com.drareren.startechup.cplf2020.ui.view.ViewHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ExhibitorViewHolder2 extends NoteStarViewHolder<Exhibitor> {
   private ImageView logoView;
   private TextView firmView;
   private TextView standView;

   /**
    * Each argument is checked for null through Intrinsics, which throws before any field is
    * assigned.
    */
   public ExhibitorViewHolder2(@NotNull View view, @NotNull ImageView imageViewExhibitorLogo, @NotNull TextView textViewExhibitorFirm, @NotNull TextView textViewExhibitorStand, @NotNull TextView textViewExhibitorType) {
      // The base constructor gets the row view, two nulls and the mask 6; NoteStarViewHolder
      // decides what these select.
      super(view, null, null, 6, null);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(imageViewExhibitorLogo, "imageViewExhibitorLogo");
      Intrinsics.checkParameterIsNotNull(textViewExhibitorFirm, "textViewExhibitorFirm");
      Intrinsics.checkParameterIsNotNull(textViewExhibitorStand, "textViewExhibitorStand");
      Intrinsics.checkParameterIsNotNull(textViewExhibitorType, "textViewExhibitorType");
      this.logoView = imageViewExhibitorLogo;
      this.firmView = textViewExhibitorFirm;
      this.standView = textViewExhibitorStand;
   }

   // Each view whose bit is set in mask is looked up in the item layout instead.
   public ExhibitorViewHolder2(View view, ImageView imageViewExhibitorLogo, TextView textViewExhibitorFirm, TextView textViewExhibitorStand, TextView textViewExhibitorType, int mask, DefaultConstructorMarker marker) {
      // Example: mask 30 (2 + 4 + 8 + 16) looks up all four child views by id and ignores the
      // passed ones, while mask 0 keeps every argument as given.
      this(view,
            (mask & 2) != 0 ? (ImageView)view.findViewById(R.id.imageViewExhibitorLogo) : imageViewExhibitorLogo,
            (mask & 4) != 0 ? (TextView)view.findViewById(R.id.textViewExhibitorFirm) : textViewExhibitorFirm,
            (mask & 8) != 0 ? (TextView)view.findViewById(R.id.textViewExhibitorStand) : textViewExhibitorStand,
            (mask & 16) != 0 ? (TextView)view.findViewById(R.id.textViewExhibitorType) : textViewExhibitorType);
   }

   @Override
   public void bind(@NotNull Exhibitor item) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      super.bind(item);
      View itemView = this.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
      // The logo is requested from the item's logo URL through ImageLoader with the row's context,
      // and ic_sponsor_details is shown as the placeholder until it loads.
      ImageLoader.with(itemView.getContext()).load(item.getLogoUrl()).placeholder(R.drawable.ic_sponsor_details)
              .into(logoView);
      this.standView.setText((CharSequence)item.getStandName());
      this.firmView.setText((CharSequence)item.getFirm());
      // Runs after both texts are set, so ViewHelper.hideEmptyText sees this item's values rather
      // than those left from the row's previous use.
      ViewHelper.INSTANCE.hideEmptyText(new TextView[]{this.firmView, this.standView});
   }
}
