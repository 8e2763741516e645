package com.drareren.startechup.cplf2020

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The visible text of a view tree, one line a TextView. */
object ScreenText {
    fun of(view: View): String {
        if (view.visibility != View.VISIBLE) return ""
        if (view is TextView) return if (view.text.isNullOrBlank()) "" else view.text.toString() + "\n"
        if (view !is ViewGroup) return ""
        return (0 until view.childCount).joinToString("") { of(view.getChildAt(it)) }
    }

    /** The first view of [type] in the tree, depth first. */
    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root !is ViewGroup) return null
        return (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
    }

    /** A user's pull on [layout]: it spins and runs its refresh listener. */
    fun pull(layout: SwipeRefreshLayout) {
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
                as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
