package com.drareren.startechup.cplf2020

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
}
