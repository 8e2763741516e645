package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.repository.database.entities.Abstract

object CopyAbstractFields : (Abstract, Abstract) -> Unit {
    /**
     * Copies the user's own fields (note, rating, comment, favorite) from source to target.
     */
    override fun invoke(target: Abstract, source: Abstract) {
        target.note = source.note
        target.rating = source.rating
        target.comment = source.comment
        target.favorite = source.favorite
    }
}
