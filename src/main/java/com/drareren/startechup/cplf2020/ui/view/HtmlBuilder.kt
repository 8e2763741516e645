package com.drareren.startechup.cplf2020.ui.view

import android.text.TextUtils
import com.drareren.startechup.cplf2020.repository.database.entities.Attendee

/**
 * The page of one abstract: number, title, authors, type, theme, then each named area that has a text.
 * The areas are the event API's HTML texts and go in as they are; the other values are escaped.
 */
class HtmlBuilder {
    private var number: String? = null
    private var title: String? = null
    private var attendees: List<Attendee>? = null
    private var topic: String? = null
    private var category: String? = null
    private var areas: Array<String?> = emptyArray()

    fun setNumber(number: String?) {
        this.number = number
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setAttendees(attendees: List<Attendee>?) {
        this.attendees = attendees
    }

    fun setTopic(topic: String?) {
        this.topic = topic
    }

    fun setCategory(category: String?) {
        this.category = category
    }

    /** Pairs of an area's name and its text: name 1, text 1, name 2, text 2, ... */
    fun setAreas(areas: Array<String?>) {
        this.areas = areas
    }

    fun build(): String {
        val html = StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>")
        number?.let { html.append("<p>").append(TextUtils.htmlEncode(it)).append("</p>") }
        title?.let { html.append("<h2>").append(TextUtils.htmlEncode(it)).append("</h2>") }
        val names = attendees.orEmpty().map { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }
        if (names.isNotEmpty()) html.append("<p><i>").append(TextUtils.htmlEncode(names.joinToString(", "))).append("</i></p>")
        listOfNotNull(topic, category).forEach { html.append("<p><b>").append(TextUtils.htmlEncode(it)).append("</b></p>") }
        for (i in 0 until areas.size - 1 step 2) {
            val text = areas[i + 1]
            if (text.isNullOrBlank()) continue
            areas[i]?.let { html.append("<h3>").append(TextUtils.htmlEncode(it)).append("</h3>") }
            html.append("<p>").append(text).append("</p>")
        }
        return html.append("</body></html>").toString()
    }
}
