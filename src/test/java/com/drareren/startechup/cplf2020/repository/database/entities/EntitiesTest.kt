/*
 * Sends Session, Faculty and Abstract through a Parcel and back via each class's CREATOR, checking
 * that scalar fields and RealmList contents survive, and that an entity built without its lists
 * reads back with them null rather than empty.
 */
package com.drareren.startechup.cplf2020.repository.database.entities

import android.os.Parcel
import android.os.Parcelable
import io.realm.Realm
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntitiesTest {
    /**
     * Taken when JUnit builds the test instance, so it exists before clearStore runs.
     */
    private val realm = Realm.getDefaultInstance()

    @Before
    fun clearStore() = realm.executeTransaction { it.deleteAll() }

    private fun <T : Parcelable> roundTrip(item: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // Rewinds to the start so createFromParcel reads what writeToParcel wrote; the parcel is
        // recycled only after the copy is built.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun detailExtrasSurviveAParcelWithAndWithoutTheirLists() {
        val session = roundTrip(Session(id = "s1", order = 3, tag = RealmList(LabelEntity2("t", "C", "Tag")), comment = "c"), Session.CREATOR)
        assertEquals(listOf("s1", 3, "Tag", "c"), listOf(session.id, session.order, session.tag!![0].label, session.comment))
        // A Session built with only an id must read back with tag null, not an empty RealmList.
        assertNull(roundTrip(Session(id = "s2"), Session.CREATOR).tag)

        val faculty = roundTrip(Faculty(num = "f1", sessions = RealmList(Session2("s1", 1, 2, "Chair")),
            interventions = RealmList(Intervention("i1", 1, "Speaker")), favorite = true), Faculty.CREATOR)
        assertEquals(listOf("f1", "s1", "i1", true), listOf(faculty.num, faculty.sessions!![0].id, faculty.interventions!![0].id, faculty.isFavorite()))
        val bare = roundTrip(Faculty(num = "f2", note = "n"), Faculty.CREATOR)
        assertEquals(listOf(null, null, "n"), listOf(bare.sessions, bare.interventions, bare.note))

        val abstract = roundTrip(Abstract(id = 7, subThemes = RealmList(4, 5), coAuthors = RealmList(IdOrderEntity(9, 1)),
            figures = RealmList(OrderUrlEntity("1", "u")), rating = 2), Abstract.CREATOR)
        // figures is checked only by its size, 1, and coAuthors only by its first element's id, 9.
        assertEquals(listOf(7, listOf(4, 5), 9, 1, 2), listOf(abstract.id, abstract.subThemes, abstract.coAuthors!![0].id, abstract.figures!!.size, abstract.rating))
        val plain = roundTrip(Abstract(id = 8, title = "T"), Abstract.CREATOR)
        assertEquals(listOf(null, null, null, "T"), listOf(plain.subThemes, plain.coAuthors, plain.figures, plain.title))
    }
}
