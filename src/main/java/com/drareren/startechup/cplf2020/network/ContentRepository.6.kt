package com.drareren.startechup.cplf2020.network

import android.content.SharedPreferences
import com.drareren.startechup.cplf2020.network.api.K4EApi
import com.drareren.startechup.cplf2020.network.api.Resource
import com.drareren.startechup.cplf2020.response.FilesResponse
import com.drareren.startechup.cplf2020.response.LoginResponse
import com.drareren.startechup.cplf2020.response.UpdateRefResponse
import com.drareren.startechup.cplf2020.network.operations.RealmListOperation
import com.drareren.startechup.cplf2020.network.operations.RealmOperation
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.FileEntity
import com.drareren.startechup.cplf2020.repository.database.entities.MessageEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Option
import com.drareren.startechup.cplf2020.repository.database.entities.Sector
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.repository.database.entities.SyncEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Topic
import com.drareren.startechup.cplf2020.ui.view.SignatureMatcher
import com.drareren.startechup.cplf2020.ui.view.StringUtils
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

class ContentRepository(
    private val pref: AppPreferences,
    private val api: K4EApi,
    val executors: AppExecutors
) {

    companion object {
        @Volatile
        private var instance: ContentRepository? = null

        fun getInstance(pref: AppPreferences, musicZeppelinApi: K4EApi, executors: AppExecutors): ContentRepository =
            instance ?: synchronized(this) {
                instance ?: ContentRepository(pref, musicZeppelinApi, executors).also { instance = it }
            }
    }

    fun refreshObjects(checkStatus: Boolean, callback: (Resource<out List<MessageEntity>>) -> Unit) {
        object : RealmOperation<List<MessageEntity>, List<MessageEntity>>(executors, callback) {
            override fun saveToRealm(item: List<MessageEntity>?, realm: Realm) {
                // Messages are paired by id and isRead is carried across before persistList
                // rewrites them, so a refresh does not lose the read state of messages already
                // stored.
                forEachMatch(item, realm.where(MessageEntity::class.java).findAll(), { m1, m2 ->
                    m1.id == m2.id
                }, { m1, m2 ->
                    m1.isRead = m2.isRead
                })

                persistList(item, realm)
            }

            override fun loadFromRealm(realm: Realm): List<MessageEntity> {
                return realm.where(MessageEntity::class.java).findAll()
            }

            override fun shouldSave(data: List<MessageEntity>?): Boolean {
                // Fetch when the caller forces a status check or when nothing is cached yet.
                return checkStatus || isEmptyList(data)
            }

            override fun createCall(): j.b_2<List<MessageEntity>> {
                return api.fetchPushMessages(fetchAbstracts())
            }

        }
    }

    fun findItem(id: Int?): Topic? {
        val query = Realm.getDefaultInstance().where(Topic::class.java)
        query.a("id", id)
        return query.c()
    }

    fun sortSessions(query: RealmQuery<Session>): RealmQuery<Session> {
        // Sort keys apply in this order: date first, title last. Each field pairs with the
        // direction at the same index, so both arrays must stay the same length and in step.
        val fields = arrayOf("date", "start", "order", "roomObject.order", "finish", "roomObject.name", "title")
        val directions = arrayOf(
                Sort.ASCENDING,
                Sort.ASCENDING,
                Sort.ASCENDING,
                Sort.ASCENDING,
                Sort.ASCENDING,
                Sort.ASCENDING,
                Sort.ASCENDING)
        query.sort(fields, directions)
        return query
    }

    fun findTagsByIds(vararg id: String): RealmResults<Sector> {
        // Returns every Sector whose id equals any of the given ids.
        return Realm.getDefaultInstance().where(Sector::class.java).`in`("id", id).findAll()
    }

    fun searchItems(keyword: String): List<Exhibitor> {
        // Filtering runs in memory over every exhibitor. The match is a case-insensitive substring
        // test on the normalized firm name, and exhibitors without a firm never match.
        return Realm.getDefaultInstance().where(Exhibitor::class.java)
            .findAll()
            .filter { exh ->
                exh.firm?.let {
                    StringUtils.normalize(it)?.contains(StringUtils.normalize(keyword), true)
                } ?: false
            }
    }

    fun clearRealm(callback: () -> Unit) {
        Realm.getDefaultInstance()
            .b { realm ->
                realm.deleteAll()
                callback()
            }
    }

    fun fetchSignHash(callback: (Resource<FilesResponse>) -> Unit) {
        val key: AppPreferences.BaseField = AppPreferences.SignKeys.SIGNHASH
        // Each key family is stored in its own preferences file
        val preferences: SharedPreferences = when (key) {
            is AppPreferences.ExhibitorKeys -> pref.exhibitorPreferences()
            is AppPreferences.SignKeys -> pref.signPreferences()
            is AppPreferences.CommonKeys -> pref.commonPreferences()
            else -> throw IllegalArgumentException("Must choice BaseField class")
        }
        val signHash = preferences.getString(key.get(), null) ?: ""
        object : RealmOperation<FilesResponse, FilesResponse>(executors, callback) {
            override fun createCall(): j.b_2<FilesResponse> {
                return api.fetchAttendeeBySign(signHash)
            }

            override fun saveToRealm(item: FilesResponse?, realm: Realm) {
                val entx = item?.files?.firstOrNull()?.modificationDate
                val fst = getAllCategories().firstOrNull()
                // Only store the files again when the newest modification date has changed
                if (!entx.equals(fst?.modificationDate) && item != null) {
                    persistList(item.files, realm)
                }
            }

            override fun loadFromRealm(realm: Realm): FilesResponse {
                return FilesResponse().apply {
                    files = realm.where(FileEntity::class.java).findAll()
                }
            }

            /**
             * Decides on the cached files: refresh when there are none or the first is flagged
             * outdated. A null response or a null files list gives false.
             */
            override fun shouldSave(data: FilesResponse?): Boolean =
                (data?.files?.isEmpty() == true || data?.files?.firstOrNull()?.isOutdated == true)
        }
    }

    fun verifyCode(code: String, phone: String, callback: (Resource<LoginResponse>) -> Unit) {
        executeRequest(api.verifyAttendee(code, phone), callback)
    }

    fun getLabels(): RealmResults<Option> {
        val query = Realm.getDefaultInstance().where(Option::class.java)
        query.a("label")
        return query.findAll()
    }

    fun searchEntries(keyword: String): List<Faculty> {
        // Parsed as (first name match ?: false) || (last name match ?: false), because the elvis
        // operator binds tighter than ||. A null name counts as no match, so the other name can
        // still match.
        return Realm.getDefaultInstance().where(Faculty::class.java)
            .findAll()
            .filter { exh ->
                exh.firstName?.let {
                    StringUtils.normalize(it)?.contains(StringUtils.normalize(keyword), true)
                } ?: false
                        ||
                        exh.lastName?.let {
                            StringUtils.normalize(it)?.contains(StringUtils.normalize(keyword), true)
                        } ?: false
            }
    }

    fun resetRealm(callback: () -> Unit) {
        Realm.getDefaultInstance()
            .b { realm ->
                realm.deleteAll()
                callback()
            }
    }

    fun fetchExhibitors(callback: (Resource<out List<Exhibitor>>) -> Unit) {
        object : RealmListOperation<UpdateRefResponse, List<Exhibitor>, List<Exhibitor>>(executors, callback) {
            override fun loadFromRealm(realm: Realm): List<Exhibitor> {
                val queryRes = realm.where(Exhibitor::class.java)

                persistRealm(queryRes)

                return queryRes.findAll()
            }

            override fun saveToRealm(data: List<Exhibitor>?, realm: Realm, referenceObject: UpdateRefResponse?) {
                applyRecordOrder(data, realm)
                persistList(data, realm)

                // Remember the exhibitors hash of this update
                pref.saveHashes(exhibitors = referenceObject?.exhibitors)
            }

            override fun shouldSave(data: List<Exhibitor>?, referenceObject: UpdateRefResponse?): Boolean {
                val key: AppPreferences.BaseField = AppPreferences.ExhibitorKeys.EXHIBITORS
                // Same key-family lookup as in fetchSignHash, here resolving the exhibitors hash.
                val preferences: SharedPreferences = when (key) {
                    is AppPreferences.ExhibitorKeys -> pref.exhibitorPreferences()
                    is AppPreferences.SignKeys -> pref.signPreferences()
                    is AppPreferences.CommonKeys -> pref.commonPreferences()
                    else -> throw IllegalArgumentException("Must choice BaseField class")
                }
                val storedHash = preferences.getString(key.get(), null)
                val hashCodeEquals = SignatureMatcher.equals(storedHash, referenceObject?.exhibitors)

                // Refresh when the stored hash is outdated or nothing is cached yet
                return when {
                    !hashCodeEquals || isEmptyList(data) -> true
                    else -> false
                }
            }

            override fun createCall(): j.b_2<List<Exhibitor>> {
                return api.fetchExhibitors(fetchAbstracts())
            }

            override fun createRefCall(): j.b_2<UpdateRefResponse> {
                return api.fetchHome(fetchAbstracts())
            }
        }
    }

    fun getSyncEntities(): RealmResults<SyncEntity> {
        return Realm.getDefaultInstance().where(SyncEntity::class.java).findAll()
    }

    fun searchSessions(keyword: String): List<Session> {
        // Sessions without a title never match. Otherwise this uses the same normalized,
        // case-insensitive substring test as the other searches.
        return Realm.getDefaultInstance().where(Session::class.java)
            .findAll()
            .filter { ses ->
                ses.title?.let {
                    StringUtils.normalize(it)?.contains(StringUtils.normalize(keyword), true)
                } ?: false
            }
    }

}
