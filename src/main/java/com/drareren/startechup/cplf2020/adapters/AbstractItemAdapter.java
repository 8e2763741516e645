/*
 * Builds a list adapter for Abstract items that inflates R.layout.item_abstract and gives every
 * row holder the same two lookup lists, topics and categories, so a holder can turn an item's ids
 * into labels. Instances come from FACTORY.create, which reads both lists from a
 * ContentRepository. The lists are stored by reference, not copied, and every holder this adapter
 * creates shares them.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.network.ContentRepository;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BaseAdapter;
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract;
import com.drareren.startechup.cplf2020.repository.database.entities.Category;
import com.drareren.startechup.cplf2020.repository.database.entities.Topic;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AbstractItemAdapter extends BaseAdapter<Abstract, AbstractItemHolder> {

    private final List<? extends Topic> types;
    private final List<? extends Category> themes;

    @NonNull
    @Override
    public AbstractItemHolder createViewHolder(@NonNull View view) {
        // Mask 24 sets bits 8 and 16, so the holder looks up both of its text views in the
        // inflated row instead of keeping the two nulls.
        return new AbstractItemHolder(view, types, themes, null, null, 24, null);
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.item_abstract;
    }

    /**
     * Private; outside code reaches it through the marker constructor that Factory calls.
     */
    private AbstractItemAdapter(List<? extends Topic> types, List<? extends Category> themes) {
        this.types = types;
        this.themes = themes;
    }

    public AbstractItemAdapter(List types, List themes, DefaultConstructorMarker marker) {
        this(types, themes);
    }

    /**
     * Shared factory; its create method is how callers get an adapter whose lists come from the
     * repository.
     */
    public static final Factory FACTORY = new Factory(null);

    public static final class Factory {

        private Factory() {}

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final AbstractItemAdapter create(@NonNull ContentRepository repo) {
            // The session types fill the types slot and the themes fill the themes slot.
            // Holders match ids against these two lists.
            return new AbstractItemAdapter(repo.getSessionTypes(), repo.getThemes(), null);
        }
    }
}
