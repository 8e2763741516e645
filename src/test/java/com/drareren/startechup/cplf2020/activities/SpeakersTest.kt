/*
 * Checks the speakers list and one speaker's details screen under Robolectric against the stub
 * server. The list test waits for the faculty adapter to fill, then types into the search field
 * and counts rows. The details test first loads sessions and faculty into Realm and stores a sign
 * hash, because the screen is built from a stored faculty record and lists that speaker's
 * sessions. It then drives the favorite, note and rating actions in turn, polling the stored
 * record after each one.
 */
package com.drareren.startechup.cplf2020.activities

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.drareren.startechup.cplf2020.K4App
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.ScreenText
import com.drareren.startechup.cplf2020.TestServer
import com.drareren.startechup.cplf2020.activities.details.FacultyDetailsActivity
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SpeakersTest {
    /**
     * A getter, so the application is looked up at each use inside the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as K4App

    @Before
    fun setUp() {
        TestServer.reset()
    }

    @Test
    fun listsTheServersSpeakersAndSearchNarrowsThem() {
        val activity = Robolectric.buildActivity(FacultyActivity::class.java,
                Intent().putExtra("key-title", "Intervenants")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewFaculty)
        // Six is the stub server's number of speakers, the same count the repository test finds
        // stored.
        TestServer.idleUntil { list.adapter!!.itemCount == 6 }

        // The EditText sits somewhere inside the custom search view; ScreenText.find locates it at
        // any depth.
        val field = findEditText(activity.findViewById(R.id.searchViewFaculty))
        field.setText("lefe")
        // Checked with no looper idle, so filtering must take effect as soon as the text changes.
        // A partial lowercase query leaves one speaker, and an empty one brings all six back.
        assertEquals(1, list.adapter!!.itemCount)
        field.setText("")
        assertEquals(6, list.adapter!!.itemCount)
    }

    @Test
    fun detailsShowBioAndSessionsAndKeepFavoriteNoteAndRating() {
        // Counts only non-LOADING callbacks, so the wait ends once both fetches have finished
        // either way.
        var loaded = 0
        app.repository.fetchSessionsOnline { if (it.status.name != "LOADING") loaded++ }
        app.repository.fetchFaculty { if (it.status.name != "LOADING") loaded++ }
        TestServer.idleUntil { loaded == 2 }
        AppPreferences(app).signPreferences().edit().putString(AppPreferences.SignKeys.SIGNHASH.get(), "5f20679c0332f71a").commit()
        // Speaker 2002 is taken from Realm and passed to the screen as a Parcelable extra
        // alongside its full name as title.
        val faculty = Realm.getDefaultInstance().where(Faculty::class.java).equalTo("num", "2002").findFirst()!!

        val activity = Robolectric.buildActivity(FacultyDetailsActivity::class.java,
                Intent().putExtra("key-title", faculty.getFullName()).putExtra("key-faculty", faculty)).setup().get()
        assertTrue(activity.findViewById<TextView>(R.id.textViewShortBio).text.isNotBlank())
        // This speaker takes part in two sessions.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.recyclerViewProgram).adapter!!.itemCount)

        activity.findViewById<View>(R.id.buttonMyVisits).performClick()
        TestServer.idleUntil { stored().favorite }
        assertTrue(activity.findViewById<View>(R.id.buttonMyVisits).isActivated)
        // The rebind keeps the list's one divider.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.recyclerViewProgram).itemDecorationCount)

        activity.findViewById<View>(R.id.buttonNotes).performClick()
        val noteDialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEditText(noteDialog.window!!.decorView).setText("À revoir")
        noteDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestServer.idleUntil { stored().note == "À revoir" }

        activity.findViewById<View>(R.id.buttonEvaluate).performClick()
        val ratingDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The bar is set to 4f. The stored rating is compared as the Int 4.
        ScreenText.find(ratingDialog.window!!.decorView, RatingBar::class.java)!!.rating = 4f
        findEditText(ratingDialog.window!!.decorView).setText("Très clair")
        ratingDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestServer.idleUntil { stored().rating == 4 && stored().comment == "Très clair" }
        // The rating request is awaited separately, since it can reach the server after the local
        // record is written.
        TestServer.idleUntil { TestServer.server.last("eval.aspx") != null }
    }

    /**
     * A new query on each call, so polls see fresh values. Throws if speaker 2002 is missing.
     */
    private fun stored() = Realm.getDefaultInstance().where(Faculty::class.java).equalTo("num", "2002").findFirst()!!

    /**
     * Throws through !! if the view holds no EditText.
     */
    private fun findEditText(root: View): EditText = ScreenText.find(root, EditText::class.java)!!
}
