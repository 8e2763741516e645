package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.network.api.K4EApi
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.repository.database.entities.Attendee
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.MessageEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Note
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.repository.database.entities.SessionEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Topic
import com.drareren.startechup.cplf2020.ui.widgets.SearchView
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences
import com.drareren.startechup.cplf2020.ui.view.StringUtils.normalize
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

class ContentRepository(private val pref: AppPreferences, private val api : K4EApi, private val executors: AppExecutors) {

    companion object {
        @Volatile
        private var INSTANCE: ContentRepository? = null

        @JvmStatic
        fun getInstance(pref: AppPreferences, musicZeppelinApi : K4EApi, executors: AppExecutors):
                ContentRepository {
            // Double-checked locking: the second null check inside the lock stops two threads from
            // both creating an instance. The first call's arguments win, and later arguments are
            // ignored.
            return INSTANCE
                ?: synchronized(this) {
                INSTANCE
                    ?: ContentRepository(pref, musicZeppelinApi, executors).also { INSTANCE = it }
            }
        }
    }

    private fun getId() : String? {
        return pref.get(AppPreferences.Frontends.SIGNHASH)
    }

    private fun queryPlaylists(searchQuery : String) : List<SessionEntity> {
        val playlistQuery = Realm.getDefaultInstance().where(SessionEntity::class.java)

        return playlistQuery.findAll()
            .filter { item -> normalize(item.title ?: "")
                .contains(normalize(searchQuery), ignoreCase = true) }
    }

    fun getAbstract(id : Int) : Abstract? {
        return Realm.getDefaultInstance().where(Abstract::class.java)
            .equalTo("id", id)
            .findFirst()
    }

    fun sortByTitle(query : RealmQuery<Abstract>) : RealmQuery<Abstract> {
        query.sort("title", Sort.ASCENDING)

        return query
    }

    fun searchAbstractsByType(searchQuery : String, exactMatch : Boolean) : RealmResults<Abstract> {
        val realm = Realm.getDefaultInstance()
        val topics = realm.where(Topic::class.java)
            .findAll()
            .filter { item -> if (exactMatch) {
                    item.label != null && item.label == searchQuery
                } else {
                    val searchTopic = normalize(searchQuery)
                    item.label?.let { normalize(it) }?.contains(searchTopic, exactMatch.not()) == true
                } }
            .map {
                item -> item.id
            }
        val realmQuery = realm
                .where(Abstract::class.java)
                .`in`("type", topics.toTypedArray())

        return sortByTitle(realmQuery).findAll()
    }

    fun searchAbstractsByTitle(searchQuery : String) : List<Abstract> {
        val realmQuery = Realm.getDefaultInstance().where(Abstract::class.java).findAll()

        return realmQuery
            .filter { item -> item.title?.let { normalize(it) }
                ?.startsWith(normalize(searchQuery), ignoreCase = true) == true }
    }

    fun searchSessions(fields : Array<String>, searchQuery: String?, filters: List<SearchView.SearchFilter>?) : List<Session> {
        var results = Realm.getDefaultInstance().where(Session::class.java).findAll().map { it }

        // A null or empty query skips text matching, so every session goes on to the filter step.
        if (searchQuery != null && !searchQuery.isEmpty()) {
            val positivePlaylists = queryPlaylists(searchQuery).map {
                it.sessionId ?: ""
            }

            val positiveByAbstracts = searchByTitle(searchQuery).map {
                it.sessions?.map {
                    it.id.toString()
                } ?: listOf()
            }.flatten()

            // This is a hash set, so the per-session lookup below stays cheap however many matches
            // were collected.
            val merged = (positiveByAbstracts + positivePlaylists).toHashSet()
            val afterFiltering = mutableListOf<Session>()

            for (session in results) {
                val normalizedSearch = normalize(searchQuery)

                val positiveKeywords = containsKeyword(normalizedSearch, session, fields.toList())

                // A session is kept if a matching playlist or abstract refers to its id, or if any
                // of the given fields contains the keyword.
                if ((merged.contains(session.id) || positiveKeywords).not()) {
                    continue
                }

                afterFiltering.add(session)
            }

            results = afterFiltering
        }

        val filteredResults = mutableListOf<Session>()

        // Filters only apply when there are fields to match them against
        if (fields.isNotEmpty() &&
            filters?.isNotEmpty() == true) {

            results.forEach {
                session -> if (matchesSessionFilters(session, fields.toList(), filters)) {
                    filteredResults.add(session)
                }
            }

            results = filteredResults
        }
        return results
    }

    fun findEntitiesByIds(vararg id : Int?) : RealmResults<Attendee> {
        return Realm
            .getDefaultInstance()
            .where(Attendee::class.java)
            .`in`("id", id).findAll()
    }

    fun findInterventionsByIds(vararg interventionIds: String?) : RealmResults<SessionEntity> {
        return Realm
            .getDefaultInstance()
            .where(SessionEntity::class.java)
            .`in`("id", interventionIds).findAll()
    }

    fun getSessionsForFaculty(faculty : Faculty) : List<Session> {
        val sessions = mutableListOf<Session>()
        val sessionIds = mutableListOf<String>()

        faculty.sessions?.let {
            sessionIds.addAll(it.mapNotNull { session -> session.id })
        }

        faculty.interventions?.let {
            // Interventions are looked up as session entities to reach their parent sessionId.
            // Entries without an id or sessionId are dropped.
            sessionIds.addAll(findInterventionsByIds(*(it.mapNotNull { item ->
                item.id
            }.toTypedArray())).mapNotNull { item -> item.sessionId })
        }

        // A session reached both directly and through an intervention is requested only once.
        sessions.addAll(findSessionsByIds(*sessionIds.distinct().toTypedArray()))

        return sessions
    }

    fun runTransaction(callback: () -> Unit) {
        // Realm runs the callback on a background thread inside the transaction, and this method
        // returns before it finishes.
        Realm.getDefaultInstance().executeTransactionAsync { callback() }
    }

    fun clearFavorites() {
        // Notes are deleted in one transaction. Each favorite flag below is then cleared in its
        // own transaction.
        Realm.getDefaultInstance().executeTransaction { realm -> realm.delete(Note::class.java) }
        Realm.getDefaultInstance().where(Session::class.java).equalTo("favorite", true).findAll().forEach { record -> Realm.getDefaultInstance().executeTransaction { record.favorite = false } }
        Realm.getDefaultInstance().where(Faculty::class.java).equalTo("favorite", true).findAll().forEach { record -> Realm.getDefaultInstance().executeTransaction { record.favorite = false } }
        Realm.getDefaultInstance().where(Exhibitor::class.java).equalTo("favorite", true).findAll().forEach { record -> Realm.getDefaultInstance().executeTransaction { record.favorite = false } }
        Realm.getDefaultInstance().where(Abstract::class.java).equalTo("favorite", true).findAll().forEach { record -> Realm.getDefaultInstance().executeTransaction { record.favorite = false } }
    }

    fun fetchEntries(callback: (List<MessageEntity>) -> Unit) {
        // The callback receives the results on the async transaction's thread, not the caller's.
        Realm.getDefaultInstance().executeTransactionAsync { realm -> callback(realm.where(MessageEntity::class.java).findAll()) }
    }
}
