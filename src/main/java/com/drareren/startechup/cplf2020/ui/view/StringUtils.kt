package com.drareren.startechup.cplf2020.ui.view

import java.text.Normalizer

object StringUtils {
    private val MARKS = Regex("\\p{Mn}+")

    /**
     * The text without its accents ("Événement" gives "Evenement"); case is kept, so searches
     * compare it ignoring case.
     */
    @JvmStatic
    fun normalize(text: String): String = MARKS.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "")
}
