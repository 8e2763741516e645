/*
 * Caches event content (sessions, interventions, faculties, exhibitors, abstracts, messages,
 * files, maps and settings) in Realm and keeps it in step with the K4EApi server. Query and search
 * methods read the default Realm on the calling thread and mostly filter in memory, comparing
 * StringUtils.normalize forms. Fetch methods build RealmOperation or RealmListOperation objects
 * whose overrides supply the cache read, the request, the save and the refetch test. The list
 * variants add a version request, whose hash or date is compared with a value kept in
 * AppPreferences. User edits are written to Realm by the update methods and then passed to
 * syncEntity, which posts favorites, notes and feedback with the stored sign hash and records each
 * outcome as a SyncEntity.
 */
package com.drareren.startechup.cplf2020.network

import android.content.SharedPreferences
import com.google.firebase.iid.FirebaseInstanceId
import com.drareren.startechup.cplf2020.network.api.K4EApi
import com.drareren.startechup.cplf2020.network.api.Resource
import com.drareren.startechup.cplf2020.network.operation.RealmListOperation
import com.drareren.startechup.cplf2020.network.operation.RealmOperation
import com.drareren.startechup.cplf2020.network.status.ResourceStatus
import com.drareren.startechup.cplf2020.response.AbstractListResponse
import com.drareren.startechup.cplf2020.response.FilesResponse
import com.drareren.startechup.cplf2020.response.LoginResponse
import com.drareren.startechup.cplf2020.response.MyVisitsResponse
import com.drareren.startechup.cplf2020.response.SessionsResponse
import com.drareren.startechup.cplf2020.response.SplashRefResponse
import com.drareren.startechup.cplf2020.response.UpdateRefResponse
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.repository.database.entities.Attendee
import com.drareren.startechup.cplf2020.repository.database.entities.Category
import com.drareren.startechup.cplf2020.repository.database.entities.DocumentInfoEntity
import com.drareren.startechup.cplf2020.repository.database.entities.EventSettings
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.FileEntity
import com.drareren.startechup.cplf2020.repository.database.entities.LabelEntity2
import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity
import com.drareren.startechup.cplf2020.repository.database.entities.MessageEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Option
import com.drareren.startechup.cplf2020.repository.database.entities.Sector
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.repository.database.entities.SessionEntity
import com.drareren.startechup.cplf2020.repository.database.entities.SyncEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Topic
import com.drareren.startechup.cplf2020.ui.view.SignatureMatcher
import com.drareren.startechup.cplf2020.ui.view.StringUtils
import com.drareren.startechup.cplf2020.ui.view.StringUtils.normalize
import com.drareren.startechup.cplf2020.ui.widgets.SearchView
import com.drareren.startechup.cplf2020.ui.widgets.SearchView.SearchFilter
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import io.realm.kotlin.where
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call

/**
 * Most reads below call Realm.getDefaultInstance() on the caller's thread, so the RealmResults and
 * objects they return belong to that thread's Realm and can't be handed to another thread. Writes
 * either run in synchronous transactions on the caller's thread or in async transactions on
 * Realm's background thread.
 */
@Suppress("UNCHECKED_CAST")
class ContentRepository(
        /**
         * The application preference manager.
         */
        val pref: AppPreferences,
        /**
         * The remote API implementation.
         */
        private val api: K4EApi,
        /**
         * The application executors.
         */
        val executors: AppExecutors) {

    companion object {
        /**
         * The singleton instance
         *
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: ContentRepository? = null

        /**
         * Get the singleton [ContentRepository] instance, creating it on first use.
         *
         * Double-checked locking: only the first call builds the instance, and later calls ignore
         * the arguments they pass.
         *
         * @param pref               The [AppPreferences] manager.
         * @param api   The [K4EApi] instance.
         * @param executors          The [AppExecutors] instance.
         * @return The [ContentRepository] instance.
         */
        fun getInstance(pref: AppPreferences, api: K4EApi, executors: AppExecutors): ContentRepository {
            // On the fast path there is a single volatile read, and no lock is taken once the
            // instance exists.
            var temp = instance
            if (temp == null) synchronized(this) {
                // The instance is read again under the lock because another thread may have
                // created it between the first check and entering the block.
                // Checked again under the lock so two threads racing past the first check still
                // build only one repository.
                temp = instance
                if (temp == null) {
                    temp = ContentRepository(pref, api, executors)
                    instance = temp
                }
            }
            // temp is non-null on both paths: either the first read found the instance, or the
            // locked block read or assigned it.
            return temp!!
        }

        /**
         * The session fields a search looks in and filters on when the caller names none.
         */
        @JvmField
        val SEARCH_FIELDS = arrayOf("title", "summary", "labelCategorySession", "labelTypeSession",
                "labelThemeSession", "room", "tag")
    }


    /**
     * Collects the values of the filters that match [filterKey], normalized as [value] is, and
     * tells whether they contain [value].
     *
     * @param filterKey The key of the filters that are taken into account.
     * @param value The value that is looked up.
     * @param filters the filter values associated with this query.
     * @return The match result, or null when no filter matches.
     */
    private fun matchesSearch(filterKey: String, value: String, filters: List<SearchFilter>?): Boolean? =
            filters?.asSequence()
                    ?.filter { it.type.key == filterKey }
                    ?.map { it.value?.let(StringUtils::normalize) }
                    ?.toList()
                    ?.run { takeIf { isNotEmpty() }?.contains(value) }

    /**
     * Query the [realm] for all [Abstract] instances that are currently cached.
     *
     * @return the [RealmResults] of [Abstract]
     */
    private fun queryAbstracts(realm: Realm): RealmResults<Abstract> {
        // This is the match set restoreAbstractUserFields pairs incoming abstracts against. It is
        // every cached abstract, unsorted.
        return realm.where(Abstract::class.java).findAll()
    }

    /**
     * Find matches between the given sets and process the [onMatch] for any matches that are
     * found.
     *
     * @param sourceSet The source set that will be tested against every element in the [matchSet]
     * @param matchSet  The match values for the provided source set
     * @param matches   The matching function that will be used to determine if there is a match
     * @param onMatch   The process that will be called for every match that is found.
     */
    private fun <T> forEachMatch(sourceSet: List<T>?, matchSet: List<T>?, matches: (T, T) -> Boolean, onMatch: (T, T) -> Unit): List<T>? {
        // Each source element is paired with at most the first element of matchSet that matches
        // accepts. With source ids [1, 2] and stored ids [2, 2], onMatch runs once: for id 2,
        // against the first stored 2. The cost grows with source size times matchSet size.
        sourceSet?.forEach {
            val first = matchSet?.firstOrNull { next -> matches(it, next) }
            if (first != null) onMatch(it, first)
        }
        // The same list reference is returned, carrying whatever onMatch changed on its elements.
        // A null source gives null back, and a null matchSet gives no onMatch calls.
        return sourceSet
    }

    /**
     * Save the provided object into the provided realm, if the object is not null.
     *
     * @param obj the object that will be persisted.
     * @param realm the realm that will be used.
     */
    private fun<T : RealmObject> persistObject(obj: T?, realm: Realm) {
        if (obj == null) return
        // copyToRealmOrUpdate inserts or overwrites by primary key. Realm requires it to run
        // inside a write transaction on realm, which is why it is only called from the
        // saveCallResult overrides, where that realm is passed in.
        realm.copyToRealmOrUpdate(obj)
    }

    /**
     * Save the provided collection of objects into the provided realm, if the list is not null.
     *
     * @param list the list of objects that will be persisted.
     * @param realm the realm that will be used.
     */
    private fun<T : RealmObject> persistList(list: List<T>?, realm: Realm) {
        if (list == null) return
        // Every element is written in one call under the same insert-or-overwrite rule. A stored
        // element with the same key is replaced field by field, including fields the incoming
        // object leaves null, so anything to keep must be copied onto the incoming objects first.
        realm.copyToRealmOrUpdate(list)
    }

    /**
     * Runs the network request on the network executor and notifies the callback on the main
     * thread with the loading, success or error resource.
     *
     * @param call The network request that will be ran.
     * @param callback The callback that will be notified
     */
    private fun <ResponseType> executeRequest(call: Call<ResponseType>, callback: ((Resource<ResponseType>) -> Unit)? = null) {
        // Loading is sent synchronously on the caller's thread before the request is queued, so
        // the callback sees it before any result.
        callback?.invoke(Resource.loading(null))
        executors.networkExecutor.execute {
            try {
                // call.execute() blocks the network executor thread until the HTTP exchange
                // finishes or throws.
                val response = call.execute()
                executors.mainThreadExecutor.execute {
                    callback?.invoke(when {
                        // Only a 2xx status counts as success, and the body may still be null, as
                        // with Resource<Void> calls. Any other status becomes an error that
                        // carries the HTTP status message from response.message().
                        response.isSuccessful -> Resource.success(response.body())
                        else -> Resource.error(response.message(), null)
                    })
                }
            } catch (e: Throwable) {
                // Any throwable from the call ends as an error, posted to the main thread with the
                // throwable's message, which may be null.
                executors.mainThreadExecutor.execute {
                    callback?.invoke(Resource.error(e.message, null))
                }
            }
        }
    }

    /**
     * This method attempts to get the current user sign hash from the preference manager.
     * If a hash exists, the remote server is notified of the change and the result of the
     * call is saved; otherwise the value is saved as not synced.
     *
     * @param persist A value that indicates that the result should be saved when the call
     * succeeds.
     * @param key The key of the value that will be sent
     * @param value The value that will be sent for the key
     * @param favorite The favorite state that will be sent and saved.
     * @param onDone Process that will be run when the procedure has concluded.
     */
    private fun syncFavorite(persist: Boolean, key: String?, value: String?, favorite: Boolean?, onDone: (() -> Unit)?) {
        val field: AppPreferences.BaseField = AppPreferences.SignKeys.SIGNHASH
        // The field is fixed to SignKeys.SIGNHASH, so this picks pref.signPreferences().
        val sharedPreferences = when (field) {
            is AppPreferences.UserKeys -> pref.userPreferences()
            is AppPreferences.SignKeys -> pref.signPreferences()
            is AppPreferences.AppKeys -> pref.appPreferences()
            else -> throw IllegalArgumentException("Must choice BaseField class")
        }
        val hash = sharedPreferences.getString(field.get(), null)
        // A null or empty sign hash means nothing is sent. The change is kept as a SyncEntity with
        // favoriteSyncStatus false, and onDone runs right after that save.
        if (hash.isNullOrEmpty()) {
            saveSyncEntity(key, value, favorite, false, callback = onDone)
            return
        }
        val isFav = favorite == true
        // key and value must both be non-null on this path, and the body has one entry. For
        // example, updateAbstract(7) reaches here through syncEntity with key "abstract" and value
        // "7", which gives the body {abstract=7}.
        val body = HashMap<String, String>().apply { this[key!!] = value!! }
        // favorite true posts to api.favorite, while false or null posts to api.unFavorite. Both
        // requests carry the sign hash and the Firebase instance id.
        val task = if (isFav) api.favorite(body, hash, FirebaseInstanceId.getInstance().id) else api.unFavorite(body, hash, FirebaseInstanceId.getInstance().id)
        executeCall(task) {
            when  {
                // With persist true, a success stores the record as synced. With persist false,
                // which every syncEntity call in this class passes, a success writes nothing and
                // onDone is not invoked. An error always stores the record as unsynced, and any
                // other status is ignored.
                it.status == ResourceStatus.SUCCESS && persist ->
                    saveSyncEntity(key, value, favorite, true, callback = onDone)
                it.status == ResourceStatus.ERROR ->
                    saveSyncEntity(key, value, favorite, false, callback = onDone)
            }
        }
    }

    /**
     * This method sends the feedback to the remote server for the current signed in user.
     * If there is no signed in user, the feedback is saved as not synced. Otherwise the result
     * of the call is saved: as synced when it succeeds and should be persisted, as not synced
     * when it fails.
     *
     * @param persist Indicates that the result should be saved when the call is successful
     * @param key The key that will be used to send the feedback value
     * @param value This is the user provided data to be sent with the feedback result.
     * @param rating The suggested rating value's integer value.
     * @param comment The source name sent with the feedback.
     * @param onDone Process that will be run when the procedure has concluded.
     */
    private fun syncFeedback(persist: Boolean, key: String?, value: String?, rating: Int?, comment: String?, onDone: (() -> Unit)?) {
        val field: AppPreferences.BaseField = AppPreferences.SignKeys.SIGNHASH
        // The sign hash is looked up as in syncFavorite: the field is SignKeys.SIGNHASH, so the
        // sign preferences are read.
        val sharedPreferences = when (field) {
            is AppPreferences.UserKeys -> pref.userPreferences()
            is AppPreferences.SignKeys -> pref.signPreferences()
            is AppPreferences.AppKeys -> pref.appPreferences()
            else -> throw IllegalArgumentException("Must choice BaseField class")
        }
        val hash = sharedPreferences.getString(field.get(), null)
        // Without a sign hash, the rating and comment are stored locally with evalSyncStatus false
        // and nothing is posted.
        if (hash.isNullOrEmpty()) {
            saveSyncEntity(key, value, rating = rating, comment = comment,
                    evalSyncStatus = false, callback = onDone)
            return
        }
        // Unlike syncFavorite, key and value are passed to sendFeedback as separate arguments and
        // are not forced non-null.
        executeCall(api.sendFeedback(key, value, rating, comment, hash, FirebaseInstanceId.getInstance().id)) {
            when  {
                // Status handling mirrors syncFavorite: the record is saved as synced only on a
                // success with persist true, and as unsynced on an error.
                it.status == ResourceStatus.SUCCESS && persist ->
                    saveSyncEntity(key, value, rating = rating, comment = comment,
                            evalSyncStatus = true, callback = onDone)
                it.status == ResourceStatus.ERROR ->
                    saveSyncEntity(key, value, rating = rating, comment = comment,
                            evalSyncStatus = false, callback = onDone)
            }
        }
    }

    /**
     * Picks the preferences file from the key's family, then the getter from Type's Java simple
     * name compared in lower case; for String this is getString with a null default. A Type
     * matching none of the listed names returns null, and a key from any other family throws
     * IllegalArgumentException. Where a getter is used, a missing value comes back as that
     * getter's default (null, false or zero).
     */
    private inline fun <reified Type> fetchPreference(key : AppPreferences.BaseField) : Type? {
        val preferences = when (key) {
            is AppPreferences.SignKeys -> pref.signPreferences()
            is AppPreferences.BaseFieldKeys -> pref.baseFieldPreferences()
            is AppPreferences.ExhibitorKeys -> pref.exhibitorPreferences()
            else -> throw IllegalArgumentException("Must choice BaseField class")
        }
        return when (Type::class.java.simpleName.lowercase()) {
            String::class.java.simpleName.lowercase() -> preferences.getString(
                key.get(),
                null
            ) as Type?
            Boolean::class.java.simpleName.lowercase() -> preferences.getBoolean(
                key.get(),
                false
            ) as Type?
            Int::class.java.simpleName.lowercase() -> preferences.getInt(key.get(), 0) as Type?
            Float::class.java.simpleName.lowercase() -> preferences.getFloat(key.get(), 0f) as Type?
            Long::class.java.simpleName.lowercase() -> preferences.getLong(key.get(), 0L) as Type?
            else -> null
        }
    }

    /**
     * Posts a note for the signed-in user. idField and id become a one-entry map, and type is sent
     * as the note text, or as an empty string when null. From syncEntity, idField is the entity
     * type and id the entity id, so a note on exhibitor 12 sends {exhibitor=12}.
     */
    private fun fetchPreference(synced : Boolean, idField : String?, id : String?, type : String?, block : (() -> Unit)?) {
        val signHash = fetchPreference<String>(AppPreferences.SignKeys.SIGNHASH)
        // A null or empty hash stores the note as unsynced and sends nothing.
        if (signHash == null || signHash.isEmpty()) {
            saveSyncEntity(idField, id, note = type, noteSyncStatus = false, callback = block)
            return
        }
        val notation = hashMapOf(idField to id)
        executeCall(api.addNote(notation, type ?: "", signHash, FirebaseInstanceId.getInstance().id)) {
                response -> run {
            when {
                // On success, the record is saved only when synced is true, and noteSyncStatus
                // then takes that true value. An error stores noteSyncStatus false.
                response.status == ResourceStatus.SUCCESS && synced -> {
                    saveSyncEntity(
                        idField,
                        id,
                        note = type,
                        noteSyncStatus = synced,
                        callback = block
                    )
                }
                response.status == ResourceStatus.ERROR -> {
                    saveSyncEntity(idField, id, note = type, noteSyncStatus = false, callback = block)
                }
            }
        }
        }
    }

    /**
     * Null counts as empty.
     */
    private fun <T> isEmptyList(list: List<T>?): Boolean = list?.isEmpty() ?: true

    /**
     * The shouldFetch overrides for single objects use this, so a missing cached object forces a
     * fetch.
     */
    private fun <T> isNullValue(value: T?): Boolean = value == null

    private fun queryExhibitors(realm: Realm): RealmResults<Exhibitor> = realm.where(Exhibitor::class.java).findAll()

    /**
     * Applies CopyExhibitorFields to each incoming exhibitor and the first stored exhibitor that
     * ExhibitorIdComparator pairs it with. Whatever that copier moves onto the incoming object
     * survives the persistList overwrite that follows. It reads realm, so it runs inside the save
     * transaction.
     */
    private fun restoreExhibitorUserFields(list: List<Exhibitor>?, realm: Realm): List<Exhibitor>? {
        forEachMatch(list, queryExhibitors(realm), ExhibitorIdComparator, CopyExhibitorFields)
        return list
    }

    /**
     * RealmQuery.sort changes the query it is called on, so callers may ignore the return value,
     * as fetchExhibitors does. The order is typeOrder, then type, then firm, all ascending.
     */
    private fun sortExhibitors(query: RealmQuery<Exhibitor>): RealmQuery<Exhibitor> {
        query.sort(arrayOf("typeOrder", "type", "firm"), arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING))
        return query
    }


    private fun <ResponseType> executeCall(
        call: Call<ResponseType>,
        callback: (Resource<ResponseType>) -> Unit
    ) {
        // Hands the call and callback to NetworkResultRunnable on asyncNetworkExecutor. Unlike
        // executeRequest, nothing is sent to the callback from this thread before the call runs.
        executors.asyncNetworkExecutor.execute(NetworkResultRunnable(callback, call))
    }

    private fun queryFaculties(realm: Realm): RealmResults<Faculty> = realm.where(Faculty::class.java).findAll()

    /**
     * Pairs incoming faculties with stored ones through FacultyNumComparator and applies
     * ReviewCopier before the incoming list overwrites the stored rows.
     */
    private fun restoreFacultyUserFields(list: List<Faculty>?, realm: Realm): List<Faculty>? {
        forEachMatch(list, queryFaculties(realm), FacultyNumComparator, ReviewCopier)
        return list
    }

    /**
     * Pairs incoming abstracts with cached ones through AbstractIdComparator and applies
     * CopyAbstractFields, so whatever it copies survives the next persistList.
     */
    private fun restoreAbstractUserFields(list: List<Abstract>?, realm: Realm): List<Abstract>? {
        forEachMatch(list, queryAbstracts(realm), AbstractIdComparator, CopyAbstractFields)
        return list
    }

    /**
     * Orders interventions by start, then order, finish and title, all ascending.
     * fetchSessionItems applies it in place.
     */
    private fun sortByStartTime(query: RealmQuery<SessionEntity>): RealmQuery<SessionEntity> {
        query.sort(arrayOf("start", "order", "finish", "title"), arrayOf(Sort.ASCENDING,
            Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING))
        return query
    }

    private fun querySessions(realm: Realm): RealmResults<Session> = realm.where(Session::class.java).findAll()

    /**
     * Pairs incoming sessions with stored ones through SessionIdComparator and applies
     * CopySessionFields before the list overwrites the cache.
     */
    private fun restoreSessionUserFields(list: List<Session>?, realm: Realm): List<Session>? {
        forEachMatch(list, querySessions(realm), SessionIdComparator, CopySessionFields)
        return list
    }

    /**
     * Sorts by room before time: room order, room name, then date, start, finish and title.
     * sortSessions puts date first instead.
     */
    private fun sortSessionsByRoomDate(query: RealmQuery<Session>): RealmQuery<Session> {
        query.sort(arrayOf("roomObject.order", "roomObject.name", "date", "start", "finish", "title"),
            arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING))
        return query
    }

    // Keys without a usable value are skipped; the first failing filter ends the check with false.
    private fun matchesSessionFilters(
        session: Session,
        filterKeys: List<String>,
        filters: List<SearchFilter>
    ): Boolean = filterKeys.fold<String, Boolean?>(null) { acc, key ->
        if (acc == false) {
            false
        } else {
            // title and summary fall into the else branch and return null, so only the three label
            // keys, room and tag can accept or reject a session. If the fold ends with null
            // because no key found both a session value and a filter of that type, the trailing ?:
            // false rejects the session.
            val matches = when (key) {
                "labelCategorySession" -> {
                    val value = session.labelCategorySession
                    if (value.isNullOrEmpty()) {
                        null
                    } else {
                        // matchesSearch gives null when filters hold no entry for this key. It
                        // gives true when a filter value, once normalized, equals this normalized
                        // value, and false otherwise. For example, room filters "A" and "B"
                        // against a session in room "C" give false.
                        matchesSearch(key, StringUtils.normalize(value), filters)
                    }
                }

                "labelThemeSession" -> {
                    val value = session.labelThemeSession
                    if (value.isNullOrEmpty()) {
                        null
                    } else {
                        matchesSearch(key, StringUtils.normalize(value), filters)
                    }
                }

                "labelTypeSession" -> {
                    val value = session.labelTypeSession
                    if (value.isNullOrEmpty()) {
                        null
                    } else {
                        matchesSearch(key, StringUtils.normalize(value), filters)
                    }
                }

                "room" -> {
                    val value = session.room
                    if (value.isNullOrEmpty()) {
                        null
                    } else {
                        matchesSearch(key, StringUtils.normalize(value), filters)
                    }
                }

                "tag" -> {
                    val tagValue = session.tag
                    if (tagValue.isNullOrEmpty()) {
                        null
                    } else {
                        // SearchTextMapper turns each tag filter into the value that is compared.
                        // The session passes when any of its normalized tag labels equals one of
                        // those values.
                        val filtered =
                            filters.asSequence().filter { filter -> filter.type.key == key }
                                .map(SearchTextMapper).toList()
                        if (filtered.isEmpty()) {
                            null
                        } else {
                            val tagLabels =
                                session.tag?.map { baseLabel ->
                                    baseLabel.label?.let(StringUtils::normalize)
                                } ?: emptyList()
                            filtered.intersect(tagLabels).isNotEmpty()
                        }
                    }
                }

                else -> null
            }
            // matches ?: acc keeps the earlier result when this key gives no answer. For keys
            // [labelCategorySession, room, tag], a matching category filter and a non-matching
            // room filter run null → true → false, and the tag step keeps false.
            matches ?: acc
        }
    } ?: false

    /**
     * Returns true as soon as one field contains keyword, ignoring case. keyword is compared as
     * given; searchSessions passes it already normalized. Keys other than the seven handled give
     * false.
     */
    private fun containsKeyword(keyword: String, session: Session, filterKeys: List<String>): Boolean =
        filterKeys.fold<String, Boolean>(false) { acc, key ->
            if (acc) {
                true
            } else {
                val containsRule: Boolean =
                    when (key) {
                        "labelCategorySession" -> {
                            (session.labelCategorySession?.let(StringUtils::normalize) ?: "").contains(keyword, ignoreCase = true)
                        }
                        "labelThemeSession" -> {
                            (session.labelThemeSession?.let(StringUtils::normalize) ?: "").contains(keyword, ignoreCase = true)
                        }
                        "labelTypeSession" -> {
                            (session.labelTypeSession?.let(StringUtils::normalize) ?: "").contains(keyword, ignoreCase = true)
                        }
                        "room" -> {
                            val match = session.room
                            // return@fold false ends only this step. The fold goes on with false
                            // as the accumulator, which it already was, so a session without a
                            // room simply does not match on room.
                            StringUtils.normalize(match ?: return@fold false).contains(keyword, ignoreCase = true)
                        }
                        "tag" -> {
                            val labels =
                                session
                                    .tag
                                    ?.mapNotNull { match -> match.label?.let(StringUtils::normalize) }
                                    .orEmpty()
                            // A session matches on tag when at least one normalized label contains
                            // the keyword. Null labels are dropped by mapNotNull.
                            val countMatched = labels.count { match -> match.contains(keyword, ignoreCase = true) }
                            countMatched > 0
                        }
                        "title" -> {
                            val match = session.title
                            StringUtils.normalize(match ?: return@fold false).contains(keyword, ignoreCase = true)
                        }
                        "summary" -> {
                            val match = session.summary
                            StringUtils.normalize(match ?: return@fold false).contains(keyword, ignoreCase = true)
                        }
                        else -> false
                    }
                containsRule
            }
        }

    /**
     * Reads the sign hash that is passed with most API calls. It is null when none is stored, and
     * the fetch overrides pass it on unchanged.
     */
    private fun getMobileHash() : String? {
        return pref.get(AppPreferences.SignKeys.SIGNHASH)
    }

    /**
     * Loads every intervention and keeps those whose normalized title contains the normalized
     * query, ignoring case. The filter runs in memory because both sides go through normalize
     * first.
     */
    private fun queryInterventions(searchQuery : String) : List<SessionEntity> {
        val interventionQuery = Realm.getDefaultInstance().where(SessionEntity::class.java)

        return interventionQuery.findAll()
            .filter { item -> normalize(item.title ?: "")
                .contains(normalize(searchQuery), ignoreCase = true) }
    }

    /**
     * Looks up one abstract by id on the caller's Realm, returning null when it is not cached.
     */
    fun getAbstract(id : Int) : Abstract? {
        return Realm.getDefaultInstance().where(Abstract::class.java)
            .equalTo("id", id)
            .findFirst()
    }

    /**
     * Sorts by title ascending, changing the query itself, and returns the same query object.
     */
    fun sortByTitle(query : RealmQuery<Abstract>) : RealmQuery<Abstract> {
        query.sort("title", Sort.ASCENDING)

        return query
    }

    /**
     * With exactMatch true, only topics whose label equals searchQuery exactly are kept. With
     * false, normalized forms are compared with contains, and exactMatch.not() makes that
     * comparison ignore case. Abstracts are then kept when their type field holds one of the
     * matching topic ids, and they are sorted by title.
     */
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

    /**
     * This is a prefix match: the normalized title must start with the normalized query, ignoring
     * case. A word in the middle of a title does not match. The result is not sorted.
     */
    fun searchAbstractsByTitle(searchQuery : String) : List<Abstract> {
        val realmQuery = Realm.getDefaultInstance().where(Abstract::class.java).findAll()

        return realmQuery
            .filter { item -> item.title?.let { normalize(it) }
                ?.startsWith(normalize(searchQuery), ignoreCase = true) == true }
    }

    /**
     * Runs two stages over every cached session. The keyword stage is skipped when searchQuery is
     * null or empty, and the filter stage is skipped when fields or filters are empty. fields
     * serves both as the session fields the keyword is looked for in and as the filter keys that
     * are checked.
     */
    fun searchSessions(fields : Array<String> = SEARCH_FIELDS, searchQuery: String?, filters: List<SearchView.SearchFilter>?) : List<Session> {
        var results = Realm.getDefaultInstance().where(Session::class.java).findAll().map { it }

        if (searchQuery != null && !searchQuery.isEmpty()) {
            // Sessions reached from a matching intervention (through its sessionId, or an empty
            // string when that is null) or from a matching faculty (through its sessions' ids) are
            // kept even when none of their own fields contains the keyword.
            val positiveInterventions = queryInterventions(searchQuery).map {
                it.sessionId ?: ""
            }

            val positiveByFaculties = searchFaculties(searchQuery).map {
                it.sessions?.map {
                    it.id.toString()
                } ?: listOf()
            }.flatten()

            // A hash set makes the per-session id check constant time.
            val merged = (positiveByFaculties + positiveInterventions).toHashSet()
            val afterFiltering = mutableListOf<Session>()

            for (session in results) {
                val normalizedSearch = normalize(searchQuery)

                val positiveKeywords = containsKeyword(normalizedSearch, session, fields.toList())

                // A session is kept if a matching intervention or faculty refers to its id, or if any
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

            // Each remaining session must pass matchesSessionFilters. A session for which no key
            // finds both a value and a filter of its type is dropped there, too.
            results.forEach {
                session -> if (matchesSessionFilters(session, fields.toList(), filters)) {
                    filteredResults.add(session)
                }
            }

            results = filteredResults
        }
        return results
    }

    /**
     * Realm's in accepts the vararg array directly, so one query returns every attendee with a
     * listed id, unsorted.
     */
    fun findAttendeesByIds(vararg id : Int?) : RealmResults<Attendee> {
        return Realm
            .getDefaultInstance()
            .where(Attendee::class.java)
            .`in`("id", id).findAll()
    }

    /**
     * Returns the cached interventions whose id is among the given ones, unsorted; ids that are
     * not cached are skipped.
     */
    fun findInterventionsByIds(vararg interventionIds: String?) : RealmResults<SessionEntity> {
        return Realm
            .getDefaultInstance()
            .where(SessionEntity::class.java)
            .`in`("id", interventionIds).findAll()
    }

    /**
     * Session ids are collected in two ways: the ids on the faculty's own sessions, and the
     * sessionId of each of its interventions as found in the cache. Interventions that are not
     * cached add nothing. For example, sessions [s1] plus interventions pointing to s1 and s2 give
     * the ids [s1, s2] after distinct.
     */
    fun getSessionsForFaculty(faculty : Faculty) : List<Session> {
        val sessions = mutableListOf<Session>()
        val sessionIds = mutableListOf<String>()

        faculty.sessions?.let {
            sessionIds.addAll(it.mapNotNull { session -> session.id })
        }

        faculty.interventions?.let {
            sessionIds.addAll(findInterventionsByIds(*(it.mapNotNull { item ->
                item.id
            }.toTypedArray())).mapNotNull { item -> item.sessionId })
        }

        sessions.addAll(findSessionsByIds(*sessionIds.distinct().toTypedArray()))

        return sessions
    }

    /**
     * The transaction runs on Realm's background thread, and callback receives no Realm argument.
     */
    fun runTransaction(callback: () -> Unit) {
        Realm.getDefaultInstance().executeTransactionAsync { callback() }
    }

    /**
     * Every SyncEntity is deleted first, which drops any pending unsynced favorite, note or
     * feedback as well. Then favorite is cleared on each session, faculty, exhibitor and abstract,
     * each record in its own synchronous transaction on the caller's thread.
     */
    fun clearFavorites() {
        Realm.getDefaultInstance().executeTransaction { realm -> realm.delete(SyncEntity::class.java) }
        Realm.getDefaultInstance().where(Session::class.java).equalTo("favorite", true).findAll().forEach { record -> Realm.getDefaultInstance().executeTransaction { record.favorite = false } }
        Realm.getDefaultInstance().where(Faculty::class.java).equalTo("favorite", true).findAll().forEach { record -> Realm.getDefaultInstance().executeTransaction { record.favorite = false } }
        Realm.getDefaultInstance().where(Exhibitor::class.java).equalTo("favorite", true).findAll().forEach { record -> Realm.getDefaultInstance().executeTransaction { record.favorite = false } }
        Realm.getDefaultInstance().where(Abstract::class.java).equalTo("favorite", true).findAll().forEach { record -> Realm.getDefaultInstance().executeTransaction { record.favorite = false } }
    }

    /**
     * callback runs on the async transaction's background thread, inside the transaction, with
     * results bound to that thread's Realm, so the list can't be used from another thread.
     */
    fun fetchMessages(callback: (List<MessageEntity>) -> Unit) {
        Realm.getDefaultInstance().executeTransactionAsync { realm -> callback(realm.where(MessageEntity::class.java).findAll()) }
    }

    fun uploadImage(file: File, callback: (Resource<Void>) -> Unit) {
        // The media type follows the file extension: photo.png is sent as image/png, in the form
        // field file, under the name photo.png.
        val body = RequestBody.create(MediaType.parse("image/${file.extension}"), file)
        val filePart = MultipartBody.Part.createFormData("file", file.name, body)

        // Reads the stored sign hash from the preference file that matches the field's kind
        val field: AppPreferences.BaseField = AppPreferences.SignKeys.SIGNHASH
        val sharedPreferences: SharedPreferences = when (field) {
            is AppPreferences.UserKeys -> pref.userPreferences()
            is AppPreferences.SignKeys -> pref.signPreferences()
            is AppPreferences.SettingsKeys -> pref.settingsPreferences()
            else -> throw IllegalArgumentException("Must choice BaseField class")
        }
        // The when compares a fixed String name, so the getString branch is taken, and a missing
        // hash becomes an empty token.
        val storedValue: String? = when (String::class.java.simpleName.toLowerCase()) {
            String::class.java.simpleName.toLowerCase() -> sharedPreferences.getString(field.get(), null)
            Boolean::class.java.simpleName.toLowerCase() -> sharedPreferences.getBoolean(field.get(), false) as String
            Int::class.java.simpleName.toLowerCase() -> sharedPreferences.getInt(field.get(), 0) as String
            Float::class.java.simpleName.toLowerCase() -> sharedPreferences.getFloat(field.get(), 0.0f) as String
            Long::class.java.simpleName.toLowerCase() -> sharedPreferences.getLong(field.get(), 0L) as String
            else -> null
        }
        val token = storedValue ?: ""

        // This goes through executeRequest, so callback first gets loading on the caller's thread
        // and later the result on the main thread.
        executeRequest(api.uploadPhoto(filePart, token, FirebaseInstanceId.getInstance().id), callback)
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
        // There is one SyncEntity per entity, keyed "first.second" from the first two arguments.
        // Callers in this class pass the entity type first, so a favorite on abstract 7 is stored
        // under the id "abstract.7". A null argument becomes the text null in the key.
        val realm = Realm.getDefaultInstance()
        val entity = realm.where(SyncEntity::class.java)
            .equalTo("id", "$entityId.$entityType")
            .findFirst()

        // This is a synchronous transaction on the caller's thread, opened by hand and closed by
        // the commit and close below.
        realm.beginTransaction()
        if (entity != null) {
            // The record is deleted once all three statuses are true: the status passed in now is
            // true, and the other two stored statuses already are. For example, with favorite and
            // note stored as synced, an incoming evalSyncStatus true deletes it. A null stored
            // status never counts as true, so such a record stays.
            if (favoriteSyncStatus == true && entity.noteSyncStatus == true && entity.evalSyncStatus == true
                || noteSyncStatus == true && entity.favoriteSyncStatus == true && entity.evalSyncStatus == true
                || evalSyncStatus == true && entity.favoriteSyncStatus == true && entity.noteSyncStatus == true) {
                entity.deleteFromRealm()
            } else {
                // Otherwise only non-null arguments overwrite stored fields, so a note update
                // leaves the stored favorite state untouched.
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
            // A new record takes every argument as given, nulls included.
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

        // callback runs after the commit and close, on the same thread.
        callback?.invoke()
    }

    /**
     * Splits one user edit into up to three server requests, and each one may call callback, so
     * callback can run zero to three times. clearOldCache is passed on as the persist flag of each
     * request.
     */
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
        // A null favorite skips both favorite branches.
        if (favorite == isFavorite) {
            syncFavorite(clearOldCache, entityType, entityId, isFavorite, callback)
        }
        // The note clause can only hold when favorite is already false, so this branch runs
        // exactly when favorite is false.
        if (favorite == false || note != null && note.isEmpty() && favorite == false) {
            syncFavorite(clearOldCache, entityType, entityId, false, callback)
        }
        // An empty note still counts and is posted; only a null note skips this step.
        if (note != null) {
            fetchPreference(clearOldCache, entityType, entityId, note, callback)
        }
        // Either a rating or a comment is enough to post feedback.
        if (rating != null || comment != null) {
            syncFeedback(clearOldCache, entityType, entityId, rating, comment, callback)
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
        // The cached profile is the first DocumentInfoEntity. It is fetched when refresh is true
        // or none is cached, through api.fetchAbstracts, the same request fetchAbstracts uses as
        // its version call. The operation object is not stored.
        object : RealmOperation<DocumentInfoEntity, DocumentInfoEntity>(executors, callback) {
            override fun loadFromDb(realm: Realm): DocumentInfoEntity? =
                realm.where<DocumentInfoEntity>().findFirst()

            override fun createCall() = api.fetchAbstracts(getMobileHash())

            override fun saveCallResult(item: DocumentInfoEntity?, realm: Realm) =
                persistObject(item, realm)

            override fun shouldFetch(item: DocumentInfoEntity?): Boolean =
                refresh || isNullValue(item)
        }
    }

    fun loadSessionFaculties(sessionId: String?, callback: (Resource<List<Faculty>>) -> Unit) {
        object : RealmOperation<List<Faculty>, List<Faculty>>(
            executors,
            callback
        ) {
            override fun createCall() = api.fetchFaculties(getMobileHash())

            override fun loadFromDb(realm: Realm): List<Faculty>? {
                val query = realm.where<Faculty>()

                // Only faculties linked to sessionId through their sessions list are read. If none
                // are cached, the full faculty list is fetched and saved.
                query.equalTo("sessions.id", sessionId)

                return query.findAll()
            }

            override fun saveCallResult(list: List<Faculty>?, realm: Realm) {
                restoreFacultyUserFields(list, realm)

                persistList(list, realm)
            }

            override fun shouldFetch(list: List<Faculty>?): Boolean = isEmptyList(list)

        }
    }

    fun loadInterventionFaculties(vararg interventionIds: String, callback: (Resource<List<Faculty>>) -> Unit) {
        object : RealmOperation<List<Faculty>, List<Faculty>>(
            executors,
            callback
        ) {
            override fun createCall() = api.fetchFaculties(getMobileHash())

            override fun loadFromDb(realm: Realm): List<Faculty>? {
                val query = realm.where<Faculty>()

                // in on interventions.id keeps the faculties linked to any of the given
                // interventions. The faculty list is fetched only when none is cached for them.
                query.`in`("interventions.id", interventionIds)

                return query.findAll()
            }

            override fun saveCallResult(list: List<Faculty>?, realm: Realm) {
                restoreFacultyUserFields(list, realm)

                persistList(list, realm)
            }

            override fun shouldFetch(list: List<Faculty>?): Boolean = isEmptyList(list)

        }
    }

    fun updateAbstract(abstractId: Int?, favorite: Boolean? = null, note: String? = null, rating: Int? = null, comment: String? = null, callback: ((Abstract) -> Unit)? = null) {
        val realm = Realm.getDefaultInstance()

        // UpdateAbstractFields runs in an async background transaction. OnSuccess runs back on the
        // caller's thread, where the abstract is read again from the caller's Realm. The server
        // sync only happens when a callback is given; without one, no request is sent and no
        // SyncEntity is written.
        realm.executeTransactionAsync(UpdateAbstractFields(abstractId, favorite, note, rating, comment), object : Realm.Transaction.OnSuccess {
            override fun onSuccess() {
                if (callback != null) {
                    val entity = realm.where(Abstract::class.java).equalTo("id", abstractId).findFirst()

                    if (entity != null) {
                        callback(entity)
                    }

                    // The id is turned into text, so abstract 7 syncs as entity "7" of type
                    // "abstract", and a null id as "null".
                    syncEntity(false, "abstract", "$abstractId", favorite, note, rating, comment)
                }
            }
        })
    }

    fun updateFaculty(facultyId: String?, favorite: Boolean? = null, note: String? = null, rating: Int? = null, review: String? = null, callback: ((Faculty) -> Unit)? = null) {
        val realm = Realm.getDefaultInstance()

        realm.executeTransactionAsync(UpdateFacultyFields(facultyId, favorite, note, rating, review), object : Realm.Transaction.OnSuccess {
            override fun onSuccess() {
                if (callback != null) {
                    // Faculties are looked up by their num field here, not by id.
                    val entity = realm.where(Faculty::class.java).equalTo("num", facultyId).findFirst()

                    if (entity != null) {
                        callback(entity)
                    }

                    // review is passed on as the feedback comment.
                    syncEntity(false, "faculty", facultyId, favorite, note, rating, review)
                }
            }
        })
    }

    //endregion -----------------------------------------------------------------------------------

    //region query --------------------------------------------------------------------------------

    fun getAllFiles(): RealmResults<FileEntity> =
        Realm.getDefaultInstance().where<FileEntity>().findAll()

    /**
     * With referToString true, labels are compared with equals, exactly and case-sensitively. With
     * false, normalized forms are compared with contains, ignoring case. Abstracts whose theme is
     * one of the matching category ids are returned, sorted by title.
     */
    fun searchThemes(keyword: String, referToString: Boolean): RealmResults<Abstract> {
        val realm = Realm.getDefaultInstance()
        val categories = realm.where<Category>().findAll()

        val categoryIds = categories.filter {
            return@filter if (referToString) {
                it.label.equals(keyword)
            } else {
                val skey = StringUtils.normalize(keyword)
                it.label?.let { label -> StringUtils.normalize(label) }?.contains(skey, !referToString) ?: false
            }
        }
            .map { it.id }

        val query = realm.where<Abstract>()

        query.`in`("theme", categoryIds.toTypedArray())

        // sortByTitle changes the query itself, so its return value is not needed here.
        sortByTitle(query)

        return query.findAll()
    }

    fun findSessionsByIds(vararg sessionIds: String): RealmResults<Session> {
        val query = Realm.getDefaultInstance().where<Session>()

        query.`in`("id", sessionIds)

        // sortSessions sorts the query in place, so the results come back ordered by date, start
        // and the other sortSessions keys.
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

    /**
     * A null id is never looked up.
     */
    fun hasAbstract(id: Int?): Boolean {
        if (id == null) return false
        return Realm.getDefaultInstance().where<Abstract>().equalTo("id", id)
            .findFirst() != null
    }

    fun getThemeById(id: Int?): Category? =
        Realm.getDefaultInstance().where<Category>().equalTo("id", id).findFirst()

    fun getMap(id: Int): MapEntity? =
        Realm.getDefaultInstance().where<MapEntity>().equalTo("id", id).findFirst()

    //endregion -----------------------------------------------------------------------------------

    fun clearDocumentDate(docId: String, oldDate: String) {
        // SetFileModificationDateById runs in a synchronous transaction on the caller's thread,
        // with docId and oldDate as given.
        Realm.getDefaultInstance().executeTransaction(SetFileModificationDateById(docId, oldDate))
    }

    // Matches abstracts by co-author name or by any of their text fields
    fun searchAbstracts(keyword: String): List<Abstract> {
        val slug = StringUtils.normalize(keyword)
        Realm.getDefaultInstance().let {
            // Attendees whose normalized first or last name contains the normalized keyword are
            // gathered first, and only their ids are kept. The co-author test then scans that list
            // for each co-author.
            val fullCoAuthorIds = it.where(Attendee::class.java)
                .findAll()
                .filter {
                    (it.firstName?.let(StringUtils::normalize) ?: "").contains(slug, true) ||
                            (it.lastName?.let(StringUtils::normalize) ?: "").contains(slug, true)
                }.map { it.id }
            // The filter runs in memory over every abstract, and the result is sorted by title,
            // with abstracts that have no title first.
            return it.where(Abstract::class.java)
                .findAll()
                .filter {
                    // (coAuthors test ?: false) binds before ||, so an abstract without co-authors
                    // is still tested on title, number and area1 to area10.
                    it.coAuthors?.asSequence()?.map { coAuthor -> coAuthor.id }?.any { it in fullCoAuthorIds } ?: false ||
                            listOf(
                                it.title, it.number,
                                it.area1, it.area2, it.area3, it.area4,
                                it.area5, it.area6, it.area7,
                                it.area8, it.area9, it.area10
                            ).any { it?.let(StringUtils::normalize)?.contains(slug, true) == true }
                }
                .sortedBy { it.title }
        }
    }

    fun clearDatabase(callback: () -> Unit) {
        // deleteAll empties every table. callback runs inside the transaction on the caller's
        // thread, before the deletion is committed.
        Realm.getDefaultInstance().executeTransaction { realm ->
            realm.deleteAll()
            callback()
        }
    }

    fun fetchAbstracts(callback: (Resource<List<Abstract>>) -> Unit) {
        // Decides with a version request: createVersionCall fetches the DocumentInfoEntity, whose
        // lastUpdateText shouldFetch compares with the value stored under DataField.ABSTRACTS.
        // createCall fetches the full list.
        object : RealmListOperation<DocumentInfoEntity, List<Abstract>, AbstractListResponse>(executors, callback) {
            override fun createVersionCall(): Call<DocumentInfoEntity> =
                api.fetchAbstracts(getMobileHash())

            override fun createCall(): Call<AbstractListResponse> =
                api.fetchAbstractsList(getMobileHash())

            /**
             * Reference data is stored before the abstracts: types, co-authors, themes, subthemes
             * and categories. Then the abstracts' user fields are restored and the list is saved.
             * lastUpdateAbstract is written through pref.save only after the data.
             */
            override fun saveCallResult(response: AbstractListResponse?, realm: Realm, documentInfo: DocumentInfoEntity?) {
                persistList(response?.types, realm)
                persistList(response?.coAuthors, realm)
                persistList(response?.themes, realm)
                persistList(response?.subthemes, realm)
                persistList(response?.categories, realm)
                val list = response?.list
                restoreAbstractUserFields(list, realm)
                persistList(list, realm)
                pref.save(lastUpdateAbstract = documentInfo?.lastUpdateText)
            }

            override fun shouldFetch(data: List<Abstract>?, documentInfo: DocumentInfoEntity?): Boolean {
                val field: AppPreferences.BaseField = AppPreferences.DataField.ABSTRACTS
                val sharedPreferences: SharedPreferences = when (field) {
                    is AppPreferences.DataField -> pref.dataPreferences()
                    is AppPreferences.UserKeys -> pref.userPreferences()
                    is AppPreferences.AppKeys -> pref.appPreferences()
                    else -> throw IllegalArgumentException("Must choice BaseField class")
                }
                val lastSign = sharedPreferences.getString(field.get(), null)
                // Refetches when SignatureMatcher.matches does not accept the stored value against
                // the new lastUpdateText, or when no abstract is cached.
                return !SignatureMatcher.matches(lastSign, documentInfo?.lastUpdateText) ||
                        isEmptyList(data)
            }

            /**
             * The cached list comes back sorted by title.
             */
            override fun loadFromDb(realm: Realm): List<Abstract> =
                realm.where(Abstract::class.java).apply { sortByTitle(this) }.findAll()
        }
    }

    fun updateExhibitor(exhibitorId: Int?, favorite: Boolean?, note: String?, rating: Int?, comment: String?, callback: ((Exhibitor) -> Unit)? = null) {
        val realm = Realm.getDefaultInstance()
        // The transaction looks the exhibitor up by id on the background Realm, and only non-null
        // arguments are applied. A missing exhibitor changes nothing, yet OnSuccess still runs
        // and, when a callback is given, still syncs.
        realm.executeTransactionAsync(
            Realm.Transaction {
                it.where(Exhibitor::class.java).equalTo("id", exhibitorId).findFirst()?.apply {
                    favorite?.let { this.favorite = it }
                    note?.let { this.note = it }
                    rating?.let { this.rating = it }
                    comment?.let { this.comment = it }
                    it.copyToRealmOrUpdate(this)
                }
            },
            Realm.Transaction.OnSuccess {
                callback?.let { onUpdated ->
                    realm.where(Exhibitor::class.java).equalTo("id", exhibitorId).findFirst()?.let {
                        onUpdated(it)
                    }
                    // Exhibitor 12 syncs as entity "12" of type "exhibitor", so its sync record id
                    // is "exhibitor.12".
                    syncEntity(false, "exhibitor", "$exhibitorId", favorite, note, rating, comment)
                }
            }
        )
    }

    fun fetchSessionItems(sessionId: String?, callback: (Resource<List<SessionEntity>>) -> Unit) {
        // Reads the interventions of one session, ordered by start time. The full intervention
        // list is fetched and saved only when none is cached for that session.
        object : RealmOperation<List<SessionEntity>, List<SessionEntity>>(executors, callback) {
            override fun saveCallResult(data: List<SessionEntity>?, realm: Realm) {
                persistList(data, realm)
            }

            override fun loadFromDb(realm: Realm): List<SessionEntity> {
                return realm.where(SessionEntity::class.java).equalTo("sessionId", sessionId).apply {
                    sortByStartTime(this)
                }.findAll()
            }

            override fun shouldFetch(data: List<SessionEntity>?): Boolean = isEmptyList(data)

            override fun createCall(): Call<List<SessionEntity>> =
                api.fetchInterventions(getMobileHash())
        }
    }

    fun updateSession(sessionId: String?, favorite: Boolean?, note: String?, rating: Int?, comment: String?, callback: ((Session) -> Unit)? = null) {
        val realm = Realm.getDefaultInstance()
        // Follows the same flow as updateExhibitor, keyed by the session's string id and synced
        // with the type "session".
        realm.executeTransactionAsync(
            Realm.Transaction {
                it.where(Session::class.java).equalTo("id", sessionId).findFirst()?.apply {
                    favorite?.let { this.favorite = it }
                    note?.let { this.note = it }
                    rating?.let { this.rating = it }
                    comment?.let { this.comment = it }
                    it.copyToRealmOrUpdate(this)
                }
            },
            Realm.Transaction.OnSuccess {
                callback?.let { onUpdated ->
                    realm.where(Session::class.java).equalTo("id", sessionId).findFirst()?.let {
                        onUpdated(it)
                    }
                    syncEntity(false, "session", sessionId, favorite, note, rating, comment)
                }
            }
        )
    }

    fun submitInterventionQuestion(interventionId: String, question: String, callback: ((Resource<Void>) -> Unit)) {
        // The question is posted with the Firebase instance id only, without the sign hash, and
        // the result goes through executeCall.
        val call = api.sendQuestion(interventionId, question, FirebaseInstanceId.getInstance().id)
        executeCall(call, callback)
    }

    fun refreshObjects(checkStatus: Boolean, callback: (Resource<out List<MessageEntity>>) -> Unit) {
        // Messages are fetched when checkStatus is true or when none are cached.
        object : RealmOperation<List<MessageEntity>, List<MessageEntity>>(executors, callback) {
            override fun saveCallResult(item: List<MessageEntity>?, realm: Realm) {
                // Each incoming message takes isRead from the stored message with the same id, so
                // a refresh keeps the stored read state. New messages keep the isRead value they
                // arrived with.
                forEachMatch(item, realm.where(MessageEntity::class.java).findAll(), { m1, m2 ->
                    m1.id == m2.id
                }, { m1, m2 ->
                    m1.isRead = m2.isRead
                })

                persistList(item, realm)
            }

            override fun loadFromDb(realm: Realm): List<MessageEntity> {
                return realm.where(MessageEntity::class.java).findAll()
            }

            override fun shouldFetch(data: List<MessageEntity>?): Boolean {
                return checkStatus || isEmptyList(data)
            }

            override fun createCall(): Call<List<MessageEntity>> {
                return api.fetchPushMessages(getMobileHash())
            }

        }
    }

    fun getTopicById(id: Int?): Topic? {
        val query = Realm.getDefaultInstance().where(Topic::class.java)
        query.equalTo("id", id)
        return query.findFirst()
    }

    /**
     * Two sessions with the same date and start are ordered by order, then by their room's order,
     * finish, room name and finally title.
     */
    fun sortSessions(query: RealmQuery<Session>): RealmQuery<Session> {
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
        // Returns the Sector records whose id is among the given ones, unsorted.
        return Realm.getDefaultInstance().where(Sector::class.java).`in`("id", id).findAll()
    }

    /**
     * Keeps exhibitors whose normalized firm contains the normalized keyword, ignoring case.
     * Exhibitors without a firm are left out, and the result is unsorted.
     */
    fun searchItems(keyword: String): List<Exhibitor> {
        return Realm.getDefaultInstance().where(Exhibitor::class.java)
            .findAll()
            .filter { exh ->
                exh.firm?.let {
                    StringUtils.normalize(it)?.contains(StringUtils.normalize(keyword), true)
                } ?: false
            }
    }

    fun clearRealm(callback: () -> Unit) {
        // Deletes all data the same way as clearDatabase(callback); callback again runs before the
        // commit.
        Realm.getDefaultInstance()
            .executeTransaction { realm ->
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
        // The sign hash is read once here, with an empty string when none is stored, and sent to
        // api.fetchAttendeeBySign. The response carries a list of files.
        val signHash = preferences.getString(key.get(), null) ?: ""
        object : RealmOperation<FilesResponse, FilesResponse>(executors, callback) {
            override fun createCall(): Call<FilesResponse> {
                return api.fetchAttendeeBySign(signHash)
            }

            override fun saveCallResult(item: FilesResponse?, realm: Realm) {
                // Only the first incoming file's modificationDate is compared, against the first
                // stored FileEntity read through getAllFiles from the default Realm, not from the
                // realm passed in. When both dates are equal, or the response is null, nothing is
                // saved.
                val entx = item?.files?.firstOrNull()?.modificationDate
                val fst = getAllFiles().firstOrNull()
                // Only store the files again when the newest modification date has changed
                if (!entx.equals(fst?.modificationDate) && item != null) {
                    persistList(item.files, realm)
                }
            }

            override fun loadFromDb(realm: Realm): FilesResponse {
                return FilesResponse().apply {
                    files = realm.where(FileEntity::class.java).findAll()
                }
            }

            /**
             * Fetches when the cache holds no file or when the first stored file reports
             * isOutdated.
             */
            override fun shouldFetch(data: FilesResponse?): Boolean =
                (data?.files?.isEmpty() == true || data?.files?.firstOrNull()?.isOutdated == true)
        }
    }

    fun verifyCode(code: String, phone: String, callback: (Resource<LoginResponse>) -> Unit) {
        executeRequest(api.verifyAttendee(code, phone), callback)
    }

    fun getLabels(): RealmResults<Option> {
        val query = Realm.getDefaultInstance().where(Option::class.java)
        // sort with a field name only sorts ascending.
        query.sort("label")
        return query.findAll()
    }

    /**
     * Keeps faculties whose normalized first or last name contains the normalized keyword,
     * ignoring case. The result is unsorted.
     */
    fun searchEntries(keyword: String): List<Faculty> {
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
        // Deletes every table like clearDatabase(callback); callback runs inside the transaction,
        // before the commit.
        Realm.getDefaultInstance()
            .executeTransaction { realm ->
                realm.deleteAll()
                callback()
            }
    }

    fun fetchExhibitors(callback: (Resource<out List<Exhibitor>>) -> Unit) {
        // Decides with a version request through api.fetchHome: the exhibitors hash in the
        // UpdateRefResponse is compared with the one stored under ExhibitorKeys.EXHIBITORS.
        object : RealmListOperation<UpdateRefResponse, List<Exhibitor>, List<Exhibitor>>(executors, callback) {
            override fun loadFromDb(realm: Realm): List<Exhibitor> {
                val queryRes = realm.where(Exhibitor::class.java)

                sortExhibitors(queryRes)

                return queryRes.findAll()
            }

            /**
             * The new hash is saved through pref.saveHashes only after the exhibitors are stored.
             */
            override fun saveCallResult(data: List<Exhibitor>?, realm: Realm, referenceObject: UpdateRefResponse?) {
                restoreExhibitorUserFields(data, realm)
                persistList(data, realm)

                // Remember the exhibitors hash of this update
                pref.saveHashes(exhibitors = referenceObject?.exhibitors)
            }

            override fun shouldFetch(data: List<Exhibitor>?, referenceObject: UpdateRefResponse?): Boolean {
                val key: AppPreferences.BaseField = AppPreferences.ExhibitorKeys.EXHIBITORS
                val preferences: SharedPreferences = when (key) {
                    is AppPreferences.ExhibitorKeys -> pref.exhibitorPreferences()
                    is AppPreferences.SignKeys -> pref.signPreferences()
                    is AppPreferences.CommonKeys -> pref.commonPreferences()
                    else -> throw IllegalArgumentException("Must choice BaseField class")
                }
                val storedHash = preferences.getString(key.get(), null)
                val hashCodeEquals = SignatureMatcher.matches(storedHash, referenceObject?.exhibitors)

                // Refresh when the stored hash is outdated or nothing is cached yet
                return when {
                    !hashCodeEquals || isEmptyList(data) -> true
                    else -> false
                }
            }

            override fun createCall(): Call<List<Exhibitor>> {
                return api.fetchExhibitors(getMobileHash())
            }

            override fun createVersionCall(): Call<UpdateRefResponse> {
                return api.fetchHome(getMobileHash())
            }
        }
    }

    /**
     * Returns the records saveSyncEntity has not deleted, that is, those with at least one status
     * not yet true.
     */
    fun getSyncEntities(): RealmResults<SyncEntity> {
        return Realm.getDefaultInstance().where(SyncEntity::class.java).findAll()
    }

    /**
     * Matches on the normalized title only, ignoring case, and does not sort the result.
     */
    fun searchSessions(keyword: String): List<Session> {
        return Realm.getDefaultInstance().where(Session::class.java)
            .findAll()
            .filter { ses ->
                ses.title?.let {
                    StringUtils.normalize(it)?.contains(StringUtils.normalize(keyword), true)
                } ?: false
            }
    }

    /**
     * Invokes [callback] on every database change while at least one session is stored.
     */
    fun observeSessions(callback: () -> Unit) {
        // The listener is attached to the caller's default Realm and is not removed here. Realm
        // requires a Looper thread to register change listeners.
        Realm.getDefaultInstance().addChangeListener(object : RealmChangeListener<Realm> {
            override fun onChange(realm: Realm) {
                val query = realm.where(Session::class.java).apply {
                    sortSessions(this)
                }
                // Changes are ignored while no session is stored, so an empty store
                // never triggers the callback.
                if (query.findFirst() != null) {
                    callback()
                }
            }
        })
    }

    fun fetchFaculty(callback: (Resource<List<Faculty>>) -> Unit) {
        // Decides with a version request through api.fetchHome: the faculties value there is
        // compared with the one stored under DataField.FACULTY.
        object : RealmListOperation<UpdateRefResponse, List<Faculty>, List<Faculty>>(executors, callback) {
            override fun createCall(): Call<List<Faculty>> {
                return api.fetchFaculties(getMobileHash())
            }

            override fun loadFromDb(realm: Realm): List<Faculty> {
                return realm.where(Faculty::class.java).apply {
                    sortByName(this)
                }.findAll()
            }

            /**
             * The faculties version is passed to pref.saveVersions only after the list is stored.
             */
            override fun saveCallResult(item: List<Faculty>?, realm: Realm, versions: UpdateRefResponse?) {
                restoreFacultyUserFields(item, realm)
                persistList(item, realm)
                pref.saveVersions(faculty = versions?.faculties)
            }

            override fun shouldFetch(data: List<Faculty>?, versions: UpdateRefResponse?): Boolean {
                val field: AppPreferences.BaseField = AppPreferences.DataField.FACULTY
                val preferences: SharedPreferences = when (field) {
                    is AppPreferences.DataField -> pref.dataPreferences()
                    is AppPreferences.UserKeys -> pref.userPreferences()
                    is AppPreferences.SettingsKeys -> pref.settingsPreferences()
                    else -> throw IllegalArgumentException("Must choice BaseField class")
                }
                val storedVersion = preferences.getString(field.get(), null)
                // Faculty is refetched when the server version differs or no faculty is
                // stored.
                return !SignatureMatcher.matches(storedVersion, versions?.faculties) || isEmptyList(data)
            }

            override fun createVersionCall(): Call<UpdateRefResponse> {
                return api.fetchHome(getMobileHash())
            }
        }
    }

    fun getThemes(): RealmResults<Category> {
        return Realm.getDefaultInstance().where(Category::class.java).sort("label").findAll()
    }

    /**
     * async runs on the diskIO executor, and no result or error is reported back.
     */
    fun runInBackground(async: () -> Unit) {
        executors.diskIO.execute { async() }
    }

    fun fetchMyVisits(callback: (Resource<MyVisitsResponse>) -> Unit) {
        val deviceSign = getMobileHash()
        // With no sign hash, the callback gets an error resource with the message Empty at once,
        // on the caller's thread, and no request is made.
        if (!getMobileHash().isNullOrEmpty()) {
            executeCall(api.fetchMyVisits(deviceSign!!), callback)
        } else {
            callback(Resource.error("Empty", null))
        }
    }

    /**
     * No callback is given, so executeRequest runs the request and reports nothing.
     */
    fun registerDevice(token: String?) {
        executeRequest(api.installDevice(token, "0", "0"))
    }

    fun getSessionTypes(): RealmResults<Topic> {
        return Realm.getDefaultInstance().where(Topic::class.java).sort("label").findAll()
    }

    fun fetchSessions(callback: (Resource<List<Session>>) -> Unit) {
        // Decides with a version request through api.fetchHome: the sessions value there is
        // compared with the one stored under DataField.SESSIONS.
        object : RealmListOperation<UpdateRefResponse, List<Session>, SessionsResponse>(executors, callback) {
            override fun createCall(): Call<SessionsResponse> {
                return api.fetchSessions(getMobileHash())
            }

            override fun loadFromDb(realm: Realm): List<Session> {
                return realm.where(Session::class.java).apply {
                    sortSessions(this)
                }.findAll()
            }

            override fun saveCallResult(item: SessionsResponse?, realm: Realm, versions: UpdateRefResponse?) {
                // Link each session to its room and replace its tags by the detailed ones of the response
                val sessions = item?.let { response ->
                    response.sessions?.map { session ->
                        session.roomObject = response.rooms?.firstOrNull { it.id == session.roomId }
                        // For example, a session with roomId 3 gets the response room whose id is
                        // 3, or null when there is none. A tag with id 5 that has a detail entry
                        // is replaced by a new LabelEntity2 with that entry's code and label,
                        // while a tag without one is kept as it was.
                        val tags = RealmList<LabelEntity2>()
                        tags.addAll(session.tag?.map { tag ->
                            val detail = response.tags?.firstOrNull { it.id == tag.id }
                            if (detail != null) LabelEntity2(tag.id, detail.code, detail.label) else tag
                        } ?: emptyList())
                        session.tag = tags
                        session
                    }
                }
                // The response sessions were changed in place above. They are then paired with
                // stored sessions to restore user fields before the overwrite, and rooms and tags
                // are stored after them.
                restoreSessionUserFields(sessions, realm)
                persistList(sessions, realm)
                persistList(item?.rooms, realm)
                persistList(item?.tags, realm)
                pref.saveVersions(sessions = versions?.sessions)
            }

            override fun shouldFetch(data: List<Session>?, versions: UpdateRefResponse?): Boolean {
                val field: AppPreferences.BaseField = AppPreferences.DataField.SESSIONS
                val preferences: SharedPreferences = when (field) {
                    is AppPreferences.DataField -> pref.dataPreferences()
                    is AppPreferences.UserKeys -> pref.userPreferences()
                    is AppPreferences.SettingsKeys -> pref.settingsPreferences()
                    else -> throw IllegalArgumentException("Must choice BaseField class")
                }
                val storedVersion = preferences.getString(field.get(), null)
                // Refetches when nothing is cached or the stored sessions version does not match
                // the server's.
                val sameVersion = SignatureMatcher.matches(storedVersion, versions?.sessions)
                return data.isNullOrEmpty() || !sameVersion
            }

            override fun createVersionCall(): Call<UpdateRefResponse> {
                return api.fetchHome(getMobileHash())
            }
        }
    }

    /**
     * Reports a screen title together with the Firebase instance id, with no callback.
     */
    fun postScreenCallback(title: String) {
        val instanceId = FirebaseInstanceId.getInstance()
        executeRequest(api.postCallback(instanceId.id, title))
    }

    /**
     * Concatenates three searches without removing duplicates: text and co-author matches first,
     * then theme matches, then type matches, each in its own order. An abstract found by two of
     * them appears twice.
     */
    fun searchAbstracts2(keyword: String): List<Abstract> {
        val list = searchAbstracts(keyword)?.toMutableList() ?: ArrayList()
        list.addAll(searchThemes(keyword, false)?.toList() ?: emptyList())
        list.addAll(searchAbstractsByType(keyword, false)?.toList() ?: emptyList())
        return list
    }

    fun clearDatabase() {
        // Deletes every table in a synchronous transaction on the caller's thread, with no
        // callback.
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { realm.deleteAll() }
    }

    fun fetchSessionsOnline(callback: (Resource<List<Session>?>) -> Unit) {
        // Works like fetchSessions, but the cache is ordered by room first, and the stored
        // reference is read from exhibitorPreferences under RefField.SESSIONS and written with
        // pref.update.
        object :
            RealmListOperation<UpdateRefResponse?, List<Session>?, SessionsResponse?>(
                executors,
                callback
            ) {
            override fun loadFromDb(realm: Realm): List<Session>? {
                val sessions = realm.where(Session::class.java)
                sortSessionsByRoomDate(sessions)
                return sessions.findAll()
            }

            // Refreshes when the stored reference differs from the server's or nothing is cached
            override fun shouldFetch(items: List<Session>?, header: UpdateRefResponse?): Boolean =
                !SignatureMatcher.matches(
                    pref.exhibitorPreferences().getString(AppPreferences.RefField.SESSIONS.get(), null),
                    header?.sessions
                ) || isEmptyList(items)

            override fun createVersionCall() = api.fetchHome(getMobileHash())

            override fun createCall() = api.fetchSessions(getMobileHash())

            override fun saveCallResult(
                values: SessionsResponse?,
                realm: Realm,
                header: UpdateRefResponse?
            ) {
                // it.apply changes each response session in place, and rooms and tags are linked
                // by the same rules as in fetchSessions.
                val sessions = values?.sessions?.map {
                    it.apply {
                        roomObject = values.rooms?.firstOrNull { room -> room.id == roomId }
                        val labels = RealmList<LabelEntity2>()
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
                restoreSessionUserFields(sessions, realm)
                persistList(sessions, realm)
                persistList(values?.rooms, realm)
                persistList(values?.tags, realm)
                // The stored sessions reference changes only after sessions, rooms and tags are saved.
                // If saving throws, the old reference stays and the next shouldFetch asks for a
                // refresh.
                pref.update(sessions = header?.sessions)
            }
        }
    }

    fun fetchSingle(callback: (Resource<EventSettings?>) -> Unit) {
        // Handles a single EventSettings object. It is refetched when the home value from
        // fetchHome does not match RefField.HOME in exhibitorPreferences, or when none is cached.
        // pref.update stores the new home value after the settings are saved.
        object : RealmListOperation<UpdateRefResponse?, EventSettings?, EventSettings?>(
            executors, callback
        ) {
            override fun loadFromDb(realm: Realm): EventSettings? =
                realm.where(EventSettings::class.java).findFirst()

            override fun shouldFetch(settings: EventSettings?, header: UpdateRefResponse?): Boolean =
                !SignatureMatcher.matches(
                    pref.exhibitorPreferences().getString(AppPreferences.RefField.HOME.get(), null),
                    header?.home
                ) || isNullValue(
                    settings
                )

            override fun createVersionCall() = api.fetchHome(getMobileHash())

            override fun createCall() = api.fetchSettings(getMobileHash())

            override fun saveCallResult(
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
     * A null firm counts as an empty string, so it matches only an empty normalized keyword. The
     * result is sorted by firm.
     */
    fun searchByName(keyword: String): List<Exhibitor> =
        Realm.getDefaultInstance().where(Exhibitor::class.java)
            .findAll()
            .filter { StringUtils.normalize(it.firm.orEmpty()).contains(StringUtils.normalize(keyword), true) }
            .sortedBy { it.firm }

    /**
     * Keeps faculties whose normalized full name or cv contains the normalized keyword, ignoring
     * case, sorted by full name. searchSessions also uses it to reach sessions through their
     * faculties.
     */
    fun searchFaculties(keyword: String): List<Faculty> =
        Realm.getDefaultInstance().where(Faculty::class.java)
            .findAll()
            .filter {
                val name = StringUtils.normalize(it.getFullName().orEmpty())
                val bio = StringUtils.normalize(it.cv.orEmpty())
                val query = StringUtils.normalize(keyword)
                name.contains(query, true) || bio.contains(query, true)
            }
            .sortedBy { it.getFullName() }

    /**
     * No sign hash is sent, and the result goes through executeRequest.
     */
    fun syncLibrary(callback: (Resource<SplashRefResponse?>) -> Unit) =
        executeRequest(api.fetchSplash(), callback)

    fun fetchSignHash2(callback: (Resource<UpdateRefResponse>) -> Unit) {
        // The sign hash is read through pref.read and passed to fetchHome even when null.
        val signHash = pref.read<String>(AppPreferences.SignKeys.SIGNHASH)
        executeRequest(api.fetchHome(signHash), callback)
    }

    fun fetchAbstracts2(callback: (Resource<List<Abstract>>) -> Unit) {
        // Has no version request. It stores types, co-authors and themes, then the abstracts with
        // their user fields restored. Unlike fetchAbstracts, it writes no subthemes or categories
        // and saves no update marker.
        object : RealmOperation<List<Abstract>, AbstractListResponse>(executors, callback) {
            override fun createCall() = api.fetchAbstractsList(getMobileHash())

            override fun loadFromDb(realm: Realm) = realm.where(Abstract::class.java).findAll()

            override fun saveCallResult(response: AbstractListResponse?, realm: Realm) {
                persistList(response?.types, realm)
                persistList(response?.coAuthors, realm)
                persistList(response?.themes, realm)
                restoreAbstractUserFields(response?.list, realm)
                persistList(response?.list, realm)
            }
        }
    }

    fun fetchItems(callback: (Resource<List<Exhibitor>>) -> Unit) {
        // Fetches exhibitors without a version request, restores user fields before saving, and
        // reads the cache sorted by sortExhibitors.
        object :
            RealmOperation<List<Exhibitor>, List<Exhibitor>>(executors, callback) {
            override fun createCall() = api.fetchExhibitors(getMobileHash())

            override fun loadFromDb(realm: Realm): List<Exhibitor>? =
                realm.where(Exhibitor::class.java).apply { sortExhibitors(this) }.findAll()

            override fun saveCallResult(items: List<Exhibitor>?, realm: Realm) {
                restoreExhibitorUserFields(items, realm)
                persistList(items, realm)
            }
        }
    }

    fun fetchFaculties(callback: (Resource<List<Faculty>>) -> Unit) {
        // Fetches faculties without a version request, restores user fields before saving, and
        // reads the cache sorted by last and first name.
        object :
            RealmOperation<List<Faculty>, List<Faculty>>(executors, callback) {
            override fun createCall() = api.fetchFaculties(getMobileHash())

            override fun loadFromDb(realm: Realm): List<Faculty>? =
                realm.where(Faculty::class.java).apply { sortByName(this) }.findAll()

            override fun saveCallResult(items: List<Faculty>?, realm: Realm) {
                restoreFacultyUserFields(items, realm)
                persistList(items, realm)
            }
        }
    }

    fun fetchMaps(callback: (Resource<List<MapEntity>>) -> Unit) {
        // Fetches and stores the maps as they arrive, with no merging of stored fields and no
        // sorting.
        object :
            RealmOperation<List<MapEntity>, List<MapEntity>>(executors, callback) {
            override fun createCall() = api.fetchMaps(getMobileHash())

            override fun loadFromDb(realm: Realm): List<MapEntity>? =
                realm.where(MapEntity::class.java).findAll()

            override fun saveCallResult(items: List<MapEntity>?, realm: Realm) {
                persistList(items, realm)
            }
        }
    }

    fun fetchSessions2(callback: (Resource<List<Session>>) -> Unit) {
        // Has no version request. Rooms and tags are linked as in fetchSessions, and the cache is
        // read with the sortSessions order.
        object :
            RealmOperation<List<Session>, SessionsResponse>(executors, callback) {
            override fun createCall() = api.fetchSessions(getMobileHash())

            override fun loadFromDb(realm: Realm): List<Session> {
                val query = realm.where(Session::class.java).apply { sortSessions(this) }
                return query.findAll()
            }

            override fun saveCallResult(response: SessionsResponse?, realm: Realm) {

                // Attach each session's room and refresh its tags from the matching sectors
                val sessions = response?.sessions?.map { session ->
                    return@map session.apply {
                        roomObject = response.rooms?.find { it.id == roomId }
                        tag = RealmList<LabelEntity2>().apply {
                            addAll(tag?.map { iTag ->
                                return@map response.tags?.find { it.id == iTag.id }?.run {
                                    LabelEntity2(iTag.id, code, label)
                                } ?: iTag
                            } ?: listOf())
                        }
                    }
                }


                // The user's fields are first copied from the stored sessions. Every stored
                // session is then removed before the new ones are saved, even when the response is
                // null, so sessions dropped from the response do not stay behind.
                restoreSessionUserFields(sessions, realm)
                realm.delete(Session::class.java)
                persistList(sessions, realm)
                persistList(response?.rooms, realm)
                persistList(response?.tags, realm)
            }
        }
    }

    fun fetchSettings(callback: (Resource<EventSettings?>) -> Unit) {
        // Handles one EventSettings object, read as the first stored record and overwritten whole
        // by the fetched one.
        object :
            RealmOperation<EventSettings?, EventSettings?>(executors, callback) {
            override fun loadFromDb(realm: Realm) =
                realm.where(EventSettings::class.java).findFirst()

            override fun createCall() = api.fetchSettings(getMobileHash())

            override fun saveCallResult(settings: EventSettings?, realm: Realm) {
                persistObject(settings, realm)
            }
        }
    }

    /**
     * Invokes [callback] on every database change while at least one faculty is stored.
     */
    fun onFacultiesUpdated(callback: () -> Unit) {
        // The listener stays on the caller's default Realm and is not removed here, and
        // registering it needs a Looper thread.
        Realm.getDefaultInstance().addChangeListener { realm ->
            if (realm.where(Faculty::class.java).findFirst() != null) callback()
        }
    }

    /**
     * Invokes [callback] on every database change while at least one exhibitor is stored.
     */
    fun onExhibitorsUpdated(callback: () -> Unit) {
        // Works like onFacultiesUpdated, but the test is whether any exhibitor is stored.
        Realm.getDefaultInstance().addChangeListener { realm ->
            if (realm.where(Exhibitor::class.java).findFirst() != null) callback()
        }
    }

    /**
     * The attendees with the given ids, or every attendee when no id is given.
     */
    fun getAttendees(vararg id: Int?): RealmResults<Attendee> =
        if (id.isEmpty()) Realm.getDefaultInstance().where(Attendee::class.java).findAll() else findAttendeesByIds(*id)
}
