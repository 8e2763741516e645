package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.network.api.Resource
import retrofit2.Call

/**
 * Runs the request on the thread that runs it and hands the callback its body, or the error.
 */
class NetworkResultRunnable<T>(
    private val callback: (Resource<T>) -> Unit,
    private val call: Call<T>
) : Runnable {
    override fun run() {
        val result: Resource<T> = try {
            val response = call.execute()
            if (response.isSuccessful) Resource.success(response.body()) else Resource.error(response.message(), null)
        } catch (e: Throwable) {
            Resource.error(e.message, null)
        }
        callback(result)
    }
}
