package com.drareren.startechup.cplf2020.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * A search field with a row of filter chips under it. It reports its text as it changes, a cleared
 * field, and a search (the search key or a chip tap) with the text and the chips that are checked.
 */
class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val field = EditText(context)
    private val chips = LinearLayout(context)
    private var filters: List<SearchFilter> = emptyList()
    private var onSearchListener: OnSearchListener? = null
    private var searchListener: SearchListener? = null

    init {
        orientation = VERTICAL
        field.setSingleLine()
        field.hint = context.getString(android.R.string.search_go)
        field.imeOptions = EditorInfo.IME_ACTION_SEARCH
        addView(field, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(HorizontalScrollView(context).apply { addView(chips) })
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                if (text.isEmpty()) {
                    onSearchListener?.onClear()
                    searchListener?.onSearchCleared()
                } else {
                    onSearchListener?.onQueryChanged(text)
                    searchListener?.onQueryChanged(text)
                }
            }
        })
        field.setOnFocusChangeListener { _, hasFocus -> onSearchListener?.onEditingChanged(hasFocus) }
        field.setOnEditorActionListener { _, _, _ ->
            search()
            true
        }
    }

    /** Shows one chip per filter, checked as the filter is selected. */
    fun setFilters(filters: List<SearchFilter>) {
        this.filters = filters
        chips.removeAllViews()
        filters.forEach { filter ->
            chips.addView(CheckBox(context).apply {
                text = filter.value
                isChecked = filter.selected
                setOnCheckedChangeListener { _, checked ->
                    filter.selected = checked
                    search()
                }
            })
        }
    }

    fun setListener(listener: OnSearchListener) {
        onSearchListener = listener
    }

    fun setListener(listener: SearchListener) {
        searchListener = listener
    }

    private fun search() {
        onSearchListener?.onSearch(field.text.toString(), filters.filter { it.selected })
    }

    interface OnSearchListener {
        fun onClear()
        fun onSearch(prompt: String, filters: List<SearchFilter>)
        fun onEditingChanged(editing: Boolean)
        fun onQueryChanged(prompt: String)
    }

    interface SearchListener {
        fun onQueryChanged(query: String?)
        fun onSearchCleared()
    }

    /** A chip: the [value] a session must have in the field named by its [type]'s key. */
    class SearchFilter @JvmOverloads constructor(
        val id: String,
        val type: Type,
        val value: String?,
        var selected: Boolean = false
    ) {
        /** A group of chips: the session field it filters on ([key]) and its [title]. */
        class Type(val key: String, val title: String)
    }
}
