/*
 * Abstract is a Realm-stored record whose annotated properties are filled from JSON by Gson, while
 * note, rating, favorite and comment have no serialized name and hold the user's own data. Four
 * @Ignore properties (track, session, room, schedule) link to related objects through plain
 * getters and setters; Realm does not store them. The record can also be passed as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * CREATOR uses that constructor to rebuild the object.
 */
package com.drareren.startechup.cplf2020.repository.database.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * Every constructor parameter has a default, so the class has a no-argument constructor. The
 * Parcel constructor relies on it through this(), and Realm also needs one. The class is open
 * because Realm subclasses its model classes.
 */
open class Abstract(
    @PrimaryKey
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("Number")
    var number: String? = null,
    @SerializedName("Category")
    var category: Int? = null,
    @SerializedName("Type")
    var type: Int? = null,
    @SerializedName("Theme")
    var theme: Int? = null,
    @SerializedName("CoAuthorMain")
    var coAuthorMain: Int? = null,
    @SerializedName("CoAuthorPresenter")
    var coAuthorPresenter: Int? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Area1")
    var area1: String? = null,
    @SerializedName("Area2")
    var area2: String? = null,
    @SerializedName("Area3")
    var area3: String? = null,
    @SerializedName("Area4")
    var area4: String? = null,
    @SerializedName("Area5")
    var area5: String? = null,
    @SerializedName("Area6")
    var area6: String? = null,
    @SerializedName("Area7")
    var area7: String? = null,
    @SerializedName("Area8")
    var area8: String? = null,
    @SerializedName("Area9")
    var area9: String? = null,
    @SerializedName("Area10")
    var area10: String? = null,
    @SerializedName("Lastupdate")
    var lastUpdate: String? = null,
    @SerializedName("SubThemes")
    var subThemes: RealmList<Int>? = null,
    @SerializedName("CoAuthors")
    var coAuthors: RealmList<IdOrderEntity>? = null,
    @SerializedName("Figures")
    var figures: RealmList<OrderUrlEntity>? = null,
    var note: String? = null,
    var rating: Int = 0,
    var favorite: Boolean = false,
    var comment: String? = null
) : RealmObject(), Annotatable, Parcelable {

    // Like the other @Ignore links below, this is neither stored by Realm nor written to the
    // parcel, so it is null on any copy read back from either one until a setter is called again.
    @Ignore
    private var track: Topic? = null

    @Ignore
    private var session: LabelEntity? = null

    @Ignore
    private var room: Option? = null

    @Ignore
    private var schedule: Attendee? = null

    override fun isFavorite(): Boolean {
        return favorite
    }

    // A null note and a zero-length note both count as not noted, so clearing the text removes the
    // noted state without setting the note to null.
    override fun isNoted(): Boolean {
        return !note.isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getSchedule(): Attendee? {
        return schedule
    }

    fun setRoom(room: Option?) {
        this.room = room
    }

    fun setTrack(track: Topic?) {
        this.track = track
    }

    fun setSession(session: LabelEntity?) {
        this.session = session
    }

    fun getSession(): LabelEntity? {
        return session
    }

    fun getRoom(): Option? {
        return room
    }

    fun setSchedule(schedule: Attendee?) {
        this.schedule = schedule
    }

    fun getTrack(): Topic? {
        return track
    }

    // Reads the fields in the same order as writeToParcel writes them
    constructor(`in`: Parcel) : this() {
        // writeValue records a type marker, so a null Int written there reads back as null. The
        // safe cast also keeps a non-Int value from throwing.
        id = `in`.readValue(Int::class.java.classLoader) as? Int
        number = `in`.readString()
        category = `in`.readValue(Int::class.java.classLoader) as? Int
        type = `in`.readValue(Int::class.java.classLoader) as? Int
        theme = `in`.readValue(Int::class.java.classLoader) as? Int
        coAuthorMain = `in`.readValue(Int::class.java.classLoader) as? Int
        coAuthorPresenter = `in`.readValue(Int::class.java.classLoader) as? Int
        title = `in`.readString()
        area1 = `in`.readString()
        area2 = `in`.readString()
        area3 = `in`.readString()
        area4 = `in`.readString()
        area5 = `in`.readString()
        area6 = `in`.readString()
        area7 = `in`.readString()
        area8 = `in`.readString()
        area9 = `in`.readString()
        area10 = `in`.readString()
        lastUpdate = `in`.readString()
        // createIntArray gives null when null was written, so a missing list stays null rather
        // than becoming empty. Otherwise the values are copied into a new, unmanaged RealmList.
        subThemes = `in`.createIntArray()?.let { RealmList<Int>(*it.toTypedArray()) }
        // The typed lists are rebuilt with each element class's CREATOR, so IdOrderEntity and
        // OrderUrlEntity must both be Parcelable and must match what writeTypedList wrote.
        coAuthors = `in`.createTypedArrayList(IdOrderEntity.CREATOR)?.let { RealmList<IdOrderEntity>(*it.toTypedArray()) }
        figures = `in`.createTypedArrayList(OrderUrlEntity.CREATOR)?.let { RealmList<OrderUrlEntity>(*it.toTypedArray()) }
        note = `in`.readString()
        rating = `in`.readInt()
        // favorite travels as one byte, where any nonzero value reads as true, matching the 1 or 0
        // written by writeToParcel.
        favorite = `in`.readByte().toInt() != 0
        comment = `in`.readString()
    }


    // A field added here must be read at the same position in the Parcel constructor; otherwise
    // every later field is read from the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(number)
        dest.writeValue(category)
        dest.writeValue(type)
        dest.writeValue(theme)
        dest.writeValue(coAuthorMain)
        dest.writeValue(coAuthorPresenter)
        dest.writeString(title)
        dest.writeString(area1)
        dest.writeString(area2)
        dest.writeString(area3)
        dest.writeString(area4)
        dest.writeString(area5)
        dest.writeString(area6)
        dest.writeString(area7)
        dest.writeString(area8)
        dest.writeString(area9)
        dest.writeString(area10)
        dest.writeString(lastUpdate)
        dest.writeIntArray(subThemes?.toIntArray())
        dest.writeTypedList(coAuthors)
        dest.writeTypedList(figures)
        dest.writeString(note)
        dest.writeInt(rating)
        dest.writeByte((if (favorite) 1 else 0).toByte())
        dest.writeString(comment)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Abstract> = object : Parcelable.Creator<Abstract> {
            override fun createFromParcel(`in`: Parcel): Abstract {
                return Abstract(`in`)
            }

            override fun newArray(size: Int): Array<Abstract?> {
                return arrayOfNulls(size)
            }
        }
    }
}
