/*
 * Shows one faculty member's detail screen: a header image, the name, favorite, note and rating
 * buttons, a formatted bio and the list of that person's sessions. initialize reads the Faculty
 * parcel from the intent and runs the three bind methods in order. Every change goes through
 * updateFaculty, whose repository callback reruns those same three binds with the returned
 * Faculty, so the views are redrawn from fresh data instead of being patched. The note and rating
 * dialogs report back through nested callback classes, and these also go through updateFaculty.
 */
package com.drareren.startechup.cplf2020.activities.details

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import com.drareren.startechup.cplf2020.ImageLoader
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.ViewIds
import com.drareren.startechup.cplf2020.activities.base.ActivityListType
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.adapters.ProgramAdapter
import com.drareren.startechup.cplf2020.presentation.program.adapters.decorations.DividerDecoration
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.services.sync.SyncType
import com.drareren.startechup.cplf2020.ui.view.CalendarHelper
import com.drareren.startechup.cplf2020.ui.view.NoteDialog
import com.drareren.startechup.cplf2020.ui.view.ShareHelper
import com.drareren.startechup.cplf2020.ui.view.TextFormatter
import com.drareren.startechup.cplf2020.ui.view.ViewHelper

import de.hdodenhof.circleimageview.CircleImageView

class FacultyDetailsActivity : BaseActivity() {

    override fun initialize(state: Bundle?, intent: Intent) {
        repository.postScreenCallback(title as String)

        // Resets the outer scroll position each time the screen is initialized, so the screen
        // starts at the header.
        findViewById<NestedScrollView>(ViewIds.scrollViewRoot).scrollTo(0, 0)

        // Both non-null assertions make a missing extras bundle or a missing "key-faculty" entry
        // throw, rather than showing an empty screen.
        val faculty = intent.extras!!.getParcelable<Faculty>("key-faculty")!!
        bindHeader(faculty)
        bindShortBio(faculty)
        bindProgram(faculty)
    }

    override fun getLayoutId() = R.layout.activity_faculty_details

    override fun getListType() = ActivityListType.DETAIL

    override fun getSyncTypes() = arrayOf(SyncType.FACULTIES)

    override fun onActionSelected(view: View) {
        when {
            // The share text is the title line, then the bio. trim drops the trailing newline when
            // the bio is empty, so "Doe, Jane" plus an empty bio becomes "Doe, Jane".
            view.id == R.id.imageViewActionBarShare -> ShareHelper.shareText(this, "${findViewById<AppCompatTextView>(ViewIds.textViewTitle).text}\n${findViewById<AppCompatTextView>(ViewIds.textViewShortBio).text}".trim())
        }
    }

    /**
     * The named defaults let each caller pass only the field it changes and leave the others null.
     * The callback receives the updated Faculty and rebinds all three sections.
     */
    private fun updateFaculty(
            id: String?,
            isFavorite: Boolean? = null,
            note: String? = null,
            rating: Int? = null,
            comment: String? = null
    ) {
        repository.updateFaculty(
                id,
                isFavorite,
                note,
                rating,
                comment,
                object : (Faculty) -> Unit {
                    override fun invoke(faculty: Faculty) {
                        bindHeader(faculty)
                        bindShortBio(faculty)
                        bindProgram(faculty)
                    }
                }
        )
    }

    private fun bindHeader(faculty: Faculty) {
        // Glide delivers the bitmap asynchronously. On success the header fades in over 1000 ms,
        // and on failure the header image view is hidden.
        ImageLoader
                .with(this)
                .asBitmap()
                .load(faculty.logoUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        findViewById<CircleImageView>(ViewIds.imageViewHeader).apply {
                            setImageBitmap(resource)
                        }.run {
                            ViewHelper.animateIn(android.R.anim.fade_in, 1000, this)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        ViewHelper.hideShown(findViewById(ViewIds.imageViewHeader))
                    }
                })

       findViewById<AppCompatTextView>(ViewIds.textViewTitle)
                .apply {
                    // "last, first" when both names are known, otherwise whichever one is present
                    text = when {
                        // For example, first "Jane" and last "Doe" gives "Doe, Jane". If both
                        // names are empty, the text is null.
                        !faculty.firstName.isNullOrEmpty() && !faculty.lastName.isNullOrEmpty() -> String.format("%s, %s", faculty.lastName, faculty.firstName)
                        !faculty.firstName.isNullOrEmpty() -> faculty.firstName
                        !faculty.lastName.isNullOrEmpty() -> faculty.lastName
                        else -> null
                    }
                }

       findViewById<AppCompatButton>(ViewIds.buttonMyVisits)
                .apply {
                    isActivated = faculty.isFavorite
                }.run {
                    setOnClickListener {
                        // The new value comes from the button's current activated state, not from
                        // the captured faculty. An activated button sends false, and the rebind
                        // then sets isActivated from the returned Faculty.
                        updateFaculty(faculty.num, !findViewById<AppCompatButton>(ViewIds.buttonMyVisits).isActivated)
                    }
                }

        findViewById<AppCompatButton>(ViewIds.buttonNotes)
                .apply {
                    isActivated = faculty.isNoted
                }.run {
                    // The listener keeps the faculty from this bind, so the dialog opens with the
                    // note as it stood at the last rebind.
                    setOnClickListener(NoteClickListener(this@FacultyDetailsActivity, faculty))
                }

        findViewById<AppCompatButton>(ViewIds.buttonEvaluate)
                .apply {
                    isActivated = faculty.isRated
                }.run {
                    setOnClickListener(RatingClickListener(this@FacultyDetailsActivity, faculty))
                }

        // This runs after the title text is set, so the else branch with no name leaves the title
        // view hidden.
        ViewHelper.hideEmptyText(findViewById<AppCompatTextView>(ViewIds.textViewTitle))
    }

    private fun bindProgram(faculty: Faculty) {
        // With nested scrolling off, the list scrolls along with the outer NestedScrollView
        // instead of on its own.
        ViewCompat.setNestedScrollingEnabled(findViewById(ViewIds.recyclerViewProgram), false)
        // Each bind creates a new adapter, so every rebind replaces the list's adapter and its
        // click listener.
        val adapter = ProgramAdapter()

        findViewById<RecyclerView>(ViewIds.recyclerViewProgram).adapter = adapter
        // The screen is rebound after each change, and the list keeps its one divider.
        if (findViewById<RecyclerView>(ViewIds.recyclerViewProgram).itemDecorationCount == 0)
            findViewById<RecyclerView>(ViewIds.recyclerViewProgram).addItemDecoration(DividerDecoration())
        adapter.setOnItemClickListener(
                object : (Session, View, Int) -> Unit {
                    override fun invoke(session: Session, view: View, position: Int) {
                        CalendarHelper.openSession(this@FacultyDetailsActivity, session)
                    }
                }
        )
        // Registers a refresh for this adapter with the repository whenever the sessions change.
        // This happens again on every bind.
        repository.observeSessions(AdapterRefreshAction(adapter))

        repository.getSessionsForFaculty(faculty).run {
            adapter.setItems(this)
            // When the faculty member has no sessions, the whole program section is hidden.
            ViewHelper.setVisible(findViewById(ViewIds.containerProgram), isNotEmpty())
        }
    }

    private fun bindShortBio(faculty: Faculty) {
        findViewById<AppCompatTextView>(ViewIds.textViewShortBio).apply {
            text = TextFormatter.format(faculty.cv)
        }.run {
            // Visibility is judged after formatting, so a cv that formats to empty text also hides
            // the bio section.
            val isVisible = !text.isNullOrEmpty()
            ViewHelper.setVisible(this@FacultyDetailsActivity.findViewById(ViewIds.containerShortBio), isVisible)
        }
    }

    /**
     * Only redraws the rows. It does not reload them, so the items stay the list that bindProgram
     * set.
     */
    private class AdapterRefreshAction(private val adapter: ProgramAdapter): () -> Unit {
        override fun invoke() {
            adapter.notifyDataSetChanged()
        }
    }

    private class NoteClickListener(private val activity: FacultyDetailsActivity, private val faculty: Faculty) : View.OnClickListener {
        override fun onClick(view: View) {

            // The dialog title is taken from the displayed name, so it matches the header. It is
            // an empty string when no name was set.
            NoteDialog.show(
                    activity,
                    activity.findViewById<AppCompatTextView>(ViewIds.textViewTitle).text.toString(),
                    faculty.note,
                    NoteSavedCallback()
            )
        }

        /**
         * It is an inner class so that it can reach the listener's activity and faculty when the
         * note is saved.
         */
        inner class NoteSavedCallback : (String) -> Unit {
            override fun invoke(note: String) {
                activity.updateFaculty(faculty.num, note = note)
            }
        }
    }

    private class RatingClickListener(private val activity: FacultyDetailsActivity, private val faculty: Faculty) : View.OnClickListener {
        override fun onClick(view: View) {
            // The dialog is prefilled with the rating and comment that were stored at the last
            // bind.
            NoteDialog.showRating(
                    activity,
                    activity.findViewById<AppCompatTextView>(ViewIds.textViewTitle).text.toString(),
                    faculty.rating,
                    faculty.comment,
                    RatingSubmittedCallback()
            )
        }

        inner class RatingSubmittedCallback : (Int, String) -> Unit {
            override fun invoke(rating: Int, comment: String) {
                // The rating and the comment are saved together in a single update, which then
                // rebinds the screen.
                activity.updateFaculty(faculty.num, rating = rating, comment = comment)
            }
        }
    }
}
