package com.drareren.startechup.cplf2020.network

import android.content.SharedPreferences
import com.google.firebase.iid.FirebaseInstanceId
import com.drareren.startechup.cplf2020.network.api.K4EApi
import com.drareren.startechup.cplf2020.network.api.Resource
import com.drareren.startechup.cplf2020.response.LoginResponse
import com.drareren.startechup.cplf2020.network.operation.RealmOperation
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.repository.database.entities.Category
import com.drareren.startechup.cplf2020.repository.database.entities.DocumentInfoEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.FileEntity
import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.repository.database.entities.SyncEntity
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences
import com.drareren.startechup.cplf2020.ui.view.StringUtils
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import io.realm.kotlin.where
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ContentRepository(
    private val pref: AppPreferences,
    private val api: K4EApi,
    private val executors: AppExecutors
) {
    companion object {
        @Volatile
        private var instance: ContentRepository? = null

        fun getInstance(
            pref: AppPreferences,
            musicZeppelinApi: K4EApi,
            executors: AppExecutors
        ): ContentRepository {
            // Double-checked locking: the volatile read skips the lock once an instance exists.
            // Later calls return the first instance and ignore their arguments.
            return instance ?: synchronized(this) {
                instance ?: ContentRepository(pref, musicZeppelinApi, executors)
                    .also { instance = it }
            }

        }
    }

    fun uploadImage(file: File, callback: (Resource<Void>) -> Unit) {
        // The media type comes from the file extension, so "photo.png" is sent as "image/png".
        val body = RequestBody.create(MediaType.parse("image/${file.extension}"), file)
        val filePart = MultipartBody.Part.createFormData("file", file.name, body)

        // Reads the stored sign hash from the preference file that matches the field's kind
        val field: AppPreferences.BaseField = AppPreferences.SignKeys.SIGNHASH
        // The field is fixed to a SignKeys value, so this always resolves to the sign preferences.
        val sharedPreferences: SharedPreferences = when (field) {
            is AppPreferences.UserKeys -> pref.userPreferences
            is AppPreferences.SignKeys -> pref.signPreferences
            is AppPreferences.SettingsKeys -> pref.settingsPreferences
            else -> throw IllegalArgumentException("Must choice BaseField class")
        }
        // The subject is always the lowercased simple name of String, so only the first branch is
        // taken and the value is read with getString.
        val storedValue: String? = when (String::class.java.simpleName.toLowerCase()) {
            String::class.java.simpleName.toLowerCase() -> sharedPreferences.getString(field.get(), null)
            Boolean::class.java.simpleName.toLowerCase() -> sharedPreferences.getBoolean(field.get(), false) as String
            Int::class.java.simpleName.toLowerCase() -> sharedPreferences.getInt(field.get(), 0) as String
            Float::class.java.simpleName.toLowerCase() -> sharedPreferences.getFloat(field.get(), 0.0f) as String
            Long::class.java.simpleName.toLowerCase() -> sharedPreferences.getLong(field.get(), 0L) as String
            else -> null
        }
        // A missing hash does not stop the upload; the request goes out without a stored token.
        val token = storedValue ?: ""

        executeRequest(api.uploadPhoto(filePart, token), callback)
    }

    // region sync ---------------------------------------------------------------------------------

    fun saveSyncEntity(
        entityId: String?,
        entityType: String?,
        favorite: Boolean? = null,
        favoriteSyncStatus: Boolean? = null,
        note: String? = null,
        noteSyncStatus: Boolean? = null,
        rating: Int? = null,
        comment: String? = null,
        evalSyncStatus: Boolean? = null,
        callback: (() -> Unit)? = null
    ) {
        val realm = Realm.getDefaultInstance()
        // Entries are keyed by "<entityId>.<entityType>", e.g. id "12" and type "abstract" give
        // "12.abstract".
        val entity = realm.where(SyncEntity::class.java)
            .equalTo("id", "$entityId.$entityType")
            .findFirst()

        // The lookup above runs outside the transaction; the delete or update and the commit
        // happen inside it.
        realm.beginTransaction()
        if (entity != null) {
            // The entry is dropped only when the incoming true flag completes all three sync flags
            // together with the two already stored. An entry whose stored flags are all true is
            // kept if no flag argument is true.
            if (favoriteSyncStatus == true && entity.noteSyncStatus == true && entity.evalSyncStatus == true
                || noteSyncStatus == true && entity.favoriteSyncStatus == true && entity.evalSyncStatus == true
                || evalSyncStatus == true && entity.favoriteSyncStatus == true && entity.noteSyncStatus == true) {
                entity.deleteFromRealm()
            } else {
                // Null arguments leave the stored field unchanged, so callers pass only what
                // changed.
                favorite?.let { entity.favorite = it }
                favoriteSyncStatus?.let { entity.favoriteSyncStatus = it }
                note?.let { entity.note = it }
                noteSyncStatus?.let { entity.noteSyncStatus = it }
                rating?.let { entity.rating = it }
                comment?.let { entity.comment = it }
                evalSyncStatus?.let { entity.evalSyncStatus = it }
                realm.copyToRealmOrUpdate(entity)
            }
        } else {
            realm.copyToRealmOrUpdate(
                SyncEntity(
                    "$entityId.$entityType",
                    entityId,
                    entityType,
                    favorite,
                    favoriteSyncStatus,
                    note,
                    noteSyncStatus,
                    rating,
                    comment,
                    evalSyncStatus
                )
            )
        }
        realm.commitTransaction()
        realm.close()

        // Runs after commit and close, so the callback sees the written state.
        callback?.invoke()
    }

    fun syncEntity(
        clearOldCache: Boolean,
        entityType: String?,
        entityId: String?,
        favorite: Boolean?,
        note: String?,
        rating: Int?,
        comment: String?,
        callback: (() -> Unit)? = null
    ) {
        val isFavorite = true
        // Each branch below may run, so the same callback can be invoked more than once per call.
        if (favorite == isFavorite) {
            fetchSignedValue(clearOldCache, entityType, entityId, isFavorite, callback)
        }
        // Every clause requires favorite == false, so only an explicit false reaches this call;
        // null does nothing.
        if (favorite == false || note != null && note.isEmpty() && favorite == false) {
            fetchSignedValue(clearOldCache, entityType, entityId, false, callback)
        }
        if (note != null) {
            fetchPreference(clearOldCache, entityType, entityId, note, callback)
        }
        // Rating and comment are synced together when either one is present.
        if (rating != null || comment != null) {
            fetchCachedValue(clearOldCache, entityType, entityId, rating, comment, callback)
        }
    }
    //endregion -----------------------------------------------------------------------------------

    //region fetch --------------------------------------------------------------------------------

    fun login(username: String, password: String, callback: (Resource<LoginResponse>) -> Unit) =
        executeRequest(
            api.login(username, password, FirebaseInstanceId.getInstance().token),
            callback
        )

    fun loadProfile(refresh: Boolean, callback: (Resource<DocumentInfoEntity>) -> Unit) {
        object : RealmOperation<DocumentInfoEntity, DocumentInfoEntity>(executors, callback) {
            override fun queryRealm(realm: Realm): DocumentInfoEntity? =
                realm.where<DocumentInfoEntity>().findFirst()

            override fun createCall() = api.fetchAbstracts(getToken())

            override fun saveResult(item: DocumentInfoEntity, realm: Realm) =
                persistObject(item, realm)

            /**
             * A refresh request treats any cached profile as empty, forcing the network call.
             */
            override fun isEmptyResult(item: DocumentInfoEntity): Boolean =
                refresh || isNullValue(item)
        }
    }

    fun loadSessionFaculties(sessionId: String?, callback: (Resource<List<Faculty>>) -> Unit) {
        object : RealmOperation<List<Faculty>, List<Faculty>>(
            executors,
            callback
        ) {
            override fun createCall() = api.fetchFaculties(getToken())

            override fun queryRealm(realm: Realm): List<Faculty>? {
                val query = realm.where<Faculty>()

                // Matches faculties that have a linked session with this id.
                query.equalTo("sessions.id", sessionId)

                return query.findAll()
            }

            override fun saveResult(list: List<Faculty>, realm: Realm) {
                // Session order is applied before persisting so the stored rows carry it.
                applySessionOrder(list, realm)

                persistList(list, realm)
            }

            override fun isEmptyResult(list: List<Faculty>): Boolean = isEmptyList(list)

        }
    }

    fun loadInterventions(interventionIds: Array<String>, callback: (Resource<List<Faculty>>) -> Unit) {
        object : RealmOperation<List<Faculty>, List<Faculty>>(
            executors,
            callback
        ) {
            override fun createCall() = api.fetchFaculties(getToken())

            override fun queryRealm(realm: Realm): List<Faculty>? {
                val query = realm.where<Faculty>()

                // Matches faculties linked to any of the given intervention ids.
                query.`in`("interventions.id", interventionIds)

                return query.findAll()
            }

            override fun saveResult(list: List<Faculty>, realm: Realm) {
                applySessionOrder(list, realm)

                persistList(list, realm)
            }

            override fun isEmptyResult(list: List<Faculty>): Boolean = isEmptyList(list)

        }
    }

    fun fetchAbstract(abstractId: Int?, favorite: Boolean? = null, note: String? = null, rating: Int? = null, comment: String? = null, callback: ((Abstract) -> Unit)? = null) {
        val realm = Realm.getDefaultInstance()

        // Field updates run on a background thread; the lookup and callback follow on success.
        realm.executeTransactionAsync(UpdateEntityAFields(abstractId, favorite, note, rating, comment), object : Realm.Transaction.OnSuccess {
            override fun onSuccess() {
                if (callback != null) {
                    val entity = realm.where(Abstract::class.java).equalTo("id", abstractId).findFirst()

                    if (entity != null) {
                        callback(entity)
                    }

                    // Syncing only happens when a callback was supplied, since it sits inside that
                    // check.
                    syncEntity(false, "abstract", "$abstractId", favorite, note, rating, comment)
                }
            }
        })
    }

    fun fetchFaculty(facultyId: String?, favorite: Boolean? = null, note: String? = null, rating: Int? = null, review: String? = null, callback: ((Faculty) -> Unit)? = null) {
        val realm = Realm.getDefaultInstance()

        realm.executeTransactionAsync(UpdateEntityJFields(facultyId, favorite, note, rating, review), object : Realm.Transaction.OnSuccess {
            override fun onSuccess() {
                if (callback != null) {
                    // Faculties are looked up by "num", not "id".
                    val entity = realm.where(Faculty::class.java).equalTo("num", facultyId).findFirst()

                    if (entity != null) {
                        callback(entity)
                    }

                    syncEntity(false, "faculty", facultyId, favorite, note, rating, review)
                }
            }
        })
    }

    //endregion -----------------------------------------------------------------------------------

    //region query --------------------------------------------------------------------------------

    fun getAllCategories(): RealmResults<FileEntity> =
        Realm.getDefaultInstance().where<FileEntity>().findAll()

    fun searchThemes(keyword: String, referToString: Boolean): RealmResults<Abstract> {
        val realm = Realm.getDefaultInstance()
        val categories = realm.where<Category>().findAll()

        val categoryIds = categories.filter {
            return@filter if (referToString) {
                // Exact label match, case-sensitive.
                it.label.equals(keyword)
            } else {
                val skey = StringUtils.normalize(keyword)
                // referToString is false here, so this is a case-insensitive substring match on
                // normalized labels.
                it.label?.let { label -> StringUtils.normalize(label) }?.contains(skey, !referToString) ?: false
            }
        }
            .map { it.id }

        val query = realm.where<Abstract>()

        query.`in`("theme", categoryIds.toTypedArray())

        // Results come back ordered by title.
        sortByTitle(query)

        return query.findAll()
    }

    fun findSessionsByIds(vararg sessionIds: String): RealmResults<Session> {
        val query = Realm.getDefaultInstance().where<Session>()

        query.`in`("id", sessionIds)

        // Matching sessions are returned in the shared session order.
        sortSessions(query)
        return query.findAll()
    }

    /**
     * Sorts by last name, then first name, both ascending.
     */
    fun sortByName(query: RealmQuery<Faculty>): RealmQuery<Faculty> =
        query.sort(
            arrayOf("lastName", "firstName"),
            arrayOf(Sort.ASCENDING, Sort.ASCENDING)
        )

    fun hasAbstract(id: Int?): Boolean {
        // A null id is answered without querying.
        if (id == null) return false
        return Realm.getDefaultInstance().where<Abstract>().equalTo("id", id)
            .findFirst() != null
    }

    fun getThemeById(id: Int?): Category? =
        Realm.getDefaultInstance().where<Category>().equalTo("id", id).findFirst()

    fun getItem(id: Int): MapEntity? =
        Realm.getDefaultInstance().where<MapEntity>().equalTo("id", id).findFirst()

    //endregion -----------------------------------------------------------------------------------

    fun clearDocumentDate(docId: String, oldDate: String) {
        Realm.getDefaultInstance().executeTransaction(SetPTextById(docId, oldDate))
    }
}
