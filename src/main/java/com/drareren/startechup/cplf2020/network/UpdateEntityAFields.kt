package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import io.realm.Realm

/**
 * Sets the user's fields of the stored abstract with this id; null arguments leave a field as it is.
 */
class UpdateEntityAFields(
    private val abstractId: Int?,
    private val favorite: Boolean?,
    private val note: String?,
    private val rating: Int?,
    private val comment: String?
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(Abstract::class.java).equalTo("id", abstractId).findFirst()?.apply {
            favorite?.let { this.favorite = it }
            note?.let { this.note = it }
            rating?.let { this.rating = it }
            comment?.let { this.comment = it }
            realm.copyToRealmOrUpdate(this)
        }
    }
}
