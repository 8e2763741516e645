package com.drareren.startechup.cplf2020.network

import android.content.SharedPreferences
import com.drareren.startechup.cplf2020.network.api.K4EApi
import com.drareren.startechup.cplf2020.network.api.Resource
import com.drareren.startechup.cplf2020.response.AbstractListResponse
import com.drareren.startechup.cplf2020.network.operation.RealmListOperation
import com.drareren.startechup.cplf2020.network.operation.RealmOperation
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract
import com.drareren.startechup.cplf2020.repository.database.entities.CoAuthors
import com.drareren.startechup.cplf2020.repository.database.entities.DocumentInfoEntity
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor
import com.drareren.startechup.cplf2020.repository.database.entities.Session
import com.drareren.startechup.cplf2020.repository.database.entities.SessionEntity
import com.drareren.startechup.cplf2020.ui.view.SignatureMatcher
import com.drareren.startechup.cplf2020.util.helper.slug
import com.drareren.startechup.cplf2020.util.preference.AppPreferences
import io.realm.Realm

class ContentRepository(
    private val pref: AppPreferences,
    private val api: K4EApi,
    private val executors: AppExecutors
) {

    // Matches abstracts by co-author name or by any of their text fields
    fun searchAbstracts(keyword: String): List<Abstract> {
        // The keyword is slugged once, and every field is slugged the same way before the
        // case-insensitive contains.
        val slug = keyword.slug()
        Realm.getDefaultInstance().let {
            // Co-author ids are collected first so each abstract needs only an id check rather
            // than a name comparison per co-author. Null first or last names are treated as empty
            // text.
            val fullCoAuthorIds = it.where(CoAuthors::class.java)
                .findAll()
                .filter {
                    (it.firstName?.slug() ?: "").contains(slug, true) ||
                            (it.lastName?.slug() ?: "").contains(slug, true)
                }.map { it.id }
            // The filtering runs in memory over every stored abstract. sortedBy puts abstracts
            // with a null title first.
            return it.where(Abstract::class.java)
                .findAll()
                .filter {
                    // Elvis binds tighter than ||, so an abstract with no co-author list gives
                    // false here and still falls through to the text-field check.
                    it.coAuthorList?.asSequence()?.map { coAuthor -> coAuthor.id }?.any { it in fullCoAuthorIds } ?: false ||
                            listOf(
                                it.title, it.number,
                                it.area1Text, it.area2Text, it.area3Text, it.area4Text,
                                it.area5Text, it.area6Text, it.area7Text,
                                it.area8Text, it.area9Text, it.area10Text
                            ).any { it?.slug()?.contains(slug, true) == true }
                }
                .sortedBy { it.title }
        }
    }

    fun clearDatabase(callback: () -> Unit) {
        Realm.getDefaultInstance().b { realm ->
            realm.deleteAll()
            // The callback runs only after deleteAll has returned.
            callback()
        }
    }

    fun fetchAbstracts(callback: (Resource<List<Abstract>>) -> Unit) {
        object : RealmListOperation<DocumentInfoEntity, List<Abstract>, AbstractListResponse>(executors, callback) {
            override fun createDocumentInfoCall(): j.b_2<DocumentInfoEntity> =
                api.getDocumentInfo(cacheKey)

            override fun createCall(): j.b_2<AbstractListResponse> =
                api.getAbstracts(cacheKey)

            /**
             * Lookup lists are persisted before the abstracts. The preference is written last, so
             * if an earlier step throws, the new signature is not stored.
             */
            override fun saveCallResult(response: AbstractListResponse?, realm: Realm, documentInfo: DocumentInfoEntity?) {
                persistList(response?.types, realm)
                persistList(response?.coAuthors, realm)
                persistList(response?.themes, realm)
                persistList(response?.subthemes, realm)
                persistList(response?.categories, realm)
                val list = response?.list
                applyLabelOrder(list, realm)
                persistList(list, realm)
                pref.save(lastUpdateAbstract = documentInfo?.lastUpdateText)
            }

            /**
             * Refetch when the stored signature differs from the server's lastUpdateText, or when
             * nothing is cached locally.
             */
            override fun shouldFetch(data: List<Abstract>?, documentInfo: DocumentInfoEntity?): Boolean {
                val field: AppPreferences.BaseField = AppPreferences.DataField.ABSTRACTS
                // The field's class selects which preference store holds its key.
                val sharedPreferences: SharedPreferences = when (field) {
                    is AppPreferences.DataField -> pref.dataPreferences()
                    is AppPreferences.UserField -> pref.userPreferences()
                    is AppPreferences.AppField -> pref.appPreferences()
                    else -> throw IllegalArgumentException("Must choice BaseField class")
                }
                val lastSign = sharedPreferences.getString(field.get(), null)
                return !SignatureMatcher.matches(lastSign, documentInfo?.lastUpdateText) ||
                        isEmptyList(data)
            }

            override fun loadFromDb(realm: Realm): List<Abstract> =
                realm.where(Abstract::class.java).apply { sortByTitle(this) }.findAll()
        }
    }

    /**
     * Null arguments leave the matching field unchanged, so callers can update a single attribute.
     */
    fun updateExhibitor(exhibitorId: Int?, favorite: Boolean?, note: String?, rating: Int?, comment: String?, callback: ((Exhibitor) -> Unit)? = null) {
        val realm = Realm.getDefaultInstance()
        // The transaction runs on a Realm background thread, and OnSuccess runs back on the
        // calling thread.
        realm.executeTransactionAsync(
            Realm.Transaction {
                it.where(Exhibitor::class.java).equalTo("id", exhibitorId).findFirst()?.apply {
                    favorite?.let { this.favorite = it }
                    note?.let { this.note = it }
                    rating?.let { this.rating = it }
                    comment?.let { this.comment = it }
                    it.c(this)
                }
            },
            Realm.Transaction.OnSuccess {
                // Objects from the transaction's Realm cannot cross threads, so the exhibitor is
                // queried again from this thread's Realm.
                callback?.let { onUpdated ->
                    realm.where(Exhibitor::class.java).equalTo("id", exhibitorId).findFirst()?.let {
                        onUpdated(it)
                    }
                    syncEntity(false, "exhibitor", "$exhibitorId", favorite, note, rating, comment)
                }
            }
        )
    }

    fun fetchSessionItems(sessionId: String?, callback: (Resource<List<SessionEntity>>) -> Unit) {
        object : RealmOperation<List<SessionEntity>, List<SessionEntity>>(executors, callback) {
            override fun saveCallResult(data: List<SessionEntity>?, realm: Realm) {
                persistList(data, realm)
            }

            override fun loadFromDb(realm: Realm): List<SessionEntity> {
                return realm.where(SessionEntity::class.java).equalTo("sessionId", sessionId).apply {
                    applyStartOrder(this)
                }.findAll()
            }

            /**
             * Unlike abstracts, session items are fetched only when none are cached for this
             * session.
             */
            override fun shouldFetch(data: List<SessionEntity>?): Boolean = isEmptyList(data)

            override fun createCall(): j.b_2<List<SessionEntity>> =
                api.getSessionItems(cacheKey)
        }
    }

    fun updateSession(sessionId: String?, favorite: Boolean?, note: String?, rating: Int?, comment: String?, callback: ((Session) -> Unit)? = null) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransactionAsync(
            Realm.Transaction {
                it.where(Session::class.java).equalTo("id", sessionId).findFirst()?.apply {
                    favorite?.let { this.favorite = it }
                    note?.let { this.note = it }
                    rating?.let { this.rating = it }
                    comment?.let { this.comment = it }
                    it.c(this)
                }
            },
            Realm.Transaction.OnSuccess {
                callback?.let { onUpdated ->
                    realm.where(Session::class.java).equalTo("id", sessionId).findFirst()?.let {
                        onUpdated(it)
                    }
                    syncEntity(false, "session", sessionId, favorite, note, rating, comment)
                }
            }
        )
    }

    fun submitInterventionQuestion(interventionId: String, question: String, callback: ((Resource<Void>) -> Unit)) {
        val call = api.postQuestion(interventionId, question)
        executeCall(call, callback)
    }

    companion object {
        @Volatile
        private var instance: ContentRepository? = null

        fun getInstance(pref: AppPreferences, musicZeppelinApi: K4EApi, executors: AppExecutors): ContentRepository {
            return instance ?:
            synchronized(this) {
                instance ?: ContentRepository(pref, musicZeppelinApi, executors).also { instance = it }
            }
        }
    }
}
