// The views of layout activity_faculty, as the Kotlin Android Extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_faculty

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.ui.widgets.SearchView

val Activity.searchViewFaculty: SearchView get() = findViewById(R.id.searchViewFaculty)
val Activity.swipeRefreshFaculty: SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshFaculty)
val Activity.recyclerViewFaculty: RecyclerView get() = findViewById(R.id.recyclerViewFaculty)
