package com.drareren.startechup.cplf2020.presentation.program.adapters.holders;

import android.view.View;

/**
 * Holds a single value, which is read back through getValue.
 */
public final class ItemWrapper<T> {
    private final T value;

    public ItemWrapper(T obj, View view, int flags) {
        this.value = obj;
    }

    public final T getValue() {
        return this.value;
    }
}
