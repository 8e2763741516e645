/*
 * Fills an exhibitor row from an ExhibitorListItem. The logo is loaded through ImageLoader with a
 * placeholder drawable, and the stand, firm and type texts are set directly. Each bind also
 * installs a click listener on the whole row, which forwards the item to an optional
 * three-argument callback. SuggestionAdapter creates this holder with mask 30, so all four views
 * are looked up in the inflated layout.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareren.startechup.cplf2020.ImageLoader;
import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.NoteStarViewHolder;
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor;
import com.drareren.startechup.cplf2020.ui.view.ViewHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExhibitorViewHolder extends NoteStarViewHolder<Exhibitor> {
    private ImageView logoImageView;
    private TextView firmTextView;
    private TextView standTextView;
    private TextView typeTextView;

    public ExhibitorViewHolder(@NonNull View view, ImageView imageViewExhibitorLogo, TextView textViewExhibitorFirm, TextView textViewExhibitorStand, TextView textViewExhibitorType) {
        super(view, null, null, 6,null);
        logoImageView = imageViewExhibitorLogo;
        firmTextView = textViewExhibitorFirm;
        standTextView = textViewExhibitorStand;
        typeTextView = textViewExhibitorType;
    }

    // Kotlin default-arguments constructor: views whose bit is set in mask are looked up in the layout
    public ExhibitorViewHolder(View view, ImageView imageViewExhibitorLogo, TextView textViewExhibitorFirm, TextView textViewExhibitorStand, TextView textViewExhibitorType, int mask, DefaultConstructorMarker marker) {
        // Mask bits map 2 to the logo, 4 to firm, 8 to stand and 16 to type; 30 is 2 + 4 + 8 + 16,
        // so it looks up all four.
        this(view,
                (mask & 2) != 0 ? (ImageView) view.findViewById(R.id.imageViewExhibitorLogo) : imageViewExhibitorLogo,
                (mask & 4) != 0 ? (TextView) view.findViewById(R.id.textViewExhibitorFirm) : textViewExhibitorFirm,
                (mask & 8) != 0 ? (TextView) view.findViewById(R.id.textViewExhibitorStand) : textViewExhibitorStand,
                (mask & 16) != 0 ? (TextView) view.findViewById(R.id.textViewExhibitorType) : textViewExhibitorType);

    }

    public final void bind(@NonNull final ExhibitorListItem item, @Nullable final Function3<? super ExhibitorListItem, ? super View, ? super Integer, Unit> listener) {
        View view = this.itemView;
        ImageLoader.with(view.getContext()).load(item.getLogoUrl()).placeholder(R.drawable.ic_sponsor_details).into(this.logoImageView);
        TextView textView = this.standTextView;

        textView.setText(item.getStand());

        textView = this.firmTextView;

        textView.setText(item.getFirm());

        textView = this.typeTextView;

        textView.setText(item.getType());


        // Each bind replaces the previous listener, so a recycled row reports the item it
        // currently shows, captured here together with the listener.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Function3<? super ExhibitorListItem, ? super View, ? super Integer, Unit> callback = listener;
                // A null listener makes a click do nothing.
                if (callback != null) {
                    ExhibitorListItem clickedItem = item;
                    View clickedView = ExhibitorViewHolder.this.itemView;
                    // The integer argument is always 0, not the row position.
                    callback.invoke(clickedItem, clickedView, 0);
                }

            }
        });
        // Runs after all three setText calls, so it acts on this item's texts. The logo view is
        // not included.
        ViewHelper.hideEmptyText(new TextView[]{this.firmTextView, this.typeTextView, this.standTextView});
    }
}
