/*
 * Each public method builds an Intent for one destination. All but openMap pass it through the
 * private open helper, which stores the title under BaseActivity.KEY_TITLE, applies the caller's
 * extras lambda and starts the screen. The entity or URL goes under a fixed string key, and the
 * target screen must read it with that same name. Nothing is kept between calls.
 */
package com.drareren.startechup.cplf2020.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.drareren.startechup.cplf2020.activities.WebViewerActivity
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.activities.details.AbstractDetailsActivity
import com.drareren.startechup.cplf2020.activities.details.FacultyDetailsActivity
import com.drareren.startechup.cplf2020.activities.details.ProgramDetailsActivity
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.Session

/**
 * The app's navigator: opens the detail screens with the extras they read.
 */
object CalendarHelper {

    fun openFaculty(context: Context, faculty: Faculty) {
        open(context, FacultyDetailsActivity::class.java, faculty.getFullName()) { putExtra("key-faculty", faculty) }
    }

    fun openSession(context: Context, session: Session) {
        open(context, ProgramDetailsActivity::class.java, session.title) { putExtra("key-session", session) }
    }

    /** Shows the point ([x], [y]) labelled [name] in the app that handles geo: links. */
    fun openMap(context: Context, x: String?, y: String?, name: String?) {
        // The coordinates go into both the geo URI and its encoded q label: x "48.85", y "2.35"
        // and name "Hall" give geo:48.85,2.35?q= followed by the encoded "48.85,2.35(Hall)". A
        // null name gives an empty label.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$x,$y?q=" + Uri.encode("$x,$y(${name ?: ""})"))))
    }

    fun openExhibitor(context: Context, exhibitor: Exhibitor) {
        open(context, WebViewerActivity::class.java, exhibitor.firm) { putExtra("key-url", exhibitor.url) }
    }

    fun openLink(context: Context, url: String) {
        // A null title reaches open, which stores an empty title.
        open(context, WebViewerActivity::class.java, null) { putExtra("key-url", url) }
    }

    /** Opens [url] with [query] added to its query string, under the title [name]. */
    fun openSignedLink(context: Context, name: String?, url: String?, query: String) {
        // The separator depends on whether the url already has a query: "a?b=1" with "t=2" gives
        // "a?b=1&t=2", and "a" gives "a?t=2".
        val separator = if (url.orEmpty().contains('?')) "&" else "?"
        open(context, WebViewerActivity::class.java, name) { putExtra("key-url", url + separator + query) }
    }

    fun openAbstract(context: Context, abstract: Abstract) {
        // The extra named key-abstractId carries the whole Abstract object, not an id.
        open(context, AbstractDetailsActivity::class.java, abstract.title) { putExtra("key-abstractId", abstract) }
    }

    private fun open(context: Context, screen: Class<*>, title: String?, extras: Intent.() -> Unit) {
        // The title extra is never null, because a null title becomes "". The caller's extras run
        // after it, on the same intent.
        val intent = Intent(context, screen).putExtra(BaseActivity.KEY_TITLE, title ?: "").apply(extras)
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
