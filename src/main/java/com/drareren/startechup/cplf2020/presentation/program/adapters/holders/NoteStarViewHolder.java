/*
 * Base holder for Annotatable items that sets the visibility of a note image and a star image from
 * the item's isNoted and isFavorite flags. Subclasses such as SessionViewHolder2 call super.bind
 * before they fill their own views.
 */
package com.drareren.startechup.cplf2020.presentation.program.adapters.holders;

import android.view.View;
import android.widget.ImageView;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.repository.database.entities.Annotatable;
import com.drareren.startechup.cplf2020.ui.view.ViewHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NoteStarViewHolder<T extends Annotatable> extends BindingViewHolder<T> {
    private ImageView noteImage;
    private ImageView starImage;

    public NoteStarViewHolder(View view, ImageView imageViewNote, ImageView imageViewStar) {
        super(view);
        this.noteImage = imageViewNote;
        this.starImage = imageViewStar;
    }

    // Bits 2 and 4 of mask replace the matching image argument with the one found in the layout.
    public NoteStarViewHolder(View view, ImageView imageViewNote, ImageView imageViewStar, int mask, DefaultConstructorMarker marker) {
        // SessionViewHolder2 passes mask 6, so both images come from the layout ids and its null
        // arguments are not used.
        this(view, (mask & 2) != 0 ? (ImageView) view.findViewById(R.id.imageViewNote) : imageViewNote, (mask & 4) != 0 ? (ImageView) view.findViewById(R.id.imageViewStar) : imageViewStar);
    }

    @Override
    public void bind(T t) {
        // Only the two images are touched here; every other view belongs to subclasses.
        ViewHelper.INSTANCE.setVisible(this.noteImage, t.isNoted());
        ViewHelper.INSTANCE.setVisible(this.starImage, t.isFavorite());
    }
}
