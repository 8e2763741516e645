/*
 * Shows exhibitors in a searchable list grouped into sections by partner type, with the search bar
 * colour and a footer image taken from remote settings. initialize wires the settings, listeners
 * and adapter, then calls loadExhibitors to fill the list from the repository. Typing a query
 * switches to filterExhibitors, which builds the same sectioned layout from name-search results.
 * Both paths overwrite the shared exhibitors field, and the click handler looks rows up in that
 * field to open a detail screen.
 */
package com.drareren.startechup.cplf2020.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.drareren.startechup.cplf2020.ImageLoader
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.activities.base.ActivityListType
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.ui.view.CalendarHelper
import com.drareren.startechup.cplf2020.ui.view.ViewHelper
import com.drareren.startechup.cplf2020.network.status.ResourceStatus
import com.drareren.startechup.cplf2020.adapters.ExhibitorListItem
import com.drareren.startechup.cplf2020.adapters.SuggestionAdapter
import com.drareren.startechup.cplf2020.presentation.program.adapters.decorations.DividerDecoration
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor
import com.drareren.startechup.cplf2020.services.sync.SyncType
import com.drareren.startechup.cplf2020.ui.widgets.SearchView
import kotlinx.android.synthetic.main.activity_exhibitor.*

class ExhibitorHeaderActivity : BaseActivity() {

    // Sets the order of the list sections; each entry becomes a header row, and the trailing empty
    // string collects exhibitors whose type is empty. An exhibitor whose type matches no entry is
    // not listed.
    private val partnerTypes = arrayListOf("PARTENAIRE OR", "PARTENAIRE ARGENT", "PARTENAIRE", "STAND TECH", "ASSOCIATION", "")
    private val exhibitorItems = arrayListOf<ExhibitorListItem>()
    private var searchQuery = ""
    private var adapter = SuggestionAdapter()
    // Holds the exhibitors from the latest load or search; the click handler resolves rows against
    // this list, so it has to match what the adapter shows.
    private var exhibitors = emptyList<Exhibitor>()

    override fun initialize(savedInstanceState: Bundle?, intent: Intent) {
        repository().postScreenCallback(title as String)

        settingsRepository().getSettings { settings ->
            settings.topBackgroundColor?.let {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                searchViewExhibitors.background = ColorDrawable(Color.parseColor(it))
            }
            settings.exhibitorsBottomImageUrl?.let {
                loadFooterImage(it)
            }
            settings.exhibitorsBottomImageLink?.let {
                setFooterLink(it)
            }
        }

        repository().onExhibitorsUpdated {
            adapter.notifyDataSetChanged()
        }

        // Header rows carry id 0, so a click opens a detail screen only when an exhibitor with
        // that id is in exhibitors.
        adapter.setOnItemClickListener { item, _, _ ->
            exhibitors.firstOrNull { it.id == item.id }?.let {
                CalendarHelper.openExhibitor(this, it)
            }
        }

        recyclerViewExhibitor.adapter = adapter
        ViewHelper.addItemDecorationOnce(recyclerViewExhibitor, DividerDecoration())
        // During a search the filter runs synchronously, so the spinner is stopped right here;
        // otherwise the fetch callback turns it off once the status leaves LOADING.
        swipeRefreshExhibitor.setOnRefreshListener {
            if (searchQuery.isNotEmpty()) {
                filterExhibitors(searchQuery)
                swipeRefreshExhibitor.isRefreshing = false
            } else {
                loadExhibitors(true)
            }
        }
        searchViewExhibitors.setListener(object : SearchView.SearchListener {
            override fun onQueryChanged(query: String?) {
                searchQuery = query ?: ""
                filterExhibitors(searchQuery)
            }

            override fun onSearchCleared() {
                searchQuery = ""
                loadExhibitors(true)
            }
        })

        loadExhibitors(false)
    }

    private fun loadExhibitors(forceRefresh: Boolean) {
        // The callback can run while the status is LOADING; exhibitors is updated on every call,
        // but rows are rebuilt only after loading ends.
        repository().fetchExhibitors { resource ->
            exhibitors = resource.data ?: emptyList()

            swipeRefreshExhibitor.isRefreshing = resource.status == ResourceStatus.LOADING

            if (resource.status != ResourceStatus.LOADING) {
                exhibitorItems.clear()
                // Example: two exhibitors typed PARTENAIRE OR and one with an empty type give six
                // header rows plus three exhibitor rows, nine items in all; sections with no
                // exhibitors still show their header.
                for (type in partnerTypes) {
                    exhibitorItems.add(ExhibitorListItem(type, 0, "", "", ""))
                    exhibitorItems.addAll(exhibitors.filter { it.type == type }.map { ExhibitorListItem(it.type, it.id, it.logoUrl, it.firm, it.standName) })
                }

                adapter.setItems(exhibitorItems)
            }

        }
    }

    private fun filterExhibitors(query: String) {
        // A blank or whitespace-only query leaves the adapter's current items unchanged.
        if (query.trim().isNotEmpty()) {
            val exhibitorsList = arrayListOf<ExhibitorListItem>()
            for (type in partnerTypes) {
                exhibitorsList.add(ExhibitorListItem(type, 0, "", "", ""))

                // The results replace exhibitors so that clicks resolve against the searched rows;
                // the search does not depend on type, so each pass gets the same list and only the
                // type filter differs.
                exhibitors = repository().searchByName(query)

                exhibitorsList.addAll(exhibitors.filter { it.type == type }.map { ExhibitorListItem(it.type, it.id, it.logoUrl, it.firm, it.standName) })
            }

            adapter.setItems(exhibitorsList)
        }
    }

    private fun loadFooterImage(url: String) {
        // The footer is shown before the load starts and is hidden again only if loading fails.
        ViewHelper.showHidden(imageViewFooter)
        ImageLoader.with(applicationContext).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                imageViewFooter.setImageBitmap(resource)
                ViewHelper.showHidden(imageViewFooter)
            }

            override fun onLoadFailed(drawable: Drawable?) {
                ViewHelper.hideShown(imageViewFooter)
            }
        })
    }

    private fun setFooterLink(link: String) {
        // Tapping the footer opens the link whether or not the image has finished loading.
        imageViewFooter.setOnClickListener {
            CalendarHelper.openLink(this, link)
        }
    }

    override fun getLayoutId() = R.layout.activity_exhibitor

    override fun onActionSelected(view: View) {

    }

    override fun getSyncTypes() = arrayOf(SyncType.EXHIBITORS)

    override fun getListType() = ActivityListType.LIST
}
