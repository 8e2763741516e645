package com.drareren.startechup.cplf2020.ui.view

import android.content.Context
import android.content.Intent
import com.drareren.startechup.cplf2020.activities.WebViewerActivity
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.activities.details.FacultyDetailsActivity
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty

/**
 * The app's navigator: opens the detail screens with the extras they read.
 */
object CalendarHelper {

    fun openFaculty(context: Context, faculty: Faculty) {
        open(context, FacultyDetailsActivity::class.java, faculty.fullName) { putExtra("key-faculty", faculty) }
    }

    fun openExhibitor(context: Context, exhibitor: Exhibitor) {
        open(context, WebViewerActivity::class.java, exhibitor.firm) { putExtra("key-url", exhibitor.url) }
    }

    fun openLink(context: Context, url: String) {
        open(context, WebViewerActivity::class.java, null) { putExtra("key-url", url) }
    }

    /** Opens [url] with [query] added to its query string, under the title [name]. */
    fun openSignedLink(context: Context, name: String?, url: String?, query: String) {
        val separator = if (url.orEmpty().contains('?')) "&" else "?"
        open(context, WebViewerActivity::class.java, name) { putExtra("key-url", url + separator + query) }
    }

    private fun open(context: Context, screen: Class<*>, title: String?, extras: Intent.() -> Unit) {
        val intent = Intent(context, screen).putExtra(BaseActivity.KEY_TITLE, title ?: "").apply(extras)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
