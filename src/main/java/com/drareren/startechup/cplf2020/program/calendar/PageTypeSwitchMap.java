/*
 * Maps each SessionGroup constant, by ordinal, to a case number from 1 to 4 so that a switch over
 * a SessionGroup can branch on a fixed int.
 */
package com.drareren.startechup.cplf2020.program.calendar;

public final class PageTypeSwitchMap {
    /**
     * Sized to the whole enum, so a constant not set in the static block keeps 0.
     */
    public static final int[] $SwitchMap$com$key4events$startechup$cplf2020$ui$program$calendar$SessionGroup = new int[SessionGroup.values().length];

    static {
        $SwitchMap$com$key4events$startechup$cplf2020$ui$program$calendar$SessionGroup[SessionGroup.PROGRAMME.ordinal()] = 1;
        $SwitchMap$com$key4events$startechup$cplf2020$ui$program$calendar$SessionGroup[SessionGroup.INTERVENANTS.ordinal()] = 2;
        $SwitchMap$com$key4events$startechup$cplf2020$ui$program$calendar$SessionGroup[SessionGroup.PARTENAIRES.ordinal()] = 3;
        $SwitchMap$com$key4events$startechup$cplf2020$ui$program$calendar$SessionGroup[SessionGroup.RÉSUMÉS.ordinal()] = 4;
    }
}
