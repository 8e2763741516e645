package com.drareren.startechup.cplf2020.ui.view

import android.content.Context
import android.content.Intent
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.activities.details.AbstractDetailsActivity
import com.drareren.startechup.cplf2020.activities.details.FacultyDetailsActivity
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty

/**
 * The app's navigator: opens the detail screens with the extras they read.
 */
object CalendarHelper {

    fun openFaculty(context: Context, faculty: Faculty) {
        open(context, FacultyDetailsActivity::class.java, faculty.fullName) { putExtra("key-faculty", faculty) }
    }

    fun openAbstract(context: Context, abstract: Abstract) {
        open(context, AbstractDetailsActivity::class.java, abstract.title) { putExtra("key-abstractId", abstract) }
    }

    private fun open(context: Context, screen: Class<*>, title: String?, extras: Intent.() -> Unit) {
        val intent = Intent(context, screen).putExtra(BaseActivity.KEY_TITLE, title ?: "").apply(extras)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
