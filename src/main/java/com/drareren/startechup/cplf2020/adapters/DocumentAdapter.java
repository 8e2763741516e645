/*
 * Adapter for FileEntity rows that inflates R.layout.item_document and creates a
 * DocumentViewHolder for each row, which shows the file's title.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BaseAdapter;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BindingViewHolder;
import com.drareren.startechup.cplf2020.repository.database.entities.FileEntity;

public final class DocumentAdapter extends BaseAdapter<FileEntity, BindingViewHolder<FileEntity>> {
    @NonNull
    @Override
    public BindingViewHolder<FileEntity> createViewHolder(@NonNull View view) {
        // Mask 2 makes the holder look up R.id.textViewName in the row instead of keeping the null
        // it was passed.
        return new DocumentViewHolder(view, null, 2, null);
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.item_document;
    }
}
