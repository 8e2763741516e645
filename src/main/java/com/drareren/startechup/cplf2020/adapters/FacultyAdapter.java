/*
 * Adapter for faculty rows: BaseAdapter inflates item_faculty for each row and gets a
 * FacultyViewHolder from createViewHolder.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BaseAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FacultyAdapter extends BaseAdapter<Faculty, FacultyViewHolder> {
   @NotNull
   @Override
   public FacultyViewHolder createViewHolder(@NotNull View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      // Mask 6 sets bits 2 and 4, so both the image and the name view are looked up by id in the
      // inflated row.
      return new FacultyViewHolder(view, null, null, 6, null);
   }

   @Override
   public int getLayoutId() {
      return R.layout.item_faculty;
   }
}
