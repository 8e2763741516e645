package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.ui.widgets.SearchView.SearchFilter

class SearchMatchPredicate(private val query: String) {
    /**
     * A filter with no value never matches, since null never equals the query.
     */
    fun matches(filter: SearchFilter) = filter.value == query
}
