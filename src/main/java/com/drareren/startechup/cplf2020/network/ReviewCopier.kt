/*
 * Copies note, rating, comment and favorite from a source Faculty onto a target, callable by name
 * or as a function value.
 */
package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.repository.database.entities.Faculty

object ReviewCopier : (Faculty, Faculty) -> Unit {
    fun copyFields(target: Faculty, source: Faculty) {
        target.note = source.note
        target.rating = source.rating
        target.comment = source.comment
        target.favorite = source.favorite
    }

    /**
     * Argument order matches copyFields: target first, then source.
     */
    override fun invoke(target: Faculty, source: Faculty) = copyFields(target, source)
}
