package com.drareren.startechup.cplf2020.activities.details

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.ViewIds
import com.drareren.startechup.cplf2020.activities.base.ActivityListType
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.network.status.ResourceStatus
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.services.sync.SyncType
import com.drareren.startechup.cplf2020.ui.view.HtmlBuilder
import com.drareren.startechup.cplf2020.ui.view.NoteDialog

/**
 * Screen that shows one abstract as generated HTML in a web view, with buttons to toggle the
 * abstract as a visit and to edit its note, and pull-to-refresh to reload.
 */
class AbstractDetailsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_abstract_details

    override fun getListType(): ActivityListType = ActivityListType.VIEWER

    override fun getSyncTypes(): Array<SyncType> = arrayOf(SyncType.ABSTRACTS)

    /**
     * The abstract comes in the launching intent under "key-abstractId"; both the extras and the
     * parcel are force-unwrapped, so starting this screen without them throws. The title cast also
     * throws if the title is not a String.
     */
    override fun initialize(savedInstanceState: Bundle?, intent: Intent) {
        repository.postScreenCallback(title as String)
        val abstract = intent.extras!!.getParcelable<Abstract>("key-abstractId")!!
        bindAbstract(abstract)
    }

    /**
     * Runs once at start and again with the abstract returned after every update, so button
     * states, listeners and page content always follow the latest copy rather than the one from
     * the intent.
     */
    private fun bindAbstract(abstract: Abstract) {
        val btMyVisits = findViewById<AppCompatButton>(ViewIds.buttonMyVisits)
        btMyVisits.isActivated = abstract.isFavorite

        val btNotes = findViewById<AppCompatButton>(ViewIds.buttonNotes)
        btNotes.isActivated = abstract.isNoted

        // The new value is the inverse of the button's current activated state. An activated
        // button (already favorite) sends false, and an inactive one sends true.
        findViewById<View>(ViewIds.buttonMyVisits).setOnClickListener { updateAbstract(abstract.id, !btMyVisits.isActivated) }

        findViewById<View>(ViewIds.buttonNotes).setOnClickListener {
            // The dialog's result is sent as the note only, leaving every other update argument at
            // its null default.
            NoteDialog.show(this@AbstractDetailsActivity, abstract.title, abstract.note) { s -> updateAbstract(abstract.id, note = s) }
        }

        // Pull-to-refresh asks the repository to download the profile again; the first load at the
        // end of this method does not force it.
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshWebViewer).setOnRefreshListener { loadAbstractView(true, abstract) }

        loadAbstractView(false, abstract)
    }

    /**
     * Callers name just the field they change and leave the others null. The repository's reply
     * re-enters bindAbstract, which also reloads the page for the updated abstract.
     */
    private fun updateAbstract(abstractId: Int?, isFavorite: Boolean? = null, note: String? = null, showRate: Int? = null, abstractRate: String? = null) {
        repository.updateAbstract(abstractId, isFavorite, note, showRate, abstractRate) { abstract -> bindAbstract(abstract) }
    }

    /**
     * Each call installs a new WebViewClient. The refresh spinner turns on whenever the page loads
     * a resource and off once the page finishes.
     */
    private fun loadAbstractView(forceDownload: Boolean, abstract: Abstract) {
        val webView = findViewById<WebView>(ViewIds.webView)
        webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshWebViewer).isRefreshing = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshWebViewer).isRefreshing = false
            }
        }

        repository.loadProfile(forceDownload) { response ->
            val profile = response.data
            // A load that ends without a profile loads no page, so the spinner is stopped here.
            if (profile == null && response.status != ResourceStatus.LOADING) {
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshWebViewer).isRefreshing = false
            }
            if (profile != null) {
                // With no co-authors this stays null and is handed to the builder as is. Otherwise
                // each co-author id is resolved to attendee records.
                val authors = abstract.coAuthors?.let { repository.findAttendeesByIds(*it.map { it.id }.toTypedArray()) }
                // Each area name from the profile is followed by this abstract's value for it
                val areas = arrayOf(profile.areaName1Text, abstract.area1, profile.areaName2Text, abstract.area2,
                        profile.areaName3Text, abstract.area3, profile.areaName4Text, abstract.area4,
                        profile.areaName5Text, abstract.area5, profile.areaName6Text, abstract.area6,
                        profile.areaName7Text, abstract.area7, profile.areaName8Text, abstract.area8,
                        profile.areaName9Text, abstract.area9, profile.areaName10Text, abstract.area10)
                val builder = HtmlBuilder()
                builder.setNumber(abstract.number)
                builder.setTitle(abstract.title)
                builder.setAttendees(authors)
                builder.setTopic(repository.getTopicById(abstract.type)?.label)
                builder.setCategory(repository.getThemeById(abstract.theme)?.label)
                builder.setAreas(areas)
                val html = builder.build()
                // The HTML string is loaded directly as UTF-8 text, so there is no URL to navigate
                // back to.
                findViewById<WebView>(ViewIds.webView).loadData(html, "text/html; charset=utf-8", "UTF-8")
            }
        }
    }

    override fun onActionSelected(view: View) {

    }

}
