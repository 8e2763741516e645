/*
 * Adapter for the Faculty rows of one session. It inflates R.layout.item_program_faculty and gives
 * every holder the sessionId fixed at construction, which the holder uses to pick that person's
 * entry in the session. A custom comparator decides when a row's contents have changed.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BaseAdapter;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.SimpleItemComparator;
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty;

import java.util.Objects;

public final class SessionAdapter extends BaseAdapter<Faculty, SessionViewHolder> {

    @NonNull
    @Override
    public SessionViewHolder createViewHolder(@NonNull View view) {
        // Mask 28 (4 + 8 + 16) makes the holder look up all three of its text views.
        return new SessionViewHolder(view, sessionId, null, null, null, 28, null);
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.item_program_faculty;
    }

    private final String sessionId;

    public SessionAdapter(String sessionId) {
        super();
        this.sessionId = sessionId;
        setItemComparator(new SessionDiffCallback());
    }

    public static final class SessionDiffCallback extends SimpleItemComparator<Faculty> {

        SessionDiffCallback() {}

        @Override
        public boolean areContentsTheSame(Faculty old, Faculty _new) {
            // Equal full names alone are not enough; the two hash codes must also be equal,
            // otherwise the row is rebound.
            return (Objects.equals(old.getFullName(), _new.getFullName()) && old.hashCode() == _new.hashCode());
        }

    }
}
