/*
 * Holds one item value, fixed at construction, and returns it from getValue.
 */
package com.drareren.startechup.cplf2020.presentation.program.adapters.holders;

import android.view.View;

public final class ItemWrapper<T> {
    private final T value;

    public ItemWrapper(T value, View view, int position) {
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }
}
