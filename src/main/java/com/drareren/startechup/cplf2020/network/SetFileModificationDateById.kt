package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.repository.database.entities.FileEntity
import io.realm.Realm

/**
 * Gives the stored file with this id the modification date [oldDate] back.
 */
class SetFileModificationDateById(private val docId: String, private val oldDate: String) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(FileEntity::class.java).equalTo("id", docId).findFirst()?.apply {
            `realmSet$modificationDate`(oldDate)
            realm.copyToRealmOrUpdate(this)
        }
    }
}
