/*
 * Shows one day of program sessions in a CalendarView. The session list comes from the fragment
 * arguments written by newInstance. initViews wires the event click handler, then showSessions
 * sets the visible hour range, turns each session into a calendar event, and derives the room
 * headers from those events. Missing event colors fall back to values read from the calendar view,
 * and those events are built before the settings callback recolors the calendar with the top
 * background color.
 */
package com.drareren.startechup.cplf2020.program.calendar

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.ViewIds
import com.drareren.startechup.cplf2020.activities.ProgramActivity
import com.drareren.startechup.cplf2020.program.base.BaseFragment
import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.ui.widgets.CalendarView
import com.drareren.startechup.cplf2020.ui.view.CalendarHelper
import com.drareren.startechup.cplf2020.ui.view.DateUtils
import org.joda.time.DateTime
import java.util.ArrayList

class ProgramCalendarFragment : BaseFragment() {

    /**
     * Builds one event from a session, or returns null when its id, start or end time, or room is
     * missing. Start and end are parsed from the date joined by a space to the start or finish
     * time, so date "2020-03-10" and start "09:30" parse "2020-03-10 09:30". It needs the
     * fragment's view, because missing colors are read from the calendar view.
     */
    private fun toCalendarEvent(session: Session): CalendarView.CalendarEvent? {
        return with(session) {
            val dateFormatter = DateUtils.DateFormat.YYYY_MM_DD_kk_mm
            val id = id
            val beginTime = DateUtils.parse(
                String.format("%s %s", date, start),
                dateFormatter
            )
            val endTime = DateUtils.parse(
                String.format("%s %s", date, finish),
                dateFormatter
            )

            val roomObject = roomObject
            // The label shown on the event: start "09:30" and finish "10:15" give "09h30 - 10h15".
            val eventHoursText = String.format("%s - %s", start, finish).replace(":", "h")

            if (id != null && beginTime != null && endTime != null && roomObject != null) {
                val title = "\n\n" + title

                // A null or empty color string falls back to the calendar's today background
                // color. Any other value goes through Color.parseColor, which throws on a string
                // it cannot read.
                val backgroundColor = backgroundColor.let {
                    if (it.isNullOrEmpty()) {
                        requireView().findViewById<CalendarView>(ViewIds.calendarViewProgram).todayBackgroundColor
                    } else {
                        Color.parseColor(it)
                    }
                }

                // Follows the same fallback rule, using the calendar's event text color.
                val foregroundColor = foregroundColor.let {
                    if (it.isNullOrEmpty()) {
                        requireView().findViewById<CalendarView>(ViewIds.calendarViewProgram).eventTextColor
                    } else {
                        Color.parseColor(it)
                    }
                }

                CalendarView.CalendarEvent(
                    id,
                    beginTime,
                    endTime,
                    eventHoursText,
                    title,
                    roomObject,
                    backgroundColor,
                    foregroundColor,
                    this
                )
            } else
                null
        }
    }

    /**
     * Collects morning sessions first, then afternoon ones, each mapped through toCalendarEvent
     * with nulls dropped. A session whose start passes neither check is left out, and one that
     * passes both appears twice. A null list gives an empty list.
     */
    private fun buildEvents(sessions: List<Session>?) = mutableListOf<CalendarView.CalendarEvent>().apply {
        addAll(
            sessions?.filter { DateUtils.isBeforeNoon(it.start, DateUtils.DateFormat.kk_mm) }
                ?.mapNotNull { toCalendarEvent(it) }
                ?: listOf())

        addAll(
            sessions?.filter { DateUtils.isAfterNoon(it.start, DateUtils.DateFormat.kk_mm) }
                ?.mapNotNull { toCalendarEvent(it) }
                ?: listOf())
    }

    /**
     * A null or empty list leaves the range as it was. A time that does not parse throws.
     */
    private fun updateTimeRange(sessions: List<Session>?) {
        sessions?.let { list: List<Session> ->
            if (list.isEmpty()) return
            // Only the hour counts. Starts of 08:50 and 14:00 with finishes of 10:00 and 17:45
            // give a first hour of 8 and a last hour of 17, so the minutes of a late finish are
            // cut off.
            val earliestSession = list.minBy {
                DateUtils.parse(it.start, DateUtils.DateFormat.HH_MM)!!.hourOfDay
            }
            val firstHour =
                earliestSession?.let { DateUtils.parse(earliestSession.start, DateUtils.DateFormat.HH_MM)?.hourOfDay }

            val latestSession = list.maxBy {
                DateUtils.parse(it.finish, DateUtils.DateFormat.HH_MM)!!.hourOfDay
            }
            val lastHour =
                latestSession?.let { DateUtils.parse(latestSession.finish, DateUtils.DateFormat.HH_MM)?.hourOfDay }

            with(
                requireView().findViewById<CalendarView>(ViewIds.calendarViewProgram)
            ) {
                // These !! cannot fail for a non-empty list whose times parse, because the same
                // parse already succeeded inside minBy and maxBy.
                setTimeRange(firstHour!!, lastHour!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_program_calendar_page

    @SuppressLint("ResourceType")
    override fun initViews(view: View) {
        // Tapping an event opens its session. The cast holds because toCalendarEvent passes the
        // Session itself to the event.
        with(view.findViewById<CalendarView>(ViewIds.calendarViewProgram)) {
            setEventClickListener { calendarEvent ->
                val context = view.context
                CalendarHelper.openSession(context, calendarEvent.session as Session)
            }
        }
        // Reads the list under the same key that newInstance writes. The value is null when
        // newInstance was given null.
        showSessions(arguments?.getParcelableArrayList(Session::class.java.simpleName))
        (activity as ProgramActivity).settingsRepository().getSettings { eventSettings ->
            // A day page swiped off-screen has lost its view when a late answer arrives.
            if (this.view == null) return@getSettings
            // Without a configured color, the colorPrimary resource is read as a string such as
            // "#RRGGBB", so it can go through Color.parseColor like a configured value.
            val topBackgroundColor = eventSettings.topBackgroundColor.let {
                if (it == null) {
                    getString(R.color.colorPrimary)
                } else {
                    it
                }
            }
            // A single color is applied to the header column, the header row and the today
            // background.
            val primaryColor = Color.parseColor(topBackgroundColor)
            requireView().findViewById<CalendarView>(ViewIds.calendarViewProgram)
                .setHeaderColBackgroundColor(primaryColor)
            requireView().findViewById<CalendarView>(ViewIds.calendarViewProgram)
                .setHeaderRowBackgroundColor(primaryColor)
            requireView().findViewById<CalendarView>(ViewIds.calendarViewProgram)
                .setTodayBackgroundColor(primaryColor)
        }
    }

    /**
     * Every step looks up the calendar view, so this must only run while the fragment has a view.
     */
    fun showSessions(sessions: List<Session>?) {
        sessions?.sortedWith(
            compareBy<Session> {
                "roomObject" + '.' + "order"
            }
        )
        updateTimeRange(sessions)
        val events = buildEvents(sessions)
        // Headers come from the rooms of the built events, not from the raw sessions, so sessions
        // dropped by buildEvents add no column. Names are ordered by room order, then by name,
        // with null names skipped and repeats merged.
        requireView().findViewById<CalendarView>(ViewIds.calendarViewProgram).setEvents(events)
        // Sort events by their rooms order and set headers on calendar
        requireView().findViewById<CalendarView>(ViewIds.calendarViewProgram).setHeaders(
            events.map { it.roomObject }
                .sortedWith(compareBy<MapEntity> { it.order }
                    .thenBy { it.name }).mapNotNull { it.name }.distinct()
        )
        // Scroll to current time
        requireView().findViewById<CalendarView>(ViewIds.calendarViewProgram).scrollToHour(
            DateTime.now().hourOfDay, false
        )
    }

    companion object {
        /**
         * A null list stores nothing in the bundle, so the page later shows no events. A non-null
         * list is copied into an ArrayList because putParcelableArrayList requires that type.
         */
        fun newInstance(sessions: List<Session>?) = ProgramCalendarFragment().apply {
            arguments = Bundle().apply {
                sessions?.let {
                    putParcelableArrayList(Session::class.java.simpleName, ArrayList(it))
                }
            }
        }
    }
}
