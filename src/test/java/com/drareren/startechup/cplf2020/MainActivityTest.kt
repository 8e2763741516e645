/*
 * Robolectric tests of the main screen against the stub API server, each starting from
 * TestServer.reset so the app uses that server and an empty Realm store. The first waits for the
 * message list to reach three items, lays it out, reads its text and checks the intent that the
 * speakers button starts. The second waits for the start-up sync to fill the Session,
 * SessionEntity and Abstract tables. It then fetches the faculty through the app's repository and
 * opens a speaker and a session through CalendarHelper. Finally it checks what the two detail
 * screens list.
 */
package com.drareren.startechup.cplf2020

import android.support.v7.widget.RecyclerView
import android.view.View
import com.drareren.startechup.cplf2020.activities.FacultyActivity
import com.drareren.startechup.cplf2020.activities.MainActivity
import com.drareren.startechup.cplf2020.activities.details.FacultyDetailsActivity
import com.drareren.startechup.cplf2020.activities.details.ProgramDetailsActivity
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.repository.database.entities.SessionEntity
import com.drareren.startechup.cplf2020.ui.view.CalendarHelper
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() {
        TestServer.reset()
    }

    @Test
    fun listsTheMessagesAndOpensTheSpeakers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val messages = activity.findViewById<RecyclerView>(R.id.recyclerViewMessages)
        TestServer.idleUntil { messages.adapter!!.itemCount == 3 }
        // Measuring and laying out the list gives it a size, so it binds rows for ScreenText to
        // read; the size here, 1000 by 2000, is only large enough for the three rows.
        messages.measure(0, 0)
        messages.layout(0, 0, 1000, 2000)
        assertTrue(ScreenText.of(messages).isNotBlank())

        activity.findViewById<android.view.View>(R.id.buttonSpeakers).performClick()
        // Robolectric records the started intent rather than starting the screen, so the test
        // reads that intent's target class and its key-title extra.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FacultyActivity::class.java.name, next.component!!.className)
        assertEquals(activity.getString(R.string.speakers), next.getStringExtra("key-title"))
    }

    @Test
    fun theStartSyncsWhatTheSpeakerAndSessionScreensRead() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val realm = Realm.getDefaultInstance()
        // Each poll queries all three tables again and the wait ends only when none is empty;
        // idleUntil fails with "timed out" after ten seconds.
        TestServer.idleUntil { listOf(Session::class.java, SessionEntity::class.java, Abstract::class.java).all { realm.where(it).findAll().isNotEmpty() } }

        var faculties = false
        (main.application as K4App).repository.fetchFaculty { faculties = it.status.name != "LOADING" }
        // The callback may run several times; the flag turns true at the first status other than
        // LOADING, so a failed fetch also ends this wait, and the lookup below then fails on its
        // !! if faculty 2003 was not stored.
        TestServer.idleUntil { faculties }
        CalendarHelper.openFaculty(main, realm.where(Faculty::class.java).equalTo("num", "2003").findFirst()!!)
        // The speaker screen is built from the intent that openFaculty recorded on the main
        // activity; it must list two program items for faculty 2003 from the stub data.
        val speaker = Robolectric.buildActivity(FacultyDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(2, speaker.findViewById<RecyclerView>(R.id.recyclerViewProgram).adapter!!.itemCount)

        CalendarHelper.openSession(main, realm.where(Session::class.java).equalTo("id", "102").findFirst()!!)
        val session = Robolectric.buildActivity(ProgramDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val talks = session.findViewById<RecyclerView>(R.id.recyclerViewPresentation)
        // The talks list fills after the screen is set up, so the test waits for items before
        // laying it out; only the first laid-out row's abstract button is checked.
        TestServer.idleUntil { talks.adapter!!.itemCount > 0 }
        talks.measure(0, 0)
        talks.layout(0, 0, 1080, 4000)
        assertEquals(View.VISIBLE, talks.getChildAt(0).findViewById<View>(R.id.buttonAbstract).visibility)
    }
}
