/*
 * Contract exposing whether an entity is marked favorite or carries a note.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

public interface Annotatable {
    boolean isFavorite();
    boolean isNoted();
}
