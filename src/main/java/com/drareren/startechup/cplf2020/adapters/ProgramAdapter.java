/*
 * Lists program sessions in item_program rows, each bound by a SessionViewHolder2 that
 * createViewHolder builds for BaseAdapter.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BaseAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ProgramAdapter extends BaseAdapter<Session, SessionViewHolder2> {
   @NotNull
   @Override
   public SessionViewHolder2 createViewHolder(@NotNull View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      // Five null views and mask 62 (2 + 4 + 8 + 16 + 32) are passed, the same call pattern
      // PresentationAdapter uses for its holder.
      return new SessionViewHolder2(view, null, null, null, null, null, 62, null);
   }

   @Override
   public int getLayoutId() {
      return R.layout.item_program;
   }
}
