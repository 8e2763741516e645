package com.drareren.startechup.cplf2020.program.base

import android.view.View
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.program.calendar.DateSessions
import com.drareren.startechup.cplf2020.repository.database.entities.Session

/**
 * A program screen: it loads the sessions through the host's repository and shows them grouped by day.
 */
abstract class ScreenBaseFragment : BaseFragment() {

    abstract fun showSessions(sessions: List<Session>?)

    fun getViewModel() = ProgramViewModel(activity as BaseActivity)

    /** One DateSessions a date, in date order; none for no sessions. */
    fun groupSessions(sessions: List<Session>?): List<DateSessions> =
        sessions.orEmpty().groupBy { it.date }.toSortedMap(nullsLast()).map { DateSessions(it.key, it.value) }

    /** Loads the sessions and shows them: the stored ones first, then those after the server's answer. */
    fun loadSessions() {
        getViewModel().getSessions().subscribeResource { showSessions(it.data) }
    }

    open fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    open fun clearFindViewByIdCache() {
    }
}
