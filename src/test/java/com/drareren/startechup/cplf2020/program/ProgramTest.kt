/*
 * Drives the program screens under Robolectric: the day-paged session list, its search field and
 * filter chips, the opening scroll position of a single day page, and the calendar grid. Helpers
 * find lists, chips and calendars by walking the view tree with views(), and waitFor spins the
 * main looper until a condition holds. Tests that pin the clock through Joda's DateTimeUtils rely
 * on the @After hook to restore system time for the next test.
 */
package com.drareren.startechup.cplf2020.program

import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.TestServer
import com.drareren.startechup.cplf2020.activities.ProgramActivity
import com.drareren.startechup.cplf2020.adapters.ProgramAdapter
import com.drareren.startechup.cplf2020.program.calendar.SessionPageFragment
import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.ui.widgets.CalendarView
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProgramTest {

    @Before
    fun setUp() {
        TestServer.reset()
    }

    /**
     * Runs after every test, including tests that never fixed the clock.
     */
    @After
    fun resetClock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    fun listShowsEachDaysSessionsInOrderAndATapOpensTheSession() {
        val activity = Robolectric.buildActivity(ProgramActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPagerPrograms)
        // Two day pages; the first lists sessions 101 to 103 in start order.
        waitFor { pager.adapter!!.count == 2 && shown(activity) == listOf("101", "102", "103") }
        // The title is the day label with the session count in parentheses on a second line.
        assertEquals("19 nov.\n(3)", pager.adapter!!.getPageTitle(0).toString())
        // false switches pages without animation, so the new page is current at once.
        pager.setCurrentItem(1, false)
        waitFor { shown(activity) == listOf("104", "105", "106") }

        val list = currentList(activity)
        // Position 1 on the second day is session 105 in the list 104, 105, 106, and the started
        // intent must carry it.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.drareren.startechup.cplf2020.activities.details.ProgramDetailsActivity", started.component!!.className)
        assertEquals("105", started.getParcelableExtra<Session>("key-session")!!.id)
    }

    @Test
    fun searchTextAndEachFilterChipNarrowTheSessions() {
        val activity = Robolectric.buildActivity(ProgramActivity::class.java).setup().get()
        // Also waits for a chip, since the chips are built from the loaded data.
        waitFor { allShown(activity).size == 6 && chip(activity, "Salle Émeraude") != null }
        // single() requires exactly one EditText on the whole screen.
        val field = views(activity.window.decorView).filterIsInstance<EditText>().single()

        field.setText("cardio")
        waitFor { allShown(activity) == setOf("102", "105") }
        field.setText("")
        waitFor { allShown(activity).size == 6 }

        // Each chip is turned on, checked, then turned off and all six sessions awaited, so
        // filters never stack between entries.
        mapOf(
            "Neurologie pédiatrique" to setOf("103"), // category
            "Plénière" to setOf("101", "104"), // type
            "Recherche" to setOf("102", "105"), // theme
            "Salle Émeraude" to setOf("103", "106"), // room
            "Neurologie" to setOf("103", "105") // tag
        ).forEach { (label, expected) ->
            chip(activity, label)!!.performClick()
            waitFor { allShown(activity) == expected }
            chip(activity, label)!!.performClick()
            waitFor { allShown(activity).size == 6 }
        }
    }

    @Test
    fun pageOpensAtTheFirstSessionNotYetStartedTodayAfterItsSessionsAreSetAgain() {
        val today = DateTime.now().withTime(0, 0, 0, 0)
        DateTimeUtils.setCurrentMillisFixed(today.withTime(12, 10, 0, 0).millis)
        // Thirty sessions of 30 minutes from 6:00; session i starts at 6:00 plus 30·i minutes. At
        // 12:10, session 12 (12:00) has started, so session 13 (12:30) is the first still to come.
        val sessions = (0 until 30).map { i ->
            val start = today.plusHours(6).plusMinutes(30 * i)
            Session(id = "$i", title = "Session $i", date = start.toString("yyyy-MM-dd"),
                start = start.toString("HH:mm"), finish = start.plusMinutes(30).toString("HH:mm"))
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = SessionPageFragment.factory.newInstance(sessions)
        page.setSessions(sessions) // as the day pager does for a page it has made
        // commitNow attaches the page synchronously, so its view exists before idle() runs the
        // posted work.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
        val list = page.view!!.findViewById<RecyclerView>(R.id.listRecyclerView)
        assertEquals(13, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) // 12:30, the first after 12:10
    }

    @Test
    fun calendarLaysTheSessionsIntoTheirRoomsAndHours() {
        // Pins the clock to 9:00 of a fixed day before the screen opens.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2020, 11, 19, 9, 0).millis)
        val activity = Robolectric.buildActivity(ProgramActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.buttonProgramCalendar).performClick()
        idle()
        val pager = activity.findViewById<ViewPager>(R.id.viewPagerCalendar)
        waitFor { pager.adapter!!.count == 2 }
        // The pager keeps neighbouring pages attached, so the calendar taken is the first one
        // actually shown.
        val calendar = views(pager).filterIsInstance<CalendarView>().first { it.isShown }
        // The grid is the ScrollView's first child. Touches are sent to it in its own coordinates.
        val grid = (views(calendar).first { it is android.widget.ScrollView } as ViewGroup).getChildAt(0)
        var tapped: String? = null
        calendar.setEventClickListener { tapped = (it.session as Session).id }
        val density = activity.resources.displayMetrics.density
        // The hour column is 56 dp, converted to pixels.
        val hourColumn = 56 * density
        // Each hour is a seventh of the grid's height.
        val hour = grid.height / 7f // 9h to 15h
        fun tap(room: Int, time: Float): String? {
            tapped = null
            // Three rooms share the width right of the hour column, and room + 0.5 aims at a
            // column's centre. For example, with a 56 px column and a 356 px grid, room 1 gives 56
            // + 300 × 1.5 / 3 = 206.
            val x = hourColumn + (grid.width - hourColumn) * (room + 0.5f) / 3
            // Hours after 9 times the hour height. For example, 11.75 lands 2.75 hours down.
            val y = (time - 9) * hour
            // A down and an up at the same point 10 ms apart make a tap.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
            return tapped
        }
        assertEquals("101", tap(0, 9.5f))
        assertEquals("102", tap(1, 11.75f))
        assertEquals("103", tap(2, 15.25f))
        // No session sits at these room and time spots, so the listener is not called and the
        // result stays null.
        assertEquals(null, tap(0, 11.75f))
        assertEquals(null, tap(1, 14.5f))
    }

    @Test
    fun calendarTakesNewSessionsWhilePagesAreOffScreen() {
        val activity = Robolectric.buildActivity(ProgramActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.buttonProgramCalendar).performClick()
        idle()
        val fragment = activity.supportFragmentManager.fragments.single() as ProgramCalendarFragment
        val pager = activity.findViewById<ViewPager>(R.id.viewPagerCalendar)
        waitFor { pager.adapter!!.count == 2 } // the server's two days
        // All four sessions share one room object, each on its own day.
        val room = MapEntity(1, 1, "Salle", null, null, null)
        val sessions = (1..4).map { day ->
            Session(id = "$day", title = "Jour $day", date = "2020-11-1$day", start = "10:00", finish = "11:00").apply { roomObject = room }
        }
        fragment.showSessions(sessions)
        idle()
        // Page 3 did not exist before the first showSessions, and showing it brings in pages that
        // were off screen.
        pager.setCurrentItem(3, false)
        idle()
        fragment.showSessions(sessions)
        idle()
        // The second showSessions, sent while other pages are off screen, must still leave all
        // four days.
        assertEquals(4, pager.adapter!!.count)
    }

    /**
     * Ids in the adapter of the page now on screen.
     */
    private fun shown(activity: ProgramActivity) = currentList(activity).let { (it.adapter as ProgramAdapter).items.map { s -> s.id } }

    /**
     * The page whose left edge equals the pager's scroll offset is the one on screen. Neighbouring
     * pages stay attached to either side of it.
     */
    private fun currentList(activity: ProgramActivity): RecyclerView = activity.findViewById<ViewPager>(R.id.viewPagerPrograms)
        .let { pager -> views(pager).filterIsInstance<RecyclerView>().first { it.left == pager.scrollX } }

    /**
     * Union of ids across every attached page, on screen or not.
     */
    private fun allShown(activity: ProgramActivity): Set<String?> =
        views(activity.findViewById(R.id.viewPagerPrograms)).filterIsInstance<RecyclerView>()
            .flatMap { (it.adapter as ProgramAdapter).items.map { s -> s.id } }.toSet()

    private fun chip(activity: ProgramActivity, label: String) =
        views(activity.window.decorView).filterIsInstance<CheckBox>().firstOrNull { it.text == label }

    /**
     * Depth-first walk that lists the root before its descendants.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // runCatching turns an exception into false, so conditions can touch adapters or views
        // that are not ready yet. After 10 seconds it fails with an AssertionError.
        while (!runCatching(condition).getOrDefault(false)) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            idle()
            Thread.sleep(5)
        }
    }
}
