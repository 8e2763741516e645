// The views of layout activity_exhibitor, as the Kotlin Android Extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_exhibitor

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.ui.widgets.SearchView

/**
 * This is the SearchView of this app's ui.widgets package, so the layout must declare that class
 * under this id. Any other SearchView class there makes the read fail with a ClassCastException.
 */
val Activity.searchViewExhibitors: SearchView get() = findViewById(R.id.searchViewExhibitors)
/**
 * Reading before activity_exhibitor is the content view throws.
 */
val Activity.swipeRefreshExhibitor: SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshExhibitor)
val Activity.recyclerViewExhibitor: RecyclerView get() = findViewById(R.id.recyclerViewExhibitor)
val Activity.imageViewFooter: ImageView get() = findViewById(R.id.imageViewFooter)
