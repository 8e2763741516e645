/*
 * Robolectric tests of the exhibitors screen against the stub server, on a 2000dp-high screen so
 * that all 13 rows fit and are laid out together. start builds the screen with a title and waits
 * for those 13 rows. rows reads the laid-out children as "# level" for a header and the firm name
 * for an exhibitor. The tests check the grouping by partner level, the narrowing by search and the
 * web page that a tap opens.
 */
package com.drareren.startechup.cplf2020.activities

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.TestServer
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.ui.widgets.SearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The h2000dp qualifier matters: rows reads only laid-out children, so a shorter screen would lay
 * out fewer than 13 and start would time out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ExhibitorHeaderActivityTest {

    @Before
    fun setUp() {
        TestServer.reset()
    }

    @Test
    fun exhibitorsAreListedInSectionsByPartnerLevel() {
        val activity = start()
        // The fold opens a group at each header and adds each firm to the last group, so ["# OR",
        // "A", "B", "# ARGENT", "C"] gives [("OR", {A, B}), ("ARGENT", {C})]; a firm before any
        // header makes last() throw.
        val sections = rows(activity).fold(listOf<Pair<String, Set<String>>>()) { list, row ->
            if (row.startsWith("# ")) list + (row.removePrefix("# ") to emptySet()) else list.dropLast(1) + (list.last().first to list.last().second + row)
        }
        // Six headers and seven firms make the 13 rows; the last group's header has empty text and
        // holds the firm with no level.
        assertEquals(listOf("PARTENAIRE OR" to setOf("Laboratoires Pédiatrix", "CardioKids Médical"), "PARTENAIRE ARGENT" to setOf("Nutri'Enfance"),
                "PARTENAIRE" to setOf("Éditions Santé Junior"), "STAND TECH" to setOf("TechStand Imagerie"),
                "ASSOCIATION" to setOf("Association Cœur d'Enfant"), "" to setOf("Librairie du congrès")), sections)
    }

    @Test
    fun searchNarrowsTheListAndTheRowsShowTheMatches() {
        val activity = start()
        // Child 0 of the app's own SearchView is taken to be its text field.
        val field = activity.findViewById<SearchView>(R.id.searchViewExhibitors).getChildAt(0) as EditText
        field.setText("cardio")
        // Every header stays when its group is empty, so only CardioKids Médical remains, found by
        // the lowercase "cardio"; rows is compared on each poll until the list matches.
        val expected = listOf("# PARTENAIRE OR", "CardioKids Médical", "# PARTENAIRE ARGENT", "# PARTENAIRE", "# STAND TECH", "# ASSOCIATION", "# ")
        TestServer.idleUntil { rows(activity) == expected }
    }

    @Test
    fun aTapOpensTheExhibitorsPage() {
        val activity = start()
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerViewExhibitor)
        // Only laid-out rows are searched, and header rows have no firm view, which is why the
        // lookup uses ?.
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.textViewExhibitorFirm)?.text == "CardioKids Médical" }
        row.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewerActivity::class.java.name, intent.component?.className)

        // The viewer takes its title from the firm and loads exactly the key-url extra, which must
        // end with /page/exposant-302.
        val viewer = Robolectric.buildActivity(WebViewerActivity::class.java, intent).setup().get()
        assertEquals("CardioKids Médical", viewer.title)
        val url = intent.getStringExtra("key-url")
        assertTrue(url, url.endsWith("/page/exposant-302"))
        assertEquals(url, shadowOf(viewer.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    private fun start(): ExhibitorHeaderActivity {
        val intent = Intent().putExtra(BaseActivity.KEY_TITLE, "Exposants")
        val activity = Robolectric.buildActivity(ExhibitorHeaderActivity::class.java, intent).setup().get()
        // rows advances the clock at each poll, so the wait ends only when 13 rows are laid out.
        TestServer.idleUntil { rows(activity).size == 13 }
        return activity
    }

    /** The list as laid out: "# level" for a header row, the firm for an exhibitor row. */
    private fun rows(activity: ExhibitorHeaderActivity): List<String> {
        // Advances the main looper's clock by 50 ms, so delayed tasks posted within that time also
        // run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerViewExhibitor)
        // A row without an item_header view is taken to be an exhibitor row; a row with neither
        // view fails on the missing firm view.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.item_header)?.let { "# " + it.text } ?: row.findViewById<TextView>(R.id.textViewExhibitorFirm).text.toString()
        }
    }
}
