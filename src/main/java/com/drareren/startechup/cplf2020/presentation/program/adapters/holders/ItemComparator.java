/*
 * Declares two boolean checks that compare a pair of T items.
 */
package com.drareren.startechup.cplf2020.presentation.program.adapters.holders;

public interface ItemComparator<T> {
    boolean areContentsTheSame(T t, T t2);

    boolean areItemsTheSame(T t, T t2);
}
