package com.drareren.startechup.cplf2020

import android.os.Looper
import com.drareren.startechup.cplf2020.network.ContentRepository
import com.drareren.startechup.cplf2020.network.api.K4EApi
import io.realm.Realm
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import server.StubApiServer

/** One stub API server for every test, and the app pointed at it with an empty store. */
object TestServer {
    val server: StubApiServer by lazy { StubApiServer.start(0) }

    /** Points the API base URL at the stub server, empties the store and drops the repository built for an earlier app. */
    fun reset(): StubApiServer {
        System.setProperty(K4EApi.K4EApiFactory.BASE_URL_SETTING, server.baseUrl())
        ContentRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        server.clear()
        return server
    }

    /** Runs the main looper until [done] holds (the network answers on other threads). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }
}
