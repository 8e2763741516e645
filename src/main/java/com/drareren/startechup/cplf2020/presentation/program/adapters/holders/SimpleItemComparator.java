/*
 * Comparator whose two checks always return false, so no pair of items is ever reported as the
 * same.
 */
package com.drareren.startechup.cplf2020.presentation.program.adapters.holders;

public class SimpleItemComparator<T> implements ItemComparator<T> {
    @Override
    public boolean areItemsTheSame(T t, T t2) {
        return false;
    }

    @Override
    public boolean areContentsTheSame(T t, T t2) {
        return false;
    }
}
