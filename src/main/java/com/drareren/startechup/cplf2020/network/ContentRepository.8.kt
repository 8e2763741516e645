package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.network.api.K4EApi
import com.drareren.startechup.cplf2020.network.api.Resource
import com.drareren.startechup.cplf2020.response.SessionsResponse
import com.drareren.startechup.cplf2020.response.SplashRefResponse
import com.drareren.startechup.cplf2020.response.UpdateRefResponse
import com.drareren.startechup.cplf2020.network.operations.RealmListOperation
import com.drareren.startechup.cplf2020.repository.database.entities.EventSettings
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.LabelEntity2
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.ui.prefs.AppPreferences
import com.drareren.startechup.cplf2020.ui.view.SignatureMatcher
import com.drareren.startechup.cplf2020.ui.view.normalize
import io.realm.Realm
import io.realm.RealmList

@Suppress("UNCHECKED_CAST")
class ContentRepository(
    private val pref: AppPreferences,
    private val api: K4EApi,
    private val executors: AppExecutors
) {

    fun fetchSessionsOnline(callback: (Resource<List<Session>?>) -> Unit) {
        object :
            RealmListOperation<UpdateRefResponse?, List<Session>?, SessionsResponse?>(
                executors,
                callback
            ) {
            override fun queryRealm(realm: Realm): List<Session>? {
                val sessions = realm.where(Session::class.java)
                applyRoomOrder(sessions)
                return sessions.findAll()
            }

            // Refreshes when the stored reference differs from the server's or nothing is cached
            override fun shouldUpdate(items: List<Session>?, header: UpdateRefResponse?): Boolean =
                !SignatureMatcher.matches(
                    pref.exhibitorPreferences().getString(AppPreferences.RefField.SESSIONS.get(), null),
                    header?.sessions
                ) || isEmptyList(items)

            override fun createHomeCall() = api.fetchHome(getSignValue())

            override fun createDataCall() = api.fetchSessions(getSignValue())

            override fun saveResponse(
                values: SessionsResponse?,
                realm: Realm,
                header: UpdateRefResponse?
            ) {
                val sessions = values?.sessions?.map {
                    it.apply {
                        // Each session gets the room from this response whose id equals its
                        // roomId, or null when no room matches.
                        roomObject = values.rooms?.firstOrNull { room -> room.id == roomId }
                        val labels = RealmList<LabelEntity2>()
                        // A tag reference whose id appears in the response tags becomes a full
                        // label with that code and text. Otherwise the reference is kept as it is,
                        // and a null tag list becomes empty.
                        labels.addAll(
                            tag?.map { ref ->
                                values.tags?.firstOrNull { sector -> sector.id == ref.id }?.let {
                                    LabelEntity2(
                                        ref.id,
                                        it.code,
                                        it.label
                                    )
                                } ?: ref
                            } ?: emptyList()
                        )
                        tag = labels
                    }
                }
                // The session order is applied before saving, so it is stored along with the rows.
                applyEventOrder(sessions, realm)
                persistList(sessions, realm)
                persistList(values?.rooms, realm)
                // The stored sessions reference changes only after sessions and rooms are saved.
                // If saving throws, the old reference stays and the next shouldUpdate asks for a
                // refresh.
                pref.update(sessions = header?.sessions)
            }
        }
    }

    fun fetchSingle(callback: (Resource<EventSettings?>) -> Unit) {
        object : RealmListOperation<UpdateRefResponse?, EventSettings?, EventSettings?>(
            executors, callback
        ) {
            override fun queryRealm(realm: Realm): EventSettings? =
                realm.where(EventSettings::class.java).findFirst()

            /**
             * Refreshes when the stored home reference differs from the server's or no settings
             * are stored.
             */
            override fun shouldUpdate(settings: EventSettings?, header: UpdateRefResponse?): Boolean =
                !SignatureMatcher.matches(
                    pref.exhibitorPreferences().getString(AppPreferences.RefField.HOME.get(), null),
                    header?.home
                ) || isNullValue(
                    settings
                )

            override fun createHomeCall() = api.fetchHome(getSignValue())

            override fun createDataCall() = api.fetchSettings(getSignValue())

            override fun saveResponse(
                values: EventSettings?,
                realm: Realm,
                header: UpdateRefResponse?
            ) {
                persistObject(values, realm)
                pref.update(home = header?.home)
            }
        }
    }

    /**
     * Matching is case-insensitive on normalized text, so an empty keyword matches every
     * exhibitor. Exhibitors with a null firm sort first.
     */
    fun searchByName(keyword: String): List<Exhibitor> =
        Realm.getDefaultInstance().where(Exhibitor::class.java)
            .findAll()
            .filter { it.firm.orEmpty().normalize().contains(keyword.normalize(), true) }
            .sortedBy { it.firm }

    /**
     * A faculty entry matches when the keyword is found in either its name or its bio.
     */
    fun searchByTitle(keyword: String): List<Faculty> =
        Realm.getDefaultInstance().where(Faculty::class.java)
            .findAll()
            .filter {
                val name = it.name.orEmpty().normalize()
                val bio = it.bio.orEmpty().normalize()
                val query = keyword.normalize()
                name.contains(query, true) || bio.contains(query, true)
            }
            .sortedBy { it.name }

    fun syncLibrary(callback: (Resource<SplashRefResponse?>) -> Unit) =
        executeRequest(api.fetchSplash(), callback)

    companion object {

        @Volatile
        private var instance: ContentRepository? = null

        fun getInstance(
            pref: AppPreferences,
            musicZeppelinApi: K4EApi,
            executors: AppExecutors
        ): ContentRepository =
            instance ?: synchronized(this) {
                instance ?: ContentRepository(
                    pref,
                    musicZeppelinApi,
                    executors
                ).also { instance = it }
            }
    }
}
