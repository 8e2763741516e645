package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.helpers.preferences.AppPreferences
import com.drareren.startechup.cplf2020.helpers.preferences.AppPreferences.PreferenceKey
import com.drareren.startechup.cplf2020.ui.view.StringUtils
import com.drareren.startechup.cplf2020.network.api.EventApi
import com.drareren.startechup.cplf2020.network.api.Resource
import com.drareren.startechup.cplf2020.network.status.ResourceStatus
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.repository.database.entities.SessionEntity
import com.drareren.startechup.cplf2020.ui.widgets.SearchView.SearchFilter
import io.realm.Sort
import io.realm.f0
import io.realm.g0
import io.realm.t

class ContentRepository(pref : AppPreferences, api : EventApi, executors : AppExecutors) {

    companion object Factory {
        /**
         * Double-checked locking: only the first call builds the instance, and later calls ignore
         * the arguments they pass.
         */
        fun getInstance(pref : AppPreferences, musicZeppelinApi : EventApi, executors : AppExecutors) : ContentRepository {
            var instance = ContentRepository.instance
            if (instance == null) {
                synchronized(this) {
                    instance = ContentRepository.instance
                    if (instance == null) {
                        instance =
                            ContentRepository(
                                pref,
                                musicZeppelinApi,
                                executors
                            )
                        ContentRepository.instance = instance
                    }
                }
            }
            // The instance is non-null here because the synchronized block assigns it whenever it
            // was null.
            return instance!!
        }

        @Volatile private var instance: ContentRepository? = null
    }

    private val preferences = pref
    private val api = api
    private val executors = executors

    private inline fun <reified Type> fetchPreference(key : PreferenceKey) : Type? {
        // Only these three key classes are accepted. Any other PreferenceKey throws instead of
        // returning null.
        val preferences = when (key) {
            is AppPreferences.SignKeys -> preferences.d()
            is AppPreferences.BaseFieldKeys -> preferences.b()
            is AppPreferences.ExhibitorKeys -> preferences.c()
            else -> throw IllegalArgumentException("Must choice BaseField class")
        }
        // The type is chosen by comparing lowercased class simple names. A type not listed returns
        // null. Missing Boolean, Int, Float and Long values come back as false or 0, so only
        // String can tell a missing value apart.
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
     * With no sign hash, the note is stored locally with synced = false and no request is sent.
     */
    private fun fetchPreference(synced : Boolean, idField : String, id : String, type : String?, block : () -> Unit) {
        val signHash = fetchPreference<String>(AppPreferences.SignKeys.SIGNHASH)
        if (signHash == null || signHash.isEmpty()) {
            saveSyncEntity(idField, id, typeField = type, synced = false, saveBlock = block)
            return
        }
        val notation = hashMapOf(idField to id)
        // A null type is sent as an empty string.
        executeCall(api.addNote(notation, type ?: "", signHash)) {
                response -> run {
            when {
                // A success saves only when synced is true. A status that is neither SUCCESS nor
                // ERROR saves nothing.
                response.status == ResourceStatus.SUCCESS && synced -> {
                    saveSyncEntity(
                        idField,
                        id,
                        typeField = type,
                        synced = synced,
                        saveBlock = block
                    )
                }
                // A failed call is still stored locally, marked synced = false.
                response.status == ResourceStatus.ERROR -> {
                    saveSyncEntity(idField, id, typeField = type, synced = false, saveBlock = block)
                }
            }
        }
        }
    }

    /**
     * Null counts as empty. This is the version used for session.tag below.
     */
    private fun <T> List<T>?.isNullOrEmpty(): Boolean = this?.isEmpty() ?: true

    private fun <T> T?.isNull(): Boolean = this == null

    private fun queryItems(realm: t): g0<Exhibitor> = realm.c(Exhibitor::class.java).b()

    /**
     * Returns the same list instance it was given. The matching and copying happen in
     * forEachMatch.
     */
    private fun sortTypeRecords(list: List<Exhibitor>, realm: t): List<Exhibitor> {
        forEachMatch(list, queryItems(realm), SameIdComparatorI, CopyEntityIFields)
        return list
    }

    private fun sortByTypeOrder(f2: f0<Exhibitor>): f0<Exhibitor> {
        // Field names and directions are paired by position, so both arrays must keep the same
        // length. Later fields only break ties.
        f2.a(arrayOf("typeOrder", "type", "firm"), arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING))
        return f2
    }


    private fun <ResponseType> executeCall(
        call: j.b_2<ResponseType>,
        callback: (Resource<ResponseType?>) -> Unit
    ) {
        // The call runs on the async network executor, so the callback never runs on the caller's
        // thread during this method.
        executors.asyncNetworkExecutor().execute(NetworkResultRunnable(callback, call))
    }

    private fun queryRecords(realm: t): g0<Faculty> = realm.c(Faculty::class.java).b()

    private fun sortRecordList(list: List<Faculty>, realm: t): List<Faculty> {
        forEachMatch(list, queryRecords(realm), SameDescriptorJ, ReviewCopier)
        return list
    }

    private fun sortEntries(list: List<Abstract>, realm: t): List<Abstract> {
        forEachMatch(list, queryAbstracts(realm), SameIdComparatorA, CopyEntityAFields)
        return list
    }

    private fun sortByStartTime(f2: f0<SessionEntity>): f0<SessionEntity> {
        f2.a(arrayOf("start", "order", "finish", "title"), arrayOf(Sort.ASCENDING,
            Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING))
        return f2
    }

    private fun querySessions(realm: t): g0<Session> = realm.c(Session::class.java).b()

    private fun sortSessionList(list: List<Session>, realm: t): List<Session> {
        forEachMatch(list, querySessions(realm), SessionIdComparator, CopySessionFields)
        return list
    }

    private fun sortSessionsByRoomDate(f2: f0<Session>): f0<Session> {
        // Sessions are grouped by room (order, then name) before date and time. Title is the last
        // tiebreak.
        f2.a(arrayOf("roomObject.order", "roomObject.name", "date", "start", "finish", "title"),
            arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING))
        return f2
    }

    // Keys without a usable value are skipped; the first failing filter ends the check with false.
    private fun matchesSessionFilters(
        session: Session,
        filterKeys: List<String>,
        filters: List<SearchFilter>
    ): Boolean = filterKeys.fold<String, Boolean?>(null) { acc, key ->
        if (acc == false) {
            // Once a filter has failed, the remaining keys are not evaluated.
            false
        } else {
            val matches = when (key) {
                "labelCategorySession" -> {
                    val value = session.labelCategorySession
                    if (value.isNullOrEmpty()) {
                        null
                    } else {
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
                        val filtered =
                            filters.asSequence().filter { filter -> filter.field == key }
                                .map(SearchTextMapper).toList()
                        // A tag key with no filter for its field is skipped rather than failing.
                        if (filtered.isEmpty()) {
                            null
                        } else {
                            val tagLabels =
                                session.tag?.map { baseLabel ->
                                    baseLabel.label?.let(StringUtils::normalize)
                                } ?: emptyList()
                            // The session matches if any filter text equals one of its normalized
                            // tag labels.
                            filtered.intersect(tagLabels).isNotEmpty()
                        }
                    }
                }

                else -> null
            }
            // A skipped key (null) keeps the earlier result. For example, with keys [room, tag],
            // room true and tag skipped, the result stays true. If every key is skipped, the fold
            // yields null and the session is rejected by the final "?: false".
            matches ?: acc
        }
    } ?: false

    /**
     * True as soon as any key's field contains the keyword. Only the field values are normalized
     * here, not the keyword. Unknown keys never match.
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
                            // A missing room makes this key fail, and the fold moves on to the
                            // next key.
                            StringUtils.normalize(match ?: return@fold false).contains(keyword, ignoreCase = true)
                        }
                        "tag" -> {
                            val labels =
                                session
                                    .tag
                                    ?.mapNotNull { match -> match.label?.let(StringUtils::normalize) }
                                    .orEmpty()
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
}
