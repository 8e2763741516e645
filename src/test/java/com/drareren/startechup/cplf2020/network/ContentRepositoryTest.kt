/*
 * Tests ContentRepository directly, without screens. setUp points the API factory at the stub
 * server through a system property, empties the default Realm, clears the server's request log and
 * builds a repository over fresh AppPreferences. Every fetch goes through load(), which spins the
 * main looper until the callback delivers a non-LOADING Resource. Assertions then read the
 * returned data, repository queries over Realm, and the requests the server received. The base URL
 * property is set before K4EApi.FACTORY.create() is called.
 */
package com.drareren.startechup.cplf2020.network

import android.os.Looper
import com.drareren.startechup.cplf2020.network.api.K4EApi
import com.drareren.startechup.cplf2020.network.api.Resource
import com.drareren.startechup.cplf2020.network.status.ResourceStatus
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.repository.database.entities.EventSettings
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import com.drareren.startechup.cplf2020.repository.database.entities.MessageEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.repository.database.entities.SessionEntity
import com.drareren.startechup.cplf2020.response.LoginResponse
import com.drareren.startechup.cplf2020.ui.widgets.SearchView.SearchFilter
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubApiServer
import com.drareren.startechup.cplf2020.TestServer

@RunWith(RobolectricTestRunner::class)
class ContentRepositoryTest {
    /**
     * Rebuilt in each setUp. Tests write sign hashes and exhibitor preferences through it.
     */
    private lateinit var prefs: AppPreferences
    private lateinit var repo: ContentRepository

    @Before
    fun setUp() {
        System.setProperty(K4EApi.K4EApiFactory.BASE_URL_SETTING, server.baseUrl())
        // Wipes every stored model inside one transaction, so the store counts below start from
        // zero.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        server.clear()
        prefs = AppPreferences(RuntimeEnvironment.getApplication())
        repo = ContentRepository(prefs, K4EApi.FACTORY.create(), AppExecutors())
    }

    @Test
    fun sessionsFillTheStoreWithRoomsAndTags() {
        // Resource data is untyped here, hence the cast to List<*>.
        val sessions = load { repo.fetchSessionsOnline(it) }.data as List<*>
        assertEquals(6, sessions.size)
        val first = repo.findSessionsByIds("102").single()
        assertEquals("Salle Bretagne", first.roomObject?.name)
        assertEquals("Cardiologie pédiatrique", first.tag?.single()?.label)
        assertEquals("CARDIO", repo.findTagsByIds("T1").single().code)
    }

    @Test
    fun facultiesFillTheStore() {
        val faculties = load { repo.fetchFaculty(it) }.data as List<*>
        assertEquals(6, stored(Faculty::class.java))
        val names = faculties.map { (it as Faculty).lastName.orEmpty() }
        // The returned list must already be sorted by last name. A null last name compares as an
        // empty string.
        assertEquals(names.sorted(), names)
    }

    @Test
    fun exhibitorsFillTheStore() {
        assertSuccess(load { repo.fetchExhibitors(it) })
        assertEquals(7, stored(Exhibitor::class.java))
    }

    @Test
    fun abstractsFillTheStoreWithTheirLists() {
        val abstracts = load { repo.fetchAbstracts(it) }.data as List<*>
        assertTrue(abstracts.isNotEmpty())
        assertTrue(repo.getThemes().isNotEmpty())
        assertTrue(repo.getSessionTypes().isNotEmpty())
        assertTrue(repo.getAttendees().isNotEmpty())
    }

    @Test
    fun settingsFillTheStore() {
        val settings = load { repo.fetchSingle(it) }.data as EventSettings
        assertNotNull(settings.topBackgroundColor)
    }

    @Test
    fun pushMessagesFillTheStoreAndKeepTheirReadState() {
        // The first refresh stores the messages. After message 1 is marked read locally, the
        // second refresh must return it still read.
        assertSuccess(load { repo.refreshObjects(true, it) })
        val first = Realm.getDefaultInstance().where(MessageEntity::class.java).equalTo("id", 1).findFirst()!!
        // The message is a managed object, so its change has to happen inside a transaction.
        Realm.getDefaultInstance().executeTransaction { first.isRead = true }
        val messages = load { repo.refreshObjects(true, it) }.data as List<*>
        assertEquals(3, messages.size)
        assertTrue(messages.filterIsInstance<MessageEntity>().single { it.id == 1 }.isRead)
    }

    @Test
    fun sessionItemsFillTheStore() {
        val items = load { repo.fetchSessionItems("102", it) }.data as List<*>
        // Compared as lists, so the items must come back in this order.
        assertEquals(listOf("1003", "1004"), items.map { (it as SessionEntity).id })
    }

    @Test
    fun sessionFacultiesFillTheStore() {
        val faculties = load { repo.loadSessionFaculties("104", it) }.data as List<*>
        assertEquals(listOf("2002"), faculties.map { (it as Faculty).num })
    }

    @Test
    fun favoriteNoteAndRatingReachTheServerWithTheSignHash() {
        // With a sign hash committed, updateSession sends favorite, note and rating as three
        // POSTs.
        prefs.signPreferences().edit().putString(AppPreferences.SignKeys.SIGNHASH.get(), HASH).commit()
        load { repo.fetchSessionsOnline(it) }
        repo.updateSession("102", true, "À revoir", 4, null) {}
        // Waits up to 5000 ms for the evaluation request. The destructuring below then takes the
        // first three POSTs in the order favorite, note, rating, and throws if there are fewer.
        assertNotNull(server.await("eval.aspx", 5000))
        val (favorite, note, rating) = server.requests().filter { it.method == "POST" }
        assertEquals(listOf(HASH, HASH, HASH), listOf(favorite, note, rating).map { it.param("mobilehash") })
        // The favorite POST names the session but carries no note.
        assertEquals(listOf("102", null), listOf(favorite.param("session"), favorite.param("note")))
        assertEquals(listOf("102", "À revoir"), listOf(note.param("session"), note.param("note")))
        assertEquals(listOf("session", "102", "4"), listOf(rating.param("type"), rating.param("id"), rating.param("eval")))
    }

    @Test
    fun withoutSignHashTheSessionFieldsAreKeptUnsynced() {
        load { repo.fetchSessionsOnline(it) }
        repo.updateSession("102", true, "À revoir", 4, null) {}
        val sync = repo.getSyncEntities().single()
        assertEquals(listOf("session.102", "session", "102"), listOf(sync.id, sync.entity, sync.entityId))
        assertEquals(listOf(true, false, "À revoir", false, 4, false),
            listOf(sync.favorite, sync.favoriteSyncStatus, sync.note, sync.noteSyncStatus, sync.rating, sync.evalSyncStatus))
        assertNull(server.last("callback.aspx"))
        assertTrue(repo.findSessionsByIds("102").single().favorite)
    }

    @Test
    fun postScreenCallbackReachesTheServer() {
        // Fire-and-forget. await polls the request log for up to 5000 ms for a request containing
        // "page=".
        repo.postScreenCallback("Programme")
        assertEquals("Programme", server.await("page=", 5000)!!.param("page"))
    }

    @Test
    fun loginReturnsTheAttendee() {
        // The stub's login answer carries the same sign hash that HASH holds.
        val login = load { repo.login("marc.lefevre@example.org", "fallot2020", it) }
        assertEquals(HASH, (login.data as LoginResponse).signHash)
    }

    @Test
    fun reloadsKeepTheUsersFavoritesAndNotes() {
        load { repo.fetchSessionsOnline(it) }
        repo.updateSession("101", true, "Note", null, null) {}
        // Clearing these preferences lets the next fetch download again. The count of three
        // sessions downloads below depends on it, since an unchanged reference otherwise skips the
        // download.
        prefs.exhibitorPreferences().edit().clear().commit()
        load { repo.fetchSessionsOnline(it) }
        assertEquals(listOf(true, "Note"), repo.findSessionsByIds("101").single().let { listOf(it.favorite, it.note) })
        load { repo.fetchSessions2(it) }
        // Three downloads: both fetchSessionsOnline calls and the fetchSessions2 call.
        assertEquals(3, server.requests().count { it.uri.contains("file=sessions") })
        assertEquals(listOf(true, "Note"), repo.findSessionsByIds("101").single().let { listOf(it.favorite, it.note) })
    }

    @Test
    fun unchangedReferencesSkipTheDownload() {
        // Maps each request key to its loader. Each loader runs twice; only the first run may hit
        // the server, and the second must still report SUCCESS.
        val loaders = mapOf<String, ((Resource<*>) -> Unit) -> Unit>(
            "file=sessions" to { cb -> repo.fetchSessionsOnline(cb) },
            "file=settings" to { cb -> repo.fetchSingle(cb) },
            "file=exhibitors" to { cb -> repo.fetchExhibitors(cb) },
            "file=faculties" to { cb -> repo.fetchFaculty(cb) },
            "file=abstractslist" to { cb -> repo.fetchAbstracts(cb) })
        loaders.forEach { (file, loader) ->
            assertSuccess(load(loader))
            assertSuccess(load(loader))
            // The request log is cleared only in setUp, but each count looks only at its own file
            // key, so earlier loaders do not affect it.
            assertEquals(file, 1, server.requests().count { it.uri.contains(file) })
        }
    }

    @Test
    fun sessionSearchAndFiltersMatchAccentedLabels() {
        load { repo.fetchSessionsOnline(it) }
        // A query with no accents must find only session 103.
        assertEquals(listOf("103"), repo.searchSessions(searchQuery = "epilepsies", filters = null).map { it.id })
        val type = SearchFilter.Type("labelCategorySession", "Catégorie")
        // The Type's first argument names the session field the filter matches on.
        val general = SearchFilter("1", type, "Pédiatrie générale", true)
        assertEquals(setOf("101", "104"), repo.searchSessions(searchQuery = null, filters = listOf(general)).map { it.id }.toSet())
        val bretagne = SearchFilter("2", SearchFilter.Type("room", "Salle"), "Salle Bretagne", true)
        // Filters of different types narrow together. No general-paediatrics session is in that
        // room, so the result is empty.
        assertTrue(repo.searchSessions(searchQuery = null, filters = listOf(general, bretagne)).isEmpty())
    }

    @Test
    fun clearingTheFavoritesLeavesNoneSet() {
        // Loads all four kinds first so that every table has rows to mark.
        listOf<((Resource<*>) -> Unit) -> Unit>({ repo.fetchSessionsOnline(it) }, { repo.fetchFaculty(it) },
            { repo.fetchExhibitors(it) }, { repo.fetchAbstracts(it) }).forEach { assertSuccess(load(it)) }
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            // Marks the first two rows of each kind in one transaction before clearFavorites runs.
            realm.where(Session::class.java).findAll().take(2).forEach { it.favorite = true }
            realm.where(Faculty::class.java).findAll().take(2).forEach { it.favorite = true }
            realm.where(Exhibitor::class.java).findAll().take(2).forEach { it.favorite = true }
            realm.where(Abstract::class.java).findAll().take(2).forEach { it.favorite = true }
        }
        repo.clearFavorites()
        listOf(Session::class.java, Faculty::class.java, Exhibitor::class.java, Abstract::class.java).forEach {
            // The class name is the failure message, so a failure shows which kind kept a
            // favorite.
            assertEquals(it.simpleName, 0, realm.where(it).equalTo("favorite", true).findAll().size)
        }
    }

    private fun stored(type: Class<out io.realm.RealmModel>) = Realm.getDefaultInstance().where(type).findAll().size

    /**
     * Uses the resource's message as the failure text, so an error shows the repository's reason.
     */
    private fun assertSuccess(resource: Resource<*>) = assertEquals(resource.message, ResourceStatus.SUCCESS, resource.status)

    /** Starts a load and runs the main looper until it sends its result. */
    private fun load(start: ((Resource<*>) -> Unit) -> Unit): Resource<*> {
        // Only a non-LOADING callback sets result. If several final results arrive, the last one
        // is kept.
        var result: Resource<*>? = null
        start { if (it.status != ResourceStatus.LOADING) result = it }
        val end = System.currentTimeMillis() + 10_000
        // Waits at most 10 seconds. idle() runs the tasks posted to the main looper, and the short
        // sleep lets background executor threads progress.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Throws a NullPointerException if no final result arrived in time.
        return result!!
    }

    companion object {
        /**
         * The same sign hash value the screen tests store.
         */
        const val HASH = "5f2c9a7e41d8b0c3"
        /**
         * A getter, so it always refers to TestServer's current server.
         */
        val server: StubApiServer get() = TestServer.server
    }
}
