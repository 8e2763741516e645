/*
 * Turns a search filter into its normalized value, or null when the filter has no value, callable
 * by name or as a function value.
 */
package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.ui.view.StringUtils
import com.drareren.startechup.cplf2020.ui.widgets.SearchView.SearchFilter

object SearchTextMapper : (SearchFilter) -> String? {
    fun map(filter: SearchFilter) = filter.value?.let(StringUtils::normalize)

    override fun invoke(filter: SearchFilter) = map(filter)
}
