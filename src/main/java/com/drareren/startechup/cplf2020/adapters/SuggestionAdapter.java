/*
 * Shows a mixed list of section headers and exhibitors, each an ExhibitorListItem whose view type
 * decides which kind of row it gets. Lists arrive through setItems. A DiffUtil callback keyed on
 * id plus type then decides which rows are kept, moved or rebound. The click listener stored here
 * is handed to each exhibitor holder when it is bound.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareren.startechup.cplf2020.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SuggestionAdapter extends ListAdapter<ExhibitorListItem, RecyclerView.ViewHolder>
{
    /**
     * Null until setOnItemClickListener is called; rows bound before that ignore clicks until they
     * are bound again.
     */
    private Function3<? super ExhibitorListItem, ? super View, ? super Integer, Unit> listener;

    public SuggestionAdapter()
    {
        super(DIFF_CALLBACK);
    }

    // The caller refills one list: a copy lets the differ see the change.
    public final void setItems(List<ExhibitorListItem> items)
    {
        submitList(new ArrayList<>(items));
    }

    public final void setOnItemClickListener(@NonNull Function3<? super ExhibitorListItem, ? super View, ? super Integer, Unit> listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The item's own view type drives both inflation and binding.
        return getItem(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {if (viewType == 0) {
            // View type 0 gets a header row; any other value, not only 1, gets an exhibitor row.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion_header, parent, false);
            return new SectionHeaderViewHolder(view, null, 2, null);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exhibitor, parent, false);
            // Mask 30 looks up all four exhibitor views in the inflated row.
            return new ExhibitorViewHolder(view, null, null, null, null, 30, null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Uses the same type test as onCreateViewHolder, so each cast below matches the holder
        // created for that type.
        if (getItemViewType(position) == 0) {
            SectionHeaderViewHolder headerHolder = (SectionHeaderViewHolder)holder;
            ExhibitorListItem item = this.getItem(position);
            headerHolder.bind(item);
        } else {
            ExhibitorViewHolder exhibitorHolder = (ExhibitorViewHolder)holder;
            ExhibitorListItem item = this.getItem(position);
            // The current listener is passed on every bind, so a listener set later reaches a row
            // only when that row is rebound.
            exhibitorHolder.bind(item, this.listener);
        }

    }

    private static final DiffUtil.ItemCallback<ExhibitorListItem> DIFF_CALLBACK;
     /**
      * Companion with no members beyond its constructors.
      */
     public static final Companion Companion = new Companion(null);
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        DIFF_CALLBACK = new DiffUtil.ItemCallback<ExhibitorListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull ExhibitorListItem oldItem, @NonNull ExhibitorListItem newItem) {
                // Two items count as the same row only if both id and type match, so a header and
                // an exhibitor that share an id remain separate rows.
                return Objects.equals(oldItem.getId(), newItem.getId()) && Objects.equals(oldItem.getType(), newItem.getType());
            }

            @Override
            public boolean areContentsTheSame(@NonNull ExhibitorListItem oldItem, @NonNull ExhibitorListItem newItem) {
                // Contents are compared with ExhibitorListItem.equals, and any difference it
                // reports rebinds the row.
                return oldItem.equals(newItem);
            }
        };
    }
}
