package com.drareren.startechup.cplf2020.network

import android.os.Handler
import android.os.Looper
import com.drareren.startechup.cplf2020.network.api.Resource
import retrofit2.Call

/**
 * Runs the request on the thread that runs it, then hands the callback its body, or the error, on
 * the main thread (as executeRequest does), where the callers show it.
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
        Handler(Looper.getMainLooper()).post { callback(result) }
    }
}
