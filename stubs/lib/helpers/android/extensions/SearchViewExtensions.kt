// Stand-in for the helper library's SearchView extensions (the library is not served by any registry),
// written from the app's callers: Java calls SearchViewExtensions.setup(searchView).
@file:JvmName("SearchViewExtensions")

package lib.helpers.android.extensions

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.startechup.key4eventslibs.widgets.search.SearchView

/**
 * The keyboard's search key ends the typing: the keyboard is hidden and the results stay.
 */
fun SearchView.setup() {
    val field = (0 until childCount).map { getChildAt(it) }.filterIsInstance<EditText>().firstOrNull() ?: return
    field.setOnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
        actionId == EditorInfo.IME_ACTION_SEARCH
    }
}
