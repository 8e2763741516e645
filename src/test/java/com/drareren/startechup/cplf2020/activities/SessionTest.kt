/*
 * Drives the session details screen under Robolectric against the stub server. setUp loads
 * sessions and abstracts into Realm and commits a sign hash and attendee number, and open() then
 * starts the details screen the way a list tap does and waits for its two lists to fill. Each test
 * reads the rendered text or clicks a button. Writes such as favorite, note and question are
 * checked twice: in Realm through stored(), and in the server's request log. TestServer.idleUntil
 * polls until both show up. open() reads stored sessions, so the loads in setUp must finish before
 * any test runs.
 */
package com.drareren.startechup.cplf2020.activities

import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.drareren.startechup.cplf2020.K4App
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.ScreenText
import com.drareren.startechup.cplf2020.TestServer
import com.drareren.startechup.cplf2020.activities.details.AbstractDetailsActivity
import com.drareren.startechup.cplf2020.activities.details.ProgramDetailsActivity
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.ui.view.CalendarHelper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    /**
     * A getter rather than a stored value, so the application is looked up each time it is used
     * inside the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as K4App

    @Before
    fun setUp() {
        TestServer.reset()
        // Counts finished loads. A callback counts only once its status is no longer LOADING, so
        // the wait below ends after both fetches have reported a final result, success or failure.
        var loaded = 0
        app.repository.fetchSessionsOnline { if (it.status.name != "LOADING") loaded++ }
        app.repository.fetchAbstracts { if (it.status.name != "LOADING") loaded++ }
        TestServer.idleUntil { loaded == 2 }
        // commit() writes synchronously, so the hash and number are in place before any screen
        // reads them. The hash shows up later in the interact page URL, and the favorite and note
        // tests expect their requests to reach the server.
        AppPreferences(app).signPreferences().edit().putString(AppPreferences.SignKeys.SIGNHASH.get(), "5f20679c0332f71a")
                .putString(AppPreferences.SignKeys.NUMBER.get(), "2002").commit()
    }

    /** Opens the session as a tap in a list does, through CalendarHelper.openSession. */
    private fun open(id: String): ProgramDetailsActivity {
        // openSession is given a real started activity, so the intent it fires is captured by that
        // activity's shadow and can be replayed into ProgramDetailsActivity on the next line.
        val from = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CalendarHelper.openSession(from, stored(id))
        val activity = Robolectric.buildActivity(ProgramDetailsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val talks = activity.findViewById<RecyclerView>(R.id.recyclerViewPresentation)
        // The talks and chairmen lists fill asynchronously. Both must have items before the screen
        // text or the row children are read.
        TestServer.idleUntil { talks.adapter!!.itemCount > 0 && activity.findViewById<RecyclerView>(R.id.recyclerViewChairmen).adapter!!.itemCount > 0 }
        // Measures and lays out the decor view in a 1080 by 8000 box so that RecyclerView creates
        // its row children. Without this, getChildAt in the tests finds no rows. The tall height
        // keeps every row on screen.
        activity.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 8000) }
        return activity
    }

    @Test
    fun showsTheSessionWithTagsRoomChairmenAndTalks() {
        val activity = open("102")
        // Each expected part joins neighbouring texts with newlines, so it also checks the order
        // in which ScreenText yields the fields.
        val text = ScreenText.of(activity.window.decorView)
        for (part in listOf("Cardiopathies congénitales", "Recherche - Atelier - Cardiologie pédiatrique", "19 novembre 2020",
                "11h00 - 12h30", "Salle Bretagne", "Du diagnostic anténatal au suivi de l'adulte.",
                "Marc Lefèvre\nLyon\nPrésident\nHélène Durand\nParis\nModératrice",
                "11:00\n11:45\nTétralogie de Fallot : suivi à long terme\nLefèvre, Marc (Lyon)",
                "Échocardiographie fœtale\nNguyen, Amélie (Montréal)")) {
            assertTrue("$part in\n$text", text.contains(part))
        }
        assertEquals("Cardiologie pédiatrique", activity.findViewById<TextView>(R.id.textViewSessionTag).text.toString())
        // 0xFFC62828 is a Long literal in Kotlin. toInt() turns it into the signed Int ARGB value
        // that currentTextColor returns.
        assertEquals(0xFFC62828.toInt(), activity.findViewById<TextView>(R.id.textViewSessionDescription).currentTextColor)
        val talks = activity.findViewById<RecyclerView>(R.id.recyclerViewPresentation)
        // Row children exist only because of the layout in open(). The first talk has an abstract
        // and shows the button; the second does not.
        assertEquals(View.VISIBLE, talks.getChildAt(0).findViewById<View>(R.id.buttonAbstract).visibility)
        assertEquals(View.GONE, talks.getChildAt(1).findViewById<View>(R.id.buttonAbstract).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.containerModerator).visibility)

        talks.getChildAt(0).findViewById<View>(R.id.buttonAbstract).performClick()
        val abstract = shadowOf(activity).nextStartedActivity
        assertEquals(AbstractDetailsActivity::class.java.name, abstract.component!!.className)
        // The abstract travels as a Parcelable extra under "key-abstractId", not as a bare id.
        assertEquals(501, abstract.getParcelableExtra<Abstract>("key-abstractId")!!.id)

        activity.findViewById<View>(R.id.textViewRoom).performClick()
        // The room tap starts a geo: intent. Coordinates come first, and the query is URL-encoded:
        // %2C for the comma, %20 for the space.
        assertEquals("geo:300,80?q=300%2C80(Salle%20Bretagne)", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aSpeakerWithoutACityIsListedByName() {
        // In session 104 one speaker has no city. That speaker is written as "Last, First" with no
        // parentheses, joined by a comma to the previous speaker.
        val text = ScreenText.of(open("104").window.decorView)
        assertTrue(text, text.contains("Le triage aux urgences\nBenali, Sophie (Marseille), Zimmermann, Éric"))
    }

    @Test
    fun favoriteAndNoteAreStoredAndSent() {
        val activity = open("102")
        activity.findViewById<View>(R.id.buttonMyVisits).performClick()
        // Waits for both the stored flag and a request carrying session=102, since either can
        // arrive first.
        TestServer.idleUntil { stored("102").favorite && TestServer.server.last("session=102") != null }
        assertTrue(activity.findViewById<View>(R.id.buttonMyVisits).isActivated)

        activity.findViewById<View>(R.id.buttonNotes).performClick()
        // The note dialog is the latest one shown and must be a support AlertDialog for the cast
        // and getButton to work.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        ScreenText.find(dialog.window!!.decorView, EditText::class.java)!!.setText("Revoir le suivi")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestServer.idleUntil { stored("102").note == "Revoir le suivi" && TestServer.server.last("note=Revoir") != null }
        assertTrue(activity.findViewById<View>(R.id.buttonNotes).isActivated)
    }

    @Test
    fun aQuestionIsSentForTheTalk() {
        val activity = open("102")
        // Child 1 is the second talk. Its question request must carry intervention=1004, the id of
        // the session's second item.
        activity.findViewById<RecyclerView>(R.id.recyclerViewPresentation).getChildAt(1).findViewById<View>(R.id.buttonAskQuestion).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        ScreenText.find(dialog.window!!.decorView, EditText::class.java)!!.setText("Quel dépistage ?")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestServer.idleUntil { TestServer.server.last("type=question") != null }
        assertTrue(TestServer.server.last("type=question")!!.uri.contains("intervention=1004"))
    }

    @Test
    fun evaluateAndInteractOpenTheirPages() {
        val activity = open("102")
        activity.findViewById<View>(R.id.buttonEvaluate).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewerActivity::class.java.name, intent.component!!.className)
        // Only the prefix up to deviceID= and the trailing session id are pinned. The device id in
        // between is not checked.
        assertTrue(intent.getStringExtra("key-url")!!.startsWith("https://secure.registration.example/register/ext/customer/CONF/eval.aspx?device=android&deviceID="))
        assertTrue(intent.getStringExtra("key-url")!!.endsWith("&id=102"))

        activity.findViewById<View>(R.id.buttonInteract).performClick()
        val interact = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewerActivity::class.java.name, interact.component!!.className)
        // The interact URL is built from the stub server's base URL and holds the sign hash stored
        // in setUp and the session id.
        assertEquals(TestServer.server.baseUrl() + "page/interact?e=1121&5f20679c0332f71a&session=102", interact.getStringExtra("key-url"))
    }

    /**
     * Runs a new Realm query on every call, so polling conditions see writes made since the last
     * check. The !! throws if the session is not stored.
     */
    private fun stored(id: String) = Realm.getDefaultInstance().where(Session::class.java).equalTo("id", id).findFirst()!!
}
