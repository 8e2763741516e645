/*
 * Binds one Abstract to a row: the title goes into one text view, and the item's theme id is
 * resolved against the shared category list to fill the second text view. Each lookup is a linear
 * scan that takes the first element whose id equals the item's id. Objects.equals does the
 * comparison, so a null id matches a null id. After the texts are set, both views are passed to
 * ViewHelper.hideEmptyText.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.NoteStarViewHolder;
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract;
import com.drareren.startechup.cplf2020.repository.database.entities.Category;
import com.drareren.startechup.cplf2020.repository.database.entities.Topic;
import com.drareren.startechup.cplf2020.ui.view.ViewHelper;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AbstractItemHolder extends NoteStarViewHolder<Abstract> {
    private final TextView titleTextView;
    private final TextView typeThemeTextView;
    private final List<? extends Topic> types;
    private final List<? extends Category> themes;

    public AbstractItemHolder(@NonNull View view, List<? extends Topic> types, List<? extends Category> themes, TextView textViewAbstractTypeTheme, TextView textViewAbstractTitle) {
        super(view, null, null, 6, null);
        this.types = types;
        this.themes = themes;
        typeThemeTextView = textViewAbstractTypeTheme;
        titleTextView = textViewAbstractTitle;
    }

    // Kotlin default-arguments constructor: views whose bit is set in mask are looked up in the layout
    public AbstractItemHolder(View view, List types, List themes, TextView textViewAbstractTypeTheme, TextView textViewAbstractTitle, int mask, DefaultConstructorMarker marker) {
        // Example: mask 24 (8 + 16) looks up both views by id, while mask 8 alone would look up
        // only the type-and-theme view and keep the title view that was passed in.
        this(view, types, themes,
                (mask & 8) != 0 ? (TextView) view.findViewById(R.id.textViewAbstractTypeTheme) : textViewAbstractTypeTheme,
                (mask & 0x10) != 0 ? (TextView) view.findViewById(R.id.textViewAbstractTitle) : textViewAbstractTitle);
    }


    @Override
    public void bind(@NonNull Abstract item) {
        super.bind(item);
        titleTextView.setText(item.getTitle());

        Topic type = null;
        // The loop iterates types directly, so a null list throws a NullPointerException here.
        for (Topic t : types) {
            if (Objects.equals(t.getId(), item.getType())) {
                type = t;
                break;
            }
        }
        // When no topic matches, the result is an empty string.
        String typeStr = type != null ? type.getLabel() : "";

        Category theme = null;
        for (Category t : themes) {
            if (Objects.equals(t.getId(), item.getTheme())) {
                theme = t;
                break;
            }
        }

        // When no category matches, the result is null, and setText shows null as empty text.
        String themeStr = theme != null ? theme.getLabel(): null;
        typeThemeTextView.setText(themeStr);
        // Runs after both setText calls, so it works on this item's values rather than on text
        // left from a recycled row.
        ViewHelper.hideEmptyText(new TextView[]{titleTextView, typeThemeTextView});
    }

}
