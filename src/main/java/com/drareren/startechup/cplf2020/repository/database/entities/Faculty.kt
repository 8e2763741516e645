/*
 * Faculty is a Realm-stored record keyed on num, filled from JSON through the Gson SerializedName
 * keys and passed between Android components as a Parcelable. The fields without a SerializedName
 * (note, rating, favorite, comment) are never set from that JSON and hold the user's own
 * annotations, which the Annotatable overrides and isRated read. The Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them.
 */
package com.drareren.startechup.cplf2020.repository.database.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Faculty(
    @PrimaryKey
    @SerializedName("Num")
    var num: String? = null,

    @SerializedName("Title")
    var title: String? = null,

    @SerializedName("Lastname")
    var lastName: String? = null,

    @SerializedName("Firstname")
    var firstName: String? = null,

    @SerializedName("City")
    var city: String? = null,

    @SerializedName("Country")
    var country: String? = null,

    @SerializedName("LogoUrl")
    var logoUrl: String? = null,

    @SerializedName("CV")
    var cv: String? = null,

    @SerializedName("Sessions")
    var sessions: RealmList<Session2>? = null,

    @SerializedName("Interventions")
    var interventions: RealmList<Intervention>? = null,

    var note: String? = null,
    var rating: Int = 0,
    var favorite: Boolean = false,
    var comment: String? = null
) : RealmObject(), Parcelable, Annotatable {

    override fun isFavorite(): Boolean = favorite

    /**
     * An empty note string counts as not noted, the same as null.
     */
    override fun isNoted(): Boolean = !note.isNullOrEmpty()

    /**
     * A faculty counts as rated with either a positive rating or a non-empty comment, so rating 0
     * with comment "good" is still rated.
     */
    val isRated: Boolean
        get() = rating > 0 || !comment.isNullOrEmpty()

    // "Lastname, Firstname" when both are set, otherwise whichever part is present
    fun getFullName(): String? {
        return when {
            // For example, lastName "Doe" and firstName "Ann" give "Doe, Ann", while firstName
            // "Ann" with an empty lastName gives just "Ann".
            !firstName.isNullOrEmpty() -> if (!lastName.isNullOrEmpty()) String.format("%s, %s", lastName, firstName) else firstName
            !lastName.isNullOrEmpty() -> lastName
            else -> null
        }
    }

    /**
     * The reads mirror writeToParcel one for one, and any change to the order must be made in both
     * places. Each list is rebuilt as a RealmList, and a list written as null reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Session2.CREATOR)?.let { RealmList(*it.toTypedArray()) },
        parcel.createTypedArrayList(Intervention.CREATOR)?.let { RealmList(*it.toTypedArray()) },
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(num)
        parcel.writeString(title)
        parcel.writeString(lastName)
        parcel.writeString(firstName)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(logoUrl)
        parcel.writeString(cv)
        parcel.writeTypedList(sessions)
        parcel.writeTypedList(interventions)
        parcel.writeString(note)
        parcel.writeInt(rating)
        // The favorite flag travels as byte 1 or 0 and is read back as true for any non-zero byte.
        parcel.writeByte(if (favorite) 1 else 0)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Faculty> {
        override fun createFromParcel(parcel: Parcel): Faculty {
            return Faculty(parcel)
        }

        override fun newArray(size: Int): Array<Faculty?> {
            return arrayOfNulls(size)
        }
    }
}
