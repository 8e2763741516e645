/*
 * Shows one faculty member as a photo loaded from the logo URL and a name line built from the
 * first and last names. bind first lets NoteStarViewHolder bind the item, then loads the image and
 * picks the name format. On every path it ends by passing the name view to
 * ViewHelper.hideEmptyText.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.view.View;
import android.widget.TextView;

import com.drareren.startechup.cplf2020.ImageLoader;
import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.NoteStarViewHolder;
import com.drareren.startechup.cplf2020.ui.view.ViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FacultyViewHolder extends NoteStarViewHolder<Faculty> {
   private CircleImageView imageView;
   private TextView nameView;

   /**
    * Null arguments are rejected through Intrinsics, and the two views are kept for bind.
    */
   public FacultyViewHolder(@NotNull View view, @NotNull CircleImageView imageViewFacultyImage, @NotNull TextView textViewFacultyFullName) {
      super(view, null, null, 6, null);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(imageViewFacultyImage, "imageViewFacultyImage");
      Intrinsics.checkParameterIsNotNull(textViewFacultyFullName, "textViewFacultyFullName");
      this.imageView = imageViewFacultyImage;
      this.nameView = textViewFacultyFullName;
   }

   // Each view whose bit is set in mask is looked up in the item layout instead.
   public FacultyViewHolder(View view, CircleImageView imageViewFacultyImage, TextView textViewFacultyFullName, int mask, DefaultConstructorMarker marker) {
      // FacultyAdapter passes mask 6, which sets both bits, so the image comes from
      // R.id.imageViewFacultyImage and the name from R.id.textViewFacultyFullName.
      this(view,
            (mask & 2) != 0 ? (CircleImageView)view.findViewById(R.id.imageViewFacultyImage) : imageViewFacultyImage,
            (mask & 4) != 0 ? (TextView)view.findViewById(R.id.textViewFacultyFullName) : textViewFacultyFullName);
   }

   @Override
   public void bind(@NotNull Faculty item) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      super.bind(item);
      View itemView = this.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
      // ic_faculty_details is shown until the image from getLogoUrl loads into the circular view.
      ImageLoader.with(itemView.getContext()).load(item.getLogoUrl()).placeholder(R.drawable.ic_faculty_details)
              .into(imageView);
      TextView nameView = this.nameView;
      // Both names as "last, first"; otherwise whichever name is present
      if (!(item.getFirstName() == null || item.getFirstName().length() == 0)
            && !(item.getLastName() == null || item.getLastName().length() == 0)) {
         // Example: last name "Doe" and first name "Ann" give "Doe, Ann". The early return below
         // skips the single-name branch.
         String fullName = String.format("%s, %s", Arrays.copyOf(new Object[]{item.getLastName(), item.getFirstName()}, 2));
         Intrinsics.checkExpressionValueIsNotNull(fullName, "java.lang.String.format(this, *args)");
         nameView.setText((CharSequence)fullName);
         ViewHelper.INSTANCE.hideEmptyText(new TextView[]{this.nameView});
         return;
      }
      // Reached when at least one name is null or empty. Example: first "Ann" with last "" gives
      // "Ann", and first null with last "Doe" gives "Doe". When both are empty the result is null,
      // so the view's text is cleared.
      String name;
      if (!(item.getFirstName() == null || item.getFirstName().length() == 0)) {
         name = item.getFirstName();
      } else if (!(item.getLastName() == null || item.getLastName().length() == 0)) {
         name = item.getLastName();
      } else {
         name = null;
      }
      nameView.setText((CharSequence)name);
      ViewHelper.INSTANCE.hideEmptyText(new TextView[]{this.nameView});
   }
}
