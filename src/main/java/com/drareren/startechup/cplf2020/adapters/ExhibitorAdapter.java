/*
 * Adapter for Exhibitor rows that inflates R.layout.item_exhibitor and creates an
 * ExhibitorViewHolder2 for each row.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BaseAdapter;
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor;

public final class ExhibitorAdapter extends BaseAdapter<Exhibitor, ExhibitorViewHolder2> {


    @NonNull
    @Override
    public ExhibitorViewHolder2 createViewHolder(@NonNull View view) {
        // Only the row view is supplied; all four view arguments are null, and 30 is passed as the
        // mask.
        return new ExhibitorViewHolder2(view, null, null, null, null, 30, null);
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.item_exhibitor;
    }

}
