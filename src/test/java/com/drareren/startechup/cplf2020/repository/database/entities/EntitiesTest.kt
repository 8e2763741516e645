package com.drareren.startechup.cplf2020.repository.database.entities

import android.os.Parcel
import android.os.Parcelable
import io.realm.Realm
import io.realm.RealmList
import io.realm.Sort
import io.realm.kotlin.where
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntitiesTest {
    private val realm = Realm.getDefaultInstance()

    @Before
    fun clearStore() = realm.executeTransaction { it.deleteAll() }

    private fun <T : Parcelable> roundTrip(item: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun detailExtrasSurviveAParcelWithAndWithoutTheirLists() {
        val session = roundTrip(Session(id = "s1", order = 3, tag = RealmList(LabelEntity2("t", "C", "Tag")), comment = "c"), Session.CREATOR)
        assertEquals(listOf("s1", 3, "Tag", "c"), listOf(session.id, session.order, session.tag!![0].label, session.comment))
        assertNull(roundTrip(Session(id = "s2"), Session.CREATOR).tag)

        val faculty = roundTrip(Faculty(num = "f1", sessions = RealmList(Session2("s1", 1, 2, "Chair")),
            interventions = RealmList(Intervention("i1", 1, "Speaker")), favorite = true), Faculty.CREATOR)
        assertEquals(listOf("f1", "s1", "i1", true), listOf(faculty.num, faculty.sessions!![0].id, faculty.interventions!![0].id, faculty.isFavorite()))
        val bare = roundTrip(Faculty(num = "f2", note = "n"), Faculty.CREATOR)
        assertEquals(listOf(null, null, "n"), listOf(bare.sessions, bare.interventions, bare.note))

        val abstract = roundTrip(Abstract(id = 7, subThemes = RealmList(4, 5), coAuthors = RealmList(IdOrderEntity(9, 1)),
            figures = RealmList(OrderUrlEntity("1", "u")), rating = 2), Abstract.CREATOR)
        assertEquals(listOf(7, listOf(4, 5), 9, 1, 2), listOf(abstract.id, abstract.subThemes, abstract.coAuthors!![0].id, abstract.figures!!.size, abstract.rating))
        val plain = roundTrip(Abstract(id = 8, title = "T"), Abstract.CREATOR)
        assertEquals(listOf(null, null, null, "T"), listOf(plain.subThemes, plain.coAuthors, plain.figures, plain.title))
    }

    @Test
    fun syncEntityIsKeptUnderItsKeyAndUpdatedInPlace() {
        // As the repository writes a favorite, then marks it synced under the same key.
        realm.executeTransaction { it.copyToRealmOrUpdate(SyncEntity("session.12", "session", "12", true, false, null, null, null, null, null)) }
        val stored = realm.where<SyncEntity>().equalTo("id", "session.12").findFirst()!!
        realm.executeTransaction {
            stored.favoriteSyncStatus = true
            it.copyToRealmOrUpdate(stored)
        }
        val rows = realm.where<SyncEntity>().findAll()
        assertEquals(1, rows.size)
        assertEquals(listOf("session.12", "session", "12", true, true), rows[0].run { listOf(id, entity, entityId, favorite, favoriteSyncStatus) })

        realm.executeTransaction { stored.deleteFromRealm() }
        assertNull(realm.where<SyncEntity>().equalTo("id", "session.12").findFirst())
    }

    @Test
    fun sessionsAreFoundByRealmNamesAndSortedThroughTheirRoom() {
        val hall = MapEntity(1, 2, "Hall", null, null, null)
        val room = MapEntity(2, 1, "Room", null, null, null)
        realm.executeTransaction {
            it.copyToRealmOrUpdate(listOf(
                Session(id = "a", date = "2", title = "A").apply { roomObject = hall },
                Session(id = "b", date = "1", title = "B").apply { roomObject = hall },
                Session(id = "c", date = "1", title = "C").apply { roomObject = room },
                Session(id = "d", date = "1", title = "D")))
            // an upsert replaces the row with the same id
            it.copyToRealmOrUpdate(Session(id = "d", date = "0", title = "D2"))
        }
        val sorted = realm.where<Session>().`in`("id", arrayOf("a", "b", "c", "d"))
            .sort(arrayOf("roomObject.order", "date", "title"), arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING))
            .findAll()
        assertEquals(listOf("D2", "C", "B", "A"), sorted.map { it.title })

        realm.executeTransaction {
            it.copyToRealmOrUpdate(listOf(Faculty(num = "f1", sessions = RealmList(Session2("a", null, null, null))), Faculty(num = "f2")))
            it.copyToRealmOrUpdate(Attendee(5, "Ann", "Lee", null, null, null, null))
        }
        assertEquals(listOf("f1"), realm.where<Faculty>().equalTo("sessions.id", "a").findAll().map { it.num })
        assertEquals("Lee", realm.where(Attendee::class.java).`in`("id", arrayOf<Int?>(null, 5)).findFirst()?.lastName)

        realm.executeTransaction { it.delete(Session::class.java) }
        assertEquals(0, realm.where<Session>().findAll().size)
        assertEquals(2, realm.where<Faculty>().findAll().size)
    }
}
