/*
 * Enumerates four plain constants with no fields or methods.
 */
package com.drareren.startechup.cplf2020.program.calendar;

public enum SessionGroup {
    PROGRAMME,
    INTERVENANTS,
    PARTENAIRES,
    RÉSUMÉS
}
