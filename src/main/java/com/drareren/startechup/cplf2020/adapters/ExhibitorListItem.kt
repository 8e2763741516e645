package com.drareren.startechup.cplf2020.adapters

/**
 * A row of SuggestionAdapter: an exhibitor, or the header of a partner level (id 0, view type 0).
 */
data class ExhibitorListItem(val type: String?, val id: Int?, val logoUrl: String?, val firm: String?, val stand: String?) {
    val viewType: Int
        get() = if (id == 0) 0 else 1
}
