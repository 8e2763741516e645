package com.drareren.startechup.cplf2020.network.operation

import com.drareren.startechup.cplf2020.network.AppExecutors
import com.drareren.startechup.cplf2020.network.api.Resource
import io.realm.Realm
import retrofit2.Call

/**
 * A [RealmOperation] that first downloads a reference (a version, hash or update date of the
 * data) with [createVersionCall]; [shouldFetch] compares it with the stored one to decide whether
 * the data itself is downloaded with [createCall]. [saveCallResult] gets the reference too, to keep
 * it. Loading, success and error are sent as [RealmOperation] does.
 *
 * @param Ref the answer of the reference call.
 * @param Result the data the callback gets, as [loadFromDb] reads it.
 * @param Response the answer of the data call.
 */
abstract class RealmListOperation<Ref, Result, Response>(
    private val executors: AppExecutors,
    private val callback: (Resource<Result>) -> Unit
) {
    init {
        callback(Resource.loading(loadFromDb(Realm.getDefaultInstance())))
        executors.networkExecutor.execute { fetch() }
    }

    abstract fun loadFromDb(realm: Realm): Result?

    abstract fun shouldFetch(data: Result?, ref: Ref?): Boolean

    abstract fun createVersionCall(): Call<Ref>

    abstract fun createCall(): Call<Response>

    abstract fun saveCallResult(item: Response?, realm: Realm, ref: Ref?)

    private fun fetch() {
        val error = try {
            val refResponse = createVersionCall().execute()
            if (!refResponse.isSuccessful) {
                refResponse.message()
            } else {
                val realm = Realm.getDefaultInstance()
                val ref = refResponse.body()
                if (shouldFetch(loadFromDb(realm), ref)) {
                    val response = createCall().execute()
                    if (response.isSuccessful) {
                        realm.executeTransaction { saveCallResult(response.body(), it, ref) }
                        null
                    } else {
                        response.message()
                    }
                } else {
                    null
                }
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
