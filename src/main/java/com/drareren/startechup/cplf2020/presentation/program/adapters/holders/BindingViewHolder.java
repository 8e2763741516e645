/*
 * Base RecyclerView holder whose subclasses fill their views from one item of type T in bind.
 */
package com.drareren.startechup.cplf2020.presentation.program.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BindingViewHolder<T> extends RecyclerView.ViewHolder {
    public BindingViewHolder(View view) {
        super(view);
    }

    public abstract void bind(T t);
}
