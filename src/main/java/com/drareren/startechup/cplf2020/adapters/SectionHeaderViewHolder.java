/*
 * Holds the header text view of a section row in the suggestion list and shows the item's type as
 * the header title.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drareren.startechup.cplf2020.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView headerTextView;

    public SectionHeaderViewHolder(@NonNull View view, TextView textViewExhibitorSectionHeader) {
        super(view);
        headerTextView = textViewExhibitorSectionHeader;
    }

    // Kotlin default-arguments constructor: the header view is looked up in the layout when its bit is set in mask
    public SectionHeaderViewHolder(View view, TextView textViewExhibitorSectionHeader, int mask, DefaultConstructorMarker marker) {
        // With bit 2 set the view comes from R.id.item_header; SuggestionAdapter passes mask 2.
        this(view, (mask & 2) != 0 ? (TextView) view.findViewById(R.id.item_header) : textViewExhibitorSectionHeader);

    }

    public final void bind(@NonNull ExhibitorListItem item) {
        // The header text is the item's type, which is also one of the two fields DIFF_CALLBACK
        // compares, the other being the id.
        this.headerTextView.setText(item.getType());
    }
}
