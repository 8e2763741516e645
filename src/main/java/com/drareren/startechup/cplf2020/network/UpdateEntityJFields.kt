package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import io.realm.Realm

/**
 * Sets the user's fields of the stored faculty with this number; null arguments leave a field as
 * it is.
 */
class UpdateEntityJFields(
    private val facultyId: String?,
    private val favorite: Boolean?,
    private val note: String?,
    private val rating: Int?,
    private val comment: String?
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(Faculty::class.java).equalTo("num", facultyId).findFirst()?.apply {
            favorite?.let { this.favorite = it }
            note?.let { this.note = it }
            rating?.let { this.rating = it }
            comment?.let { this.comment = it }
            realm.copyToRealmOrUpdate(this)
        }
    }
}
