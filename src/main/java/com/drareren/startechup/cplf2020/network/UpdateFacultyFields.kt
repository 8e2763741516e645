package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.repository.database.entities.Faculty
import io.realm.Realm

/**
 * Sets the user's fields of the stored faculty with this number; null arguments leave a field as
 * it is.
 */
class UpdateFacultyFields(
    private val facultyId: String?,
    private val favorite: Boolean?,
    private val note: String?,
    private val rating: Int?,
    private val comment: String?
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(Faculty::class.java).equalTo("num", facultyId).findFirst()?.let { entity ->
            favorite?.let { entity.favorite = it }
            note?.let { entity.note = it }
            rating?.let { entity.rating = it }
            comment?.let { entity.comment = it }
            realm.copyToRealmOrUpdate(entity)
        }
    }
}
