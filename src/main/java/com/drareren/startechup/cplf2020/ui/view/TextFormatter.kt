package com.drareren.startechup.cplf2020.ui.view

import android.text.Html

/**
 * Turns the event API's texts into what the screens show.
 */
object TextFormatter {

    /** The HTML text as styled text; null or blank gives null. */
    fun format(html: String?): CharSequence? =
        if (html.isNullOrBlank()) null else Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).trim()

    /** The labels that are present, joined with " - "; null when none is. */
    @JvmStatic
    fun joinLabels(labels: Array<String?>): String? =
        labels.filterNot { it.isNullOrBlank() }.joinToString(" - ").ifEmpty { null }
}
