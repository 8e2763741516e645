// The views of layout fragment_list_with_search in a Fragment, as the Kotlin Android Extensions plugin
// generated them: as there, a lookup in a fragment whose view is gone gives null.
package kotlinx.android.synthetic.main.fragment_list_with_search

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.drareren.startechup.cplf2020.R
import com.startechup.key4eventslibs.widgets.search.SearchView

val Fragment.listWithSearchSearchView: SearchView get() = find(R.id.listWithSearchSearchView)
val Fragment.listWithSearchSwipeResearch: SwipeRefreshLayout get() = find(R.id.listWithSearchSwipeResearch)
val Fragment.listWithSearchRecyclerView: RecyclerView get() = find(R.id.listWithSearchRecyclerView)

@Suppress("UNCHECKED_CAST")
private fun <T : View?> Fragment.find(id: Int): T = view?.findViewById<View>(id) as T
