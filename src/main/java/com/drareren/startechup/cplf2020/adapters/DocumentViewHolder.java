/*
 * Holds the name text view of a document row and writes the FileEntity title into it on every
 * bind.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BindingViewHolder;
import com.drareren.startechup.cplf2020.repository.database.entities.FileEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DocumentViewHolder extends BindingViewHolder<FileEntity> {

    private TextView nameTextView;

    public DocumentViewHolder(@NonNull View view, TextView textViewName) {
        super(view);
        nameTextView = textViewName;
    }

    // Kotlin default-arguments constructor: the view is looked up in the layout when its bit is set in mask
    public DocumentViewHolder(View view, TextView textViewName, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 is checked. Any mask without it keeps textViewName, so passing null with mask
        // 0 leaves the field null and bind would throw.
        this(view, (mask & 2) != 0 ? (TextView) view.findViewById(R.id.textViewName) : textViewName);
    }

    @Override
    public void bind(@NonNull FileEntity item) {
        // Only the title is shown, and a null title clears the view.
        nameTextView.setText(item.getTitle());
    }
}
