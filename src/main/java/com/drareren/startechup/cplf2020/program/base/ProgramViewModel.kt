package com.drareren.startechup.cplf2020.program.base

import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.network.ContentRepository
import com.drareren.startechup.cplf2020.network.api.Resource
import com.drareren.startechup.cplf2020.repository.database.entities.Session

/**
 * What the program screens read from the host's repository: the sessions and the event settings.
 */
class ProgramViewModel(private val host: BaseActivity) {

    val repository: ContentRepository get() = host.repository

    fun getSessions() = Sessions(repository)

    fun getEventSettings() = host.settingsRepository()

    class Sessions(private val repository: ContentRepository) {
        /** Loads the sessions: [callback] gets the stored ones, then those after the server's answer. */
        fun subscribeResource(callback: (Resource<List<Session>?>) -> Unit) = repository.fetchSessionsOnline(callback)

        /** [callback] runs after each change of the stored data. */
        fun subscribeRefresh(callback: () -> Unit) = repository.observeSessions(callback)
    }
}
