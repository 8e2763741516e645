/*
 * Each dialog builds its input views in code and wraps them in an AlertDialog. The inputs are read
 * only when the positive button is pressed. Cancel has a null listener, so it only dismisses.
 * Results go to the caller's lambda, except for questions, which go to the repository and end in a
 * toast. No state is kept between calls.
 */
package com.drareren.startechup.cplf2020.ui.view

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Toast
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.network.ContentRepository
import com.drareren.startechup.cplf2020.network.status.ResourceStatus

/**
 * The dialogs in which the user writes a note, rates an item or asks a speaker a question.
 */
object NoteDialog {

    /** Edits [note]; saving hands the text to [onSave]. */
    fun show(activity: Activity, title: String?, note: String?, onSave: (String) -> Unit) {
        // setText(null) leaves the field empty, so a missing note opens a blank editor.
        val input = EditText(activity).apply { setText(note) }
        // The text is read inside the click handler, so onSave gets what is typed at the moment
        // Save is pressed.
        AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.save) { _, _ -> onSave(input.text.toString()) }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    /** A rating from 0 to 5 with a comment; submitting hands both to [onSubmit]. */
    fun showRating(activity: Activity, title: String?, rating: Int, comment: String?, onSubmit: (Int, String) -> Unit) {
        val ratingBar = RatingBar(activity).apply {
            numStars = 5
            // A step of one keeps ratings to whole stars, so the toInt on submit loses nothing:
            // three stars read as 3.0 and give 3.
            stepSize = 1f
            // this. is needed because the rating parameter shadows the RatingBar's rating
            // property.
            this.rating = rating.toFloat()
        }
        val input = EditText(activity).apply {
            setText(comment)
            setHint(R.string.comment)
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // The bar is kept at wrap_content width. The comment field is added without params and
            // so gets the vertical LinearLayout default of full width.
            addView(ratingBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(input)
        }
        AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(R.string.send) { _, _ -> onSubmit(ratingBar.rating.toInt(), input.text.toString()) }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    /** Sends the question typed for the talk [interventionId] and says whether it went through. */
    fun askQuestion(activity: Activity, interventionId: String, repo: ContentRepository) {
        // An empty question is still sent, because nothing here checks the text.
        val input = EditText(activity).apply { setHint(R.string.question) }
        AlertDialog.Builder(activity)
                .setTitle(R.string.ask_question)
                .setView(input)
                .setPositiveButton(R.string.send) { _, _ ->
                    repo.submitInterventionQuestion(interventionId, input.text.toString()) {
                        // Only SUCCESS and ERROR show a toast, and any other status passed to the
                        // callback is ignored.
                        when (it.status) {
                            ResourceStatus.SUCCESS -> Toast.makeText(activity, R.string.question_sent, Toast.LENGTH_SHORT).show()
                            ResourceStatus.ERROR -> Toast.makeText(activity, R.string.question_not_sent, Toast.LENGTH_SHORT).show()
                            else -> Unit
                        }
                    }
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }
}
