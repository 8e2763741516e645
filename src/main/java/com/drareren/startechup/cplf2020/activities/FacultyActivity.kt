/*
 * Lists faculty entries with search, pull-to-refresh and tap-to-open, and colours the search bar
 * from remote settings. initialize wires the listeners and adapter, then calls loadFaculties,
 * whose repository callback drives both the refresh spinner and the adapter's items. Typing
 * replaces the items directly with repository().searchFaculties results, and clearing the search
 * reloads the full list.
 */
package com.drareren.startechup.cplf2020.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.activities.base.ActivityListType
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.ui.view.CalendarHelper
import com.drareren.startechup.cplf2020.ui.view.ViewHelper
import com.drareren.startechup.cplf2020.network.status.ResourceStatus
import com.drareren.startechup.cplf2020.adapters.FacultyAdapter
import com.drareren.startechup.cplf2020.presentation.program.adapters.decorations.DividerDecoration
import com.drareren.startechup.cplf2020.services.sync.SyncType
import com.drareren.startechup.cplf2020.ui.widgets.SearchView
import kotlinx.android.synthetic.main.activity_faculty.*

class FacultyActivity : BaseActivity() {

    private val adapter = FacultyAdapter()

    override fun initialize(savedInstanceState: Bundle?, intent: Intent) {
        repository().postScreenCallback(title as String)

        settingsRepository().getSettings { settings ->
            settings.topBackgroundColor?.let {
                searchViewFaculty.background = ColorDrawable(Color.parseColor(it))
            }
        }

        // This only redraws the existing rows; new data reaches the adapter through setItems in
        // loadFaculties or in the search listener.
        repository().onFacultiesUpdated {
            adapter.notifyDataSetChanged()
        }

        // The clicked item itself is passed to openFaculty, with no lookup.
        adapter.setOnItemClickListener { item, _, _ -> CalendarHelper.openFaculty(this, item) }

        recyclerViewFaculty.adapter = adapter
        ViewHelper.addItemDecorationOnce(recyclerViewFaculty, DividerDecoration())
        // Pull-to-refresh always reloads the full list, even while a search result is shown.
        swipeRefreshFaculty.setOnRefreshListener { loadFaculties(true) }
        searchViewFaculty.setListener(object : SearchView.SearchListener {
            override fun onQueryChanged(query: String?) {
                // A null query is ignored. An empty string is still passed to searchFaculties.
                query?.let { searchQuery ->
                    adapter.setItems(repository().searchFaculties(searchQuery))
                }
            }

            override fun onSearchCleared() {
                loadFaculties(false)
            }
        })

        loadFaculties(false)
    }

    private fun loadFaculties(forceRefresh: Boolean) {
        // The callback may run more than once. The spinner stays on while the status is LOADING,
        // and resource.data, which may be null, is passed to setItems on every call, including
        // loading ones.
        repository().fetchFaculty { resource ->
            swipeRefreshFaculty.isRefreshing = resource.status == ResourceStatus.LOADING
            adapter.setItems(resource.data)
        }
    }

    override fun getLayoutId() = R.layout.activity_faculty

    override fun onActionSelected(view: View) {

    }

    override fun getSyncTypes() = arrayOf(SyncType.FACULTIES)

    override fun getListType() = ActivityListType.LIST
}
