package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.network.api.ContentApi
import com.drareren.startechup.cplf2020.network.api.Resource
import com.drareren.startechup.cplf2020.response.AbstractListResponse
import com.drareren.startechup.cplf2020.response.SessionsResponse
import com.drareren.startechup.cplf2020.response.UpdateRefResponse
import com.drareren.startechup.cplf2020.network.resource.NetworkBoundResource
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.repository.database.entities.EventSettings
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.LabelEntity2
import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences
import io.realm.Realm
import io.realm.RealmList

class ContentRepository(
    private val preferences: AppPreferences,
    private val api: ContentApi,
    val executors: AppExecutors
) {

    companion object Factory {

        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: ContentRepository? = null

        /**
         * Later calls return the first instance and ignore their arguments.
         */
        fun getInstance(pref: AppPreferences, musicZeppelinApi: ContentApi, executors: AppExecutors): ContentRepository =
            instance
                ?: synchronized(this) {
                // Checked again under the lock so two threads racing past the first check still
                // build only one repository.
                instance ?: ContentRepository(pref, musicZeppelinApi, executors)
                    .also {
                        instance = it
                    }
            }
    }

    fun fetchSignHash2(callback: (Resource<UpdateRefResponse>) -> Unit) {
        val signHash = preferences.read<String>(AppPreferences.SignKeys.SIGNHASH)
        executeRequest(api.fetchHome(signHash), callback)
    }

    fun fetchAbstracts2(callback: (Resource<List<Abstract>>) -> Unit) {
        // The object is not kept anywhere. Results come back only through the callback.
        object : NetworkBoundResource<List<Abstract>, AbstractListResponse>(executors, callback) {
            override fun createCall() = api.fetchAbstractsList(getMobileHash())

            override fun loadFromDb(realm: Realm) = realm.where(Abstract::class.java).findAll()

            override fun saveCallResult(response: AbstractListResponse?, realm: Realm) {
                // The types, co-authors and themes are saved before the abstract list itself.
                persistList(response?.types, realm)
                persistList(response?.coAuthors, realm)
                persistList(response?.themes, realm)
                applyLabelOrder(response?.list, realm)
                persistList(response?.list, realm)
            }
        }
    }

    fun fetchItems(callback: (Resource<List<Exhibitor>>) -> Unit) {
        object :
            NetworkBoundResource<List<Exhibitor>, List<Exhibitor>>(executors, callback) {
            override fun createCall() = api.fetchExhibitors(getMobileHash())

            override fun loadFromDb(realm: Realm): List<Exhibitor>? =
                realm.where(Exhibitor::class.java).apply { persistRealm(this) }.findAll()

            override fun saveCallResult(items: List<Exhibitor>?, realm: Realm) {
                applyRecordOrder(items, realm)
                persistList(items, realm)
            }
        }
    }

    fun fetchFaculties(callback: (Resource<List<Faculty>>) -> Unit) {
        object :
            NetworkBoundResource<List<Faculty>, List<Faculty>>(executors, callback) {
            override fun createCall() = api.fetchFaculties(getMobileHash())

            override fun loadFromDb(realm: Realm): List<Faculty>? =
                realm.where(Faculty::class.java).apply { sortFaculties(this) }.findAll()

            override fun saveCallResult(items: List<Faculty>?, realm: Realm) {
                applyFacultyOrder(items, realm)
                persistList(items, realm)
            }
        }
    }

    fun fetchMaps(callback: (Resource<List<MapEntity>>) -> Unit) {
        object :
            NetworkBoundResource<List<MapEntity>, List<MapEntity>>(executors, callback) {
            override fun createCall() = api.fetchMaps(getMobileHash())

            override fun loadFromDb(realm: Realm): List<MapEntity>? =
                realm.where(MapEntity::class.java).findAll()

            override fun saveCallResult(items: List<MapEntity>?, realm: Realm) {
                persistList(items, realm)
            }
        }
    }

    fun fetchSessions2(callback: (Resource<List<Session>>) -> Unit) {
        object :
            NetworkBoundResource<List<Session>, SessionsResponse>(executors, callback) {
            override fun createCall() = api.fetchSessions(getMobileHash())

            override fun loadFromDb(realm: Realm): List<Session> {
                val query = realm.where(Session::class.java).apply { sortSessions(this) }
                return query.findAll()
            }

            /**
             * Room and session references are resolved against this response, not against rows
             * already in Realm.
             */
            override fun saveCallResult(response: SessionsResponse?, realm: Realm) {

                // Attach each session's room and refresh its tags from the matching sectors
                val sessions = response?.sessions?.map { session ->
                    return@map session.apply {
                        // A session whose roomId matches no room in the response gets a null
                        // roomObject.
                        roomObject = response.rooms?.find { it.id == roomId }
                        tag = RealmList<LabelEntity2>().apply {
                            // A null tag list becomes an empty one. A tag with no matching entry
                            // in the response tags is kept as is.
                            addAll(tag?.map { iTag ->
                                return@map response.tags?.find { it.id == iTag.id }?.run {
                                    // A matched tag is rebuilt with the same id, taking the
                                    // entry's code as its type and the entry's label.
                                    LabelEntity2(id = iTag.id, type = code, label = label)
                                } ?: iTag
                            } ?: listOf())
                        }
                    }
                }


                // Every stored session is removed before the new ones are saved, even when the
                // response is null, so sessions dropped from the response do not stay behind.
                realm.delete(Session::class.java)
                applyEventOrder(sessions, realm)
                persistList(sessions, realm)
                persistList(response?.rooms, realm)
                persistList(response?.tags, realm)
            }
        }
    }

    fun fetchSettings(callback: (Resource<EventSettings?>) -> Unit) {
        object :
            NetworkBoundResource<EventSettings?, EventSettings?>(executors, callback) {
            override fun loadFromDb(realm: Realm) =
                realm.where(EventSettings::class.java).findFirst()

            override fun createCall() = api.fetchSettings(getMobileHash())

            override fun saveCallResult(settings: EventSettings?, realm: Realm) {
                persistObject(settings, realm)
            }
        }
    }
}
