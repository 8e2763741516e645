package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.util.text.normalize
import com.drareren.startechup.cplf2020.ui.widgets.SearchView.SearchFilter

object SearchTextMapper {
    /**
     * A filter with no text maps to null instead of normalized text.
     */
    fun map(filter: SearchFilter) = filter.text?.normalize()
}
