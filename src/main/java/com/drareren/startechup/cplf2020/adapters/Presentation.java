/*
 * A value that pairs one session with the faculty who present it and serves as the item type of
 * PresentationAdapter. equals, hashCode and toString cover both fields, so two instances with
 * equal lists and equal sessions compare equal.
 */
package com.drareren.startechup.cplf2020.adapters;

import com.drareren.startechup.cplf2020.repository.database.entities.Faculty;
import com.drareren.startechup.cplf2020.repository.database.entities.SessionEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Presentation {
   /**
    * May be null; hashCode counts a null list as 0.
    */
   @Nullable
   private final List<Faculty> speakers;
   @NotNull
   private final SessionEntity intervention;

   @Nullable
   public final List<Faculty> getSpeakers() {
      return this.speakers;
   }

   @SuppressWarnings("unchecked")
   public Presentation(@Nullable List<? extends Faculty> speakers, @NotNull SessionEntity intervention) {
      super();
      Intrinsics.checkParameterIsNotNull(intervention, "intervention");
      // The caller's list is stored as given; the cast only adjusts the element type to fit the
      // field.
      this.speakers = (List<Faculty>)speakers;
      this.intervention = intervention;
   }

   @NotNull
   public final SessionEntity getIntervention() {
      return this.intervention;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof Presentation) {
            Presentation presentation = (Presentation)other;
            // Intrinsics.areEqual compares null-safely, so two presentations with null speakers
            // and equal sessions are equal.
            if (Intrinsics.areEqual(this.speakers, presentation.speakers) && Intrinsics.areEqual(this.intervention, presentation.intervention)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      List<Faculty> speakers = this.speakers;
      // Example: a speakers hash of 2 and a session hash of 5 give 2 * 31 + 5 = 67, and a null
      // list contributes 0.
      int result = (speakers != null ? speakers.hashCode() : 0) * 31;
      SessionEntity intervention = this.intervention;
      int interventionHash = 0;
      // intervention is declared non-null, so this check only guards the zero default.
      if (intervention != null) {
         interventionHash = intervention.hashCode();
      }

      return result + interventionHash;
   }

   @NotNull
   @Override
   public String toString() {
      return "Presentation(speakers=" + this.speakers + ", intervention=" + this.intervention + ")";
   }

}
