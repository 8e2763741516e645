package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.data.preferences.AppPreferences
import com.drareren.startechup.cplf2020.network.api.EventApi
import com.drareren.startechup.cplf2020.network.api.Resource
import com.drareren.startechup.cplf2020.network.model.ResourceStatus
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.ui.widgets.SearchView.SearchFilter
import io.realm.c0
import io.realm.g0
import io.realm.t
import j.b_2

class ContentRepository(
        /**
         * The application preference manager.
         */
        private val pref: AppPreferences,
        /**
         * The remote API implementation.
         */
        private val api: EventApi,
        /**
         * The application executors.
         */
        val executors: AppExecutors) {

    companion object {
        /**
         * The singleton instance
         */
        @Volatile
        private var instance: ContentRepository? = null

        /**
         * Get the singleton [ContentRepository] instance, creating it on first use.
         *
         * @param pref               The [AppPreferences] manager.
         * @param musicZeppelinApi   The [EventApi] instance.
         * @param executors          The [AppExecutors] instance.
         * @return The [ContentRepository] instance.
         */
        fun getInstance(pref: AppPreferences, musicZeppelinApi: EventApi, executors: AppExecutors): ContentRepository {
            // The first read happens without the lock, so calls after creation never synchronize.
            // The @Volatile field makes the fully built instance visible to other threads.
            var temp = instance
            if (temp == null) synchronized(this) {
                // The instance is read again under the lock because another thread may have
                // created it between the first check and entering the block.
                temp = instance
                if (temp == null) {
                    // Only the first call's arguments are used. Later calls get the existing
                    // instance and their pref, api and executors are ignored.
                    temp = ContentRepository(pref, musicZeppelinApi, executors)
                    instance = temp
                }
            }
            return temp!!
        }
    }

    /**
     * Collects the values of the filters that match [filterKey] and tells whether they contain
     * [value].
     *
     * @param filterKey The key of the filters that are taken into account.
     * @param value The value that is looked up.
     * @param filters the filter values associated with this query.
     * @return The match result, or null when no filter matches.
     */
    private fun matchesSearch(filterKey: String, value: String, filters: List<SearchFilter>?): Boolean? =
            filters?.asSequence()
                    ?.filter { it.key == filterKey }
                    ?.map { it.value }
                    ?.toList()
                    ?.run { takeIf { isNotEmpty() }?.contains(value) }

    /**
     * Query the [realm] for all [Abstract] instances that are currently cached.
     *
     * @return the [g0] of [Abstract]
     */
    private fun queryAbstracts(realm: t): g0<Abstract> {
        return realm.c(Abstract::class.java).b()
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
        sourceSet?.forEach {
            // Only the first element of matchSet that matches is passed to onMatch, so each source
            // element triggers at most one call. When matchSet is null nothing matches.
            val first = matchSet?.firstOrNull { next -> matches(it, next) }
            if (first != null) onMatch(it, first)
        }
        // The same list reference is returned, so callers can chain on it. A null sourceSet
        // returns null without calling onMatch.
        return sourceSet
    }

    /**
     * Save the provided object into the provided realm, if the object is not null.
     *
     * @param obj the object that will be persisted.
     * @param realm the realm that will be used.
     */
    private fun<T : c0> saveObject(obj: T?, realm: t) {
        if (obj == null) return
        realm.c(obj)
    }

    /**
     * Save the provided collection of objects into the provided realm, if the list is not null.
     *
     * @param list the list of objects that will be persisted.
     * @param realm the realm that will be used.
     */
    private fun<T : c0> saveList(list: List<T>?, realm: t) {
        if (list == null) return
        realm.a(list)
    }

    /**
     * Runs the network request on the network executor and notifies the callback on the main
     * thread with the loading, success or error resource.
     *
     * @param call The network request that will be ran.
     * @param callback The callback that will be notified
     */
    private fun <ResponseType> executeRequest(call: b_2<ResponseType>, callback: ((Resource<out ResponseType>) -> Unit)? = null) {
        // The loading state is delivered on the calling thread before the request is queued, so it
        // always reaches the callback before success or error.
        callback?.invoke(Resource.loading(null))
        executors.networkExecutor.execute {
            try {
                val response = call.l()
                executors.mainThreadExecutor.execute {
                    callback?.invoke(when {
                        // A non-successful response is reported as an error with no data, carrying
                        // the response's message.
                        response.b() -> Resource.success(response.a())
                        else -> Resource.error(response.c(), null)
                    })
                }
            } catch (e: Throwable) {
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
    private fun fetchSignedValue(persist: Boolean, key: String?, value: String?, favorite: Boolean?, onDone: (() -> Unit)?) {
        // The field is fixed to a SignKeys value, so the when below always picks signPreferences
        // and the throwing branch is never reached here.
        val field: AppPreferences.BaseField = AppPreferences.SignKeys.SIGNHASH
        val sharedPreferences = when (field) {
            is AppPreferences.UserKeys -> pref.userPreferences()
            is AppPreferences.SignKeys -> pref.signPreferences()
            is AppPreferences.AppKeys -> pref.appPreferences()
            else -> throw IllegalArgumentException("Must choice BaseField class")
        }
        val hash = sharedPreferences.getString(field.get(), null)
        // Without a hash (null or empty) no request is made. The value is stored as not synced so
        // it can be sent later.
        if (hash.isNullOrEmpty()) {
            saveSyncEntity(key, value, favorite, false, onDone = onDone)
            return
        }
        // A null favorite counts as false and sends an unfavorite request.
        val isFav = favorite == true
        // When a hash exists, key and value must be non-null, or the !! throws before any request
        // is made.
        val body = HashMap<String, String>().apply { this[key!!] = value!! }
        val task = if (isFav) api.favorite(body, hash) else api.unFavorite(body, hash)
        runAsync(task) {
            // Only SUCCESS with persist, or ERROR, saves anything. Any other status, including
            // success with persist false, saves nothing and does not pass onDone on.
            when  {
                it.status == ResourceStatus.SUCCESS && persist ->
                    saveSyncEntity(key, value, favorite, true, onDone = onDone)
                it.status == ResourceStatus.ERROR ->
                    saveSyncEntity(key, value, favorite, false, onDone = onDone)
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
     * @param srcName The source name sent with the feedback.
     * @param onDone Process that will be run when the procedure has concluded.
     */
    private fun fetchCachedValue(persist: Boolean, key: String, value: String, rating: Int?, srcName: String?, onDone: (() -> Unit)?) {
        val field: AppPreferences.BaseField = AppPreferences.SignKeys.SIGNHASH
        val sharedPreferences = when (field) {
            is AppPreferences.UserKeys -> pref.userPreferences()
            is AppPreferences.SignKeys -> pref.signPreferences()
            is AppPreferences.AppKeys -> pref.appPreferences()
            else -> throw IllegalArgumentException("Must choice BaseField class")
        }
        val hash = sharedPreferences.getString(field.get(), null)
        // As with favorites, a missing hash stores the feedback as not synced without contacting
        // the server.
        if (hash.isNullOrEmpty()) {
            saveSyncEntity(key, value, rating = rating, srcName = srcName,
                    hasSynced = false, onDone = onDone)
            return
        }
        runAsync(api.sendFeedback(key, value, rating, srcName, hash)) {
            // Success with persist false, or any status other than SUCCESS or ERROR, leaves the
            // feedback unsaved.
            when  {
                it.status == ResourceStatus.SUCCESS && persist ->
                    saveSyncEntity(key, value, rating = rating, srcName = srcName,
                            hasSynced = true, onDone = onDone)
                it.status == ResourceStatus.ERROR ->
                    saveSyncEntity(key, value, rating = rating, srcName = srcName,
                            hasSynced = false, onDone = onDone)
            }
        }
    }
}
