package com.drareren.startechup.cplf2020.network.operation

import com.drareren.startechup.cplf2020.network.AppExecutors
import com.drareren.startechup.cplf2020.network.api.Resource
import io.realm.Realm
import retrofit2.Call

/**
 * Loads data that is kept in Realm and downloaded from the event API. It starts when it is built:
 * it reads the stored data on the calling thread and sends it as loading; when [shouldFetch] asks
 * for it, it runs [createCall] on the network executor and saves the answer in a transaction with
 * [saveCallResult]. It then sends success with the data read again, or an error with the stored
 * data, on the main thread.
 *
 * @param Result the data the callback gets, as [loadFromDb] reads it.
 * @param Response the answer of the API call.
 */
abstract class RealmOperation<Result, Response>(
    private val executors: AppExecutors,
    private val callback: (Resource<Result>) -> Unit
) {
    init {
        val stored = loadFromDb(Realm.getDefaultInstance())
        callback(Resource.loading(stored))
        if (shouldFetch(stored)) {
            executors.networkExecutor.execute { fetch() }
        } else {
            callback(Resource.success(stored))
        }
    }

    abstract fun loadFromDb(realm: Realm): Result?

    /** Whether the stored data must be downloaded; by default always. */
    open fun shouldFetch(data: Result?): Boolean = true

    abstract fun createCall(): Call<Response>

    abstract fun saveCallResult(item: Response?, realm: Realm)

    private fun fetch() {
        val error = try {
            val response = createCall().execute()
            if (response.isSuccessful) {
                Realm.getDefaultInstance().executeTransaction { saveCallResult(response.body(), it) }
                null
            } else {
                response.message()
            }
        } catch (e: Exception) {
            e.message ?: e.toString()
        }
        executors.mainThreadExecutor.execute {
            val data = loadFromDb(Realm.getDefaultInstance())
            callback(if (error == null) Resource.success(data) else Resource.error(error, data))
        }
    }
}
