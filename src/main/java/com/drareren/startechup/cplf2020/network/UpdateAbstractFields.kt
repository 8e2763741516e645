package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import io.realm.Realm

/**
 * Sets the user's fields of the stored abstract with this id; null arguments leave a field as it is.
 */
class UpdateAbstractFields(
    private val abstractId: Int?,
    private val favorite: Boolean?,
    private val note: String?,
    private val rating: Int?,
    private val comment: String?
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(Abstract::class.java).equalTo("id", abstractId).findFirst()?.let { entity ->
            favorite?.let { entity.favorite = it }
            note?.let { entity.note = it }
            rating?.let { entity.rating = it }
            comment?.let { entity.comment = it }
            realm.copyToRealmOrUpdate(entity)
        }
    }
}
