/*
 * Lists a session's presentations in item_presentation rows and wires each row's two buttons. bind
 * lets BaseAdapter fill the row, then shows the ask-question button only if a presentation
 * listener is set. It attaches click handlers that look the item up by position, and shows the
 * abstract button only when the repository reports an abstract for the session's abstract text
 * read as a number. Visibility is decided at bind time, so a listener set later affects only rows
 * bound after it.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.network.ContentRepository;
import com.drareren.startechup.cplf2020.repository.database.entities.SessionEntity;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BaseAdapter;
import com.drareren.startechup.cplf2020.ui.view.ViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class PresentationAdapter extends BaseAdapter<Presentation, PresentationViewHolder> {
   /**
    * Null until setPresentationListener is called; it receives the whole Presentation of the
    * tapped row.
    */
   private Function1<? super Presentation, Unit> presentationListener;
   /**
    * Null until setInterventionListener is called; it receives only the row's SessionEntity.
    */
   private Function1<? super SessionEntity, Unit> interventionListener;
   private final ContentRepository repo;

   @Override
   public void bind(@NotNull PresentationViewHolder holder, final int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      super.bind(holder, position);
      ViewHelper.INSTANCE.setVisible((View)holder.getAskQuestionButton(), presentationListener != null);
      holder.getAskQuestionButton().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The field is read at tap time, so a listener set after binding is still called when
            // the button is visible.
            Function1 listener = PresentationAdapter.this.presentationListener;
            if (listener != null) {
               // Uses the position captured when the row was bound to fetch the item from
               // getItems.
               listener.invoke(PresentationAdapter.this.getItems().get(position));
            }
         }
      });
      holder.getAbstractButton().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Function1 listener = PresentationAdapter.this.interventionListener;
            if (listener != null) {
               listener.invoke(((Presentation)PresentationAdapter.this.getItems().get(position)).getIntervention());
            }
         }
      });
      String str = ((Presentation)this.getItems().get(position)).getIntervention().getAbstractText();

      // Example: abstract text "42" gives 42, while non-numeric text or null gives null, which is
      // passed to hasAbstract as is.
      Integer abstractId = str != null ? StringsKt.toIntOrNull(str) : null;
      boolean hasAbstract = repo.hasAbstract(abstractId);
      ViewHelper.INSTANCE.setVisible((View)holder.getAbstractButton(), hasAbstract);
   }

   public final void setInterventionListener(@NotNull Function1<? super SessionEntity, Unit> listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      this.interventionListener = listener;
   }

   public final void setPresentationListener(@NotNull Function1<? super Presentation, Unit> listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      this.presentationListener = listener;
   }

   @Override
   public int getLayoutId() {
      return R.layout.item_presentation;
   }

   @NotNull
   @Override
   public PresentationViewHolder createViewHolder(@NotNull View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      // Mask 62 is 2 + 4 + 8 + 16 + 32, so all five child views are found by id in the row.
      return new PresentationViewHolder(view, null, null, null, null, null, 62, null);
   }

   public PresentationAdapter(@NotNull ContentRepository repo) {
      super();
      Intrinsics.checkParameterIsNotNull(repo, "repo");
      this.repo = repo;
   }
}
