/*
 * Subclasses supply a layout and a holder factory; onCreateViewHolder inflates the layout and
 * onBindViewHolder delegates to bind, which fills the holder and sets the row's click listener.
 * setItems swaps in a copy of the new list, then redraws everything or, with a comparator set,
 * diffs old against new. Clicks read items at tap time, so they see the latest list.
 */
package com.drareren.startechup.cplf2020.presentation.program.adapters.holders;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * A list adapter whose rows are inflated from {@link #getLayoutId()} and bound by their holder. A tap on a
 * row hands its current item to the listeners set with setOnItemClickListener and setOnItemClick. With an
 * item comparator, setItems dispatches only the changed rows.
 */
public abstract class BaseAdapter<T, VH extends BindingViewHolder<T>> extends RecyclerView.Adapter<VH> {
    /**
     * Never null: setItems turns null into an empty list, and getItems hands out this list itself.
     */
    private List<T> items = new ArrayList<>();
    private ItemComparator<T> itemComparator;
    private Function3<? super T, ? super View, ? super Integer, Unit> onItemClickListener;
    private Function1<? super ItemWrapper<T>, Unit> onItemClick;

    @LayoutRes
    public abstract int getLayoutId();

    @NonNull
    public abstract VH createViewHolder(@NonNull View view);

    public final List<T> getItems() {
        return items;
    }

    public final void setItems(List<? extends T> newItems) {
        final List<T> oldItems = items;
        // Copying keeps later changes to the caller's list from reaching the adapter unnoticed;
        // setItems(null) leaves zero rows.
        items = newItems == null ? new ArrayList<T>() : new ArrayList<T>(newItems);
        final ItemComparator<T> comparator = itemComparator;
        // Without a comparator every row is rebound; set the comparator before the updates that
        // should animate.
        if (comparator == null) {
            notifyDataSetChanged();
            return;
        }
        // calculateDiff runs on this thread, and items already holds the new list when the
        // callbacks read it. Example: old [A, B], new [B, C] matched by id yields one removal and
        // one insertion.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override public int getOldListSize() {
                return oldItems.size();
            }

            @Override public int getNewListSize() {
                return items.size();
            }

            @Override public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return comparator.areItemsTheSame(oldItems.get(oldPosition), items.get(newPosition));
            }

            @Override public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return comparator.areContentsTheSame(oldItems.get(oldPosition), items.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    /**
     * Takes effect on the next setItems; the rows already shown are not diffed again.
     */
    public final void setItemComparator(ItemComparator<T> comparator) {
        this.itemComparator = comparator;
    }

    public final void setOnItemClickListener(Function3<? super T, ? super View, ? super Integer, Unit> listener) {
        this.onItemClickListener = listener;
    }

    public final void setOnItemClick(Function1<? super ItemWrapper<T>, Unit> listener) {
        this.onItemClick = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bind(holder, position);
    }

    public void bind(@NonNull final VH holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The row's item as the adapter holds it now: a row that an update left unbound is not stale.
                int position = holder.getAdapterPosition();
                // NO_POSITION comes while the row is being removed or after notifyDataSetChanged
                // before the next layout; the tap is then dropped.
                if (position == RecyclerView.NO_POSITION) return;
                T item = items.get(position);
                // Both listeners fire, the three-argument one first, and each gets the same item,
                // view and position.
                if (onItemClickListener != null) onItemClickListener.invoke(item, view, position);
                if (onItemClick != null) onItemClick.invoke(new ItemWrapper<>(item, view, position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
