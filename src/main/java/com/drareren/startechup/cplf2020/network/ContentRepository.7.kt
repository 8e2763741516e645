package com.drareren.startechup.cplf2020.network

import android.content.SharedPreferences
import com.google.firebase.iid.FirebaseInstanceId
import com.drareren.startechup.cplf2020.common.preferences.AppPreferences
import com.drareren.startechup.cplf2020.common.utils.VersionUtils
import com.drareren.startechup.cplf2020.data.api.ConferenceApi
import com.drareren.startechup.cplf2020.network.api.Resource
import com.drareren.startechup.cplf2020.response.MyVisitsResponse
import com.drareren.startechup.cplf2020.response.SessionsResponse
import com.drareren.startechup.cplf2020.data.api.response.VersionsResponse
import com.drareren.startechup.cplf2020.data.resource.NetworkBoundResource
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.repository.database.entities.SessionType
import com.drareren.startechup.cplf2020.repository.database.entities.Tag
import com.drareren.startechup.cplf2020.repository.database.entities.Theme
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmList
import io.realm.RealmResults

class ContentRepository(
    private val pref: AppPreferences,
    private val api: ConferenceApi,
    private val executors: AppExecutors
) {
    /**
     * Invokes [callback] on every database change while at least one session is stored.
     */
    fun observeSessions(callback: () -> Unit) {
        // The listener reacts to every change in the default Realm, not only to session changes,
        // so the callback can fire when other data is written.
        Realm.getDefaultInstance().addChangeListener(object : RealmChangeListener<Realm> {
            override fun onChange(realm: Realm) {
                val query = realm.where(Session::class.java).apply {
                    filterSessions(this)
                }
                // Changes are ignored while no session passes filterSessions, so an empty store
                // never triggers the callback.
                if (query.findFirst() != null) {
                    callback()
                }
            }
        })
    }

    fun fetchFaculty(callback: (Resource<List<Faculty>>) -> Unit) {
        object : NetworkBoundResource<VersionsResponse, List<Faculty>, List<Faculty>>(executors, callback) {
            override fun createCall(): j.b_2<List<Faculty>> {
                return api.getFaculty(eventId)
            }

            override fun loadFromDb(realm: Realm): List<Faculty> {
                return realm.where(Faculty::class.java).apply {
                    filterFaculty(this)
                }.findAll()
            }

            /**
             * Stored faculty are merged before the new list is saved. The version is recorded
             * last, so if saving throws, the old version stays and the next check fetches again.
             */
            override fun saveCallResult(item: List<Faculty>?, realm: Realm, versions: VersionsResponse?) {
                mergeStoredFaculty(item, realm)
                saveToRealm(item, realm)
                pref.saveVersions(faculty = versions?.facultyVersion)
            }

            override fun shouldFetch(data: List<Faculty>?, versions: VersionsResponse?): Boolean {
                val field: AppPreferences.BaseField = AppPreferences.DataField.FACULTY
                val preferences: SharedPreferences = when (field) {
                    is AppPreferences.DataField -> pref.dataPreferences
                    is AppPreferences.UserField -> pref.userPreferences
                    is AppPreferences.SettingsField -> pref.settingsPreferences
                    else -> throw IllegalArgumentException("Must choice BaseField class")
                }
                // Null is returned when no faculty version was ever stored, so the comparison with
                // the server version decides.
                val storedVersion = preferences.getString(field.get(), null)
                // Faculty is refetched when the server version differs or isFacultyOutdated
                // reports the stored list as stale.
                return !VersionUtils.isSameVersion(storedVersion, versions?.facultyVersion) || isFacultyOutdated(data)
            }

            override fun createVersionCall(): j.b_2<VersionsResponse> {
                return api.getVersions(eventId)
            }
        }
    }

    fun getThemes(): RealmResults<Theme> {
        return Realm.getDefaultInstance().where(Theme::class.java).sort("label").findAll()
    }

    fun runInBackground(async: () -> Unit) {
        executors.diskIO().execute { async() }
    }

    fun fetchMyVisits(callback: (Resource<MyVisitsResponse>) -> Unit) {
        val deviceSign = readPreference()
        // Without a stored device sign, no request is made and the callback gets an error named
        // "Empty".
        if (!readPreference().isNullOrEmpty()) {
            executeCall(api.getMyVisits(deviceSign!!), callback)
        } else {
            callback(Resource.error("Empty", null))
        }
    }

    fun storeHash(token: String) {
        runCall(api.installDevice(token))
    }

    fun getSessionTypes(): RealmResults<SessionType> {
        return Realm.getDefaultInstance().where(SessionType::class.java).sort("label").findAll()
    }

    fun fetchSessions(callback: (Resource<List<Session>>) -> Unit) {
        object : NetworkBoundResource<VersionsResponse, List<Session>, SessionsResponse>(executors, callback) {
            override fun createCall(): j.b_2<SessionsResponse> {
                return api.getSessions(eventId)
            }

            override fun loadFromDb(realm: Realm): List<Session> {
                return realm.where(Session::class.java).apply {
                    filterSessions(this)
                }.findAll()
            }

            override fun saveCallResult(item: SessionsResponse?, realm: Realm, versions: VersionsResponse?) {
                // Link each session to its room and replace its tags by the detailed ones of the response
                val sessions = item?.let { response ->
                    response.sessions?.map { session ->
                        session.roomObject = response.rooms?.firstOrNull { it.id == session.roomId }
                        val tags = RealmList<Tag>()
                        // A tag without a matching detail is kept unchanged. A null tag list
                        // becomes an empty list.
                        tags.addAll(session.tag?.map { tag ->
                            val detail = response.tags?.firstOrNull { it.id == tag.id }
                            if (detail != null) Tag(tag.id, detail.name, detail.color) else tag
                        } ?: emptyList())
                        session.tag = tags
                        session
                    }
                }
                // Sessions are merged and saved before rooms and tags. The session version is
                // written last so a failed save leads to a refetch.
                mergeStoredSessions(sessions, realm)
                saveToRealm(sessions, realm)
                saveToRealm(item?.rooms, realm)
                saveToRealm(item?.tags, realm)
                pref.saveVersions(sessions = versions?.sessionsVersion)
            }

            override fun shouldFetch(data: List<Session>?, versions: VersionsResponse?): Boolean {
                val field: AppPreferences.BaseField = AppPreferences.DataField.SESSIONS
                val preferences: SharedPreferences = when (field) {
                    is AppPreferences.DataField -> pref.dataPreferences
                    is AppPreferences.UserField -> pref.userPreferences
                    is AppPreferences.SettingsField -> pref.settingsPreferences
                    else -> throw IllegalArgumentException("Must choice BaseField class")
                }
                val storedVersion = preferences.getString(field.get(), null)
                val sameVersion = VersionUtils.isSameVersion(storedVersion, versions?.sessionsVersion)
                // Sessions are refetched when nothing matching is stored, even if the version
                // matches, or when the version changed.
                return data.isNullOrEmpty() || !sameVersion
            }

            override fun createVersionCall(): j.b_2<VersionsResponse> {
                return api.getVersions(eventId)
            }
        }
    }

    fun storeTopic(title: String) {
        val instanceId = FirebaseInstanceId.getInstance()
        runCall(api.postCallback(instanceId.c(), title))
    }

    fun searchAbstracts2(keyword: String): List<Abstract> {
        // The three result lists are concatenated without removing duplicates, so an abstract
        // found by several searches appears more than once.
        val list = findAbstracts(keyword)?.toMutableList() ?: ArrayList()
        list.addAll(searchAbstracts(keyword, false)?.toList() ?: emptyList())
        list.addAll(searchAbstractsByType(keyword, false)?.toList() ?: emptyList())
        return list
    }

    fun clearDatabase() {
        val realm = Realm.getDefaultInstance()
        // This removes every object of every model in the default Realm, not only conference
        // content.
        realm.executeTransaction { realm.deleteAll() }
    }

    companion object {
        @Volatile
        private var instance: ContentRepository? = null

        fun getInstance(pref: AppPreferences, api: ConferenceApi, executors: AppExecutors): ContentRepository {
            // Once an instance exists, the arguments of later calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: ContentRepository(pref, api, executors).also { instance = it }
            }
        }
    }
}
