/*
 * Robolectric tests of the Abstracts section against the stub server, each starting from
 * TestServer.reset. launch builds the list screen and waits until its adapter holds five abstracts
 * and the spinner has stopped. The helpers read abstract numbers straight from the adapter, type
 * into the search field and tap visible text found by walking the whole view tree. They also tick
 * a check box in the category selector. openDetails taps CO-02 in the list and builds the details
 * screen from the recorded intent. The favorite and note tests then read the stored Abstract 502
 * from Realm and wait for the matching requests on the server.
 */
package com.drareren.startechup.cplf2020.activities

import android.content.Intent
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.ScreenText
import com.drareren.startechup.cplf2020.TestServer
import com.drareren.startechup.cplf2020.activities.details.AbstractDetailsActivity
import com.drareren.startechup.cplf2020.adapters.AbstractItemAdapter
import com.drareren.startechup.cplf2020.network.api.K4EApi
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences
import com.startechup.key4eventslibs.widgets.search.SearchView
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubApiServer

/** The Abstracts section against the stub event API server: the list, its search and filters, one abstract. */
@RunWith(RobolectricTestRunner::class)
class AbstractsTest {

    /**
     * The one shared server that TestServer.reset returns; the favorite test waits on it for the
     * requests the marks send.
     */
    private lateinit var server: StubApiServer

    @Before
    fun setUp() {
        server = TestServer.reset()
    }

    /**
     * Runs only what is already queued on the main looper; answers that arrive on network threads
     * need TestServer.idleUntil, which polls for up to ten seconds.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the adapter's items, not the laid-out rows, so abstracts scrolled out of view count
     * too; an abstract may have a null number.
     */
    private fun numbers(activity: AbstractActivity): List<String?> =
            (activity.findViewById<RecyclerView>(R.id.recyclerViewAbstract).adapter as AbstractItemAdapter).items.map { it.number }

    private fun launch(): AbstractActivity {
        val activity = Robolectric.buildActivity(AbstractActivity::class.java).setup().get()
        // The stored list shows while loading; the load's end sets it again, so a filter waits for that end.
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshAbstract)
        // Both conditions are needed: five items can show from the store before the load ends, and
        // a filter applied before that end would be undone when the load sets the list again.
        TestServer.idleUntil { numbers(activity).size == 5 && !refresh.isRefreshing }
        return activity
    }

    /**
     * Child 1 of the library SearchView is taken to be its text field; the results are sorted,
     * with nulls first, so only the set of matches is compared.
     */
    private fun search(activity: AbstractActivity, text: String): List<String?> {
        (activity.findViewById<SearchView>(R.id.searchViewAbstract).getChildAt(1) as EditText).setText(text)
        idle()
        return numbers(activity).sortedBy { it }
    }

    /**
     * Lists the root and then each subtree in child order, so the first match found is the first
     * in depth-first order.
     */
    private fun views(root: View): List<View> =
            listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun tap(root: View, text: String) {
        // isShown is false when the view or any ancestor is hidden, so hidden copies of a label
        // are skipped; first throws NoSuchElementException when no shown TextView has exactly this
        // text.
        views(root).first { it is TextView && it.isShown && it.text.toString() == text }.performClick()
        idle()
    }

    /** Picks one item of a category in the selectors and confirms it. */
    private fun filter(activity: AbstractActivity, category: Int, item: String): List<String?> {
        val root = activity.window.decorView
        // category is a string resource id whose label opens the selector; the CheckBox whose text
        // equals item is then ticked, and android.R.string.ok is the platform's OK label on the
        // confirm button.
        tap(root, activity.getString(category))
        (views(root).first { it is CheckBox && it.text == item } as CheckBox).isChecked = true
        tap(root, activity.getString(android.R.string.ok))
        // Not sorted: each filter test expects a single number, so the order does not matter.
        return numbers(activity)
    }

    /** Taps CO-02 in the list and starts the screen that the tap asks for. */
    private fun openDetails(): AbstractDetailsActivity {
        val list = launch()
        // Another pass of the main looper lets the list bind its rows before a view holder is
        // looked up.
        idle()
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerViewAbstract)
        // indexOf gives -1 when CO-02 is missing, and the lookup gives null for a row that is not
        // laid out; either way the !! fails.
        recycler.findViewHolderForAdapterPosition(numbers(list).indexOf("CO-02"))!!.itemView.performClick()
        val intent = shadowOf(list).nextStartedActivity
        return Robolectric.buildActivity(AbstractDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * Opens a new query on the default Realm at each call, so every assertion sees the value
     * stored after the last tap.
     */
    private fun stored(): Abstract = Realm.getDefaultInstance().where(Abstract::class.java).equalTo("id", 502).findFirst()!!

    @Test
    fun listsTheServersAbstracts() {
        assertEquals(listOf("CO-01", "CO-02", "CO-03", "P-01", "P-02"), numbers(launch()).sortedBy { it })
    }

    @Test
    fun searchesTitlesAuthorsAndThemes() {
        val activity = launch()
        assertEquals(listOf("CO-03"), search(activity, "myocardite"))
        // Hélène Durand co-wrote CO-02 and P-01; their texts give only her initial.
        assertEquals(listOf("CO-02", "P-01"), search(activity, "Hélène"))
        assertEquals(listOf("P-01"), search(activity, "neurologie"))
    }

    @Test
    fun filtersByThemeAndSubTheme() {
        // Theme 13 does not keep the abstracts of theme 1.
        assertEquals(listOf("P-02"), filter(launch(), R.string.theme, "Néonatologie"))
        assertEquals(listOf("P-01"), filter(launch(), R.string.sub_theme, "Épilepsie"))
    }

    @Test
    fun showsTheAbstractAsHtml() {
        val details = openDetails()
        val webView = details.findViewById<WebView>(R.id.webView)
        // The page is loaded into the WebView after the screen starts, so the test waits for the
        // first loadData call and then reads the HTML it passed.
        TestServer.idleUntil { shadowOf(webView).lastLoadData != null }
        val html = shadowOf(webView).lastLoadData.data
        // Each part is checked on its own and the failure message holds the whole HTML; the labels
        // Auteurs and Mots-clés and the author line M. Lefèvre, H. Durand must all be present.
        for (part in listOf("CO-02", "Maladie de Kawasaki", "Marc Lefèvre", "Hélène Durand", "Communication orale",
                        "Cardiologie pédiatrique", "Auteurs", "M. Lefèvre, H. Durand", "Mots-clés", "Kawasaki ; coronaires")) {
            assertTrue("$part in $html", html.contains(part))
        }
    }

    @Test
    fun storesFavoriteAndNote() {
        val details = openDetails()
        // A signed-in attendee: the marks go to the server too.
        details.prefs().signPreferences().edit().putString(AppPreferences.SignKeys.SIGNHASH.get(), "5f20679c0332f71a").commit()
        // The marks then send requests that await waits for, for up to 5000 ms each; assertNotNull
        // fails when none containing the text arrives.
        server.clear()
        details.findViewById<View>(R.id.buttonMyVisits).performClick()
        idle()
        assertTrue(stored().favorite)
        // The activated state is how the button shows the favorite mark.
        assertTrue(details.findViewById<View>(R.id.buttonMyVisits).isActivated)
        assertNotNull(server.await("abstract=502", 5_000))

        details.findViewById<View>(R.id.buttonNotes).performClick()
        // The notes button opens an AlertDialog; its first EditText receives the note and the
        // positive button saves it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        views(dialog.window!!.decorView).filterIsInstance<EditText>().first().setText("À relire")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("À relire", stored().note)
        // The expected text is the note percent-encoded: À is the two UTF-8 bytes C3 80, giving
        // %C3%80, and the space gives %20.
        assertNotNull(server.await("note=%C3%80%20relire", 5_000))
    }

    @Test
    fun aRefreshThatGetsNoPageEndsItsSpinner() {
        // The app offline: its API points at a server that has stopped.
        System.setProperty(K4EApi.K4EApiFactory.BASE_URL_SETTING, StubApiServer.start(0).apply { stop() }.baseUrl())
        // The server is started on a free port and stopped at once, so the URL points at nothing;
        // the details screen is built directly from extras holding only the title and an Abstract
        // with id 502.
        val details = Robolectric.buildActivity(AbstractDetailsActivity::class.java,
                Intent().putExtra("key-title", "CO-02").putExtra("key-abstractId", Abstract(id = 502))).setup().get()
        val refresh = details.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshWebViewer)
        // Starts the spinner and runs the refresh listener as a user's pull would; the test passes
        // only if the failed load turns the spinner off within ten seconds.
        ScreenText.pull(refresh)
        TestServer.idleUntil { !refresh.isRefreshing }
    }
}
