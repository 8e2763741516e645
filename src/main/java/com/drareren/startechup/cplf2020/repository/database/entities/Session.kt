/*
 * Defines a conference session record that Gson fills from JSON, Realm stores and Android
 * components pass around as a Parcelable. Server data arrives under the keys named in each
 * SerializedName annotation. Note, rating, favorite and comment carry no annotation and hold the
 * user's own input, which isNoted, isRated and isFavorite read. Parcel transfer works as a pair:
 * writeToParcel writes thirty values through the realmGet accessors and the Parcel constructor
 * reads them back in the same order, so adding, removing or reordering a field means changing
 * both. The realmGet and realmSet methods read and write the Kotlin properties directly, and
 * roomObject sits outside both the constructor and the parcel.
 */
package com.drareren.startechup.cplf2020.repository.database.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.internal.Keep
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_SessionRealmProxyInterface

/**
 * Every constructor parameter has a default, so a Session can be built with no arguments. Id is
 * the Realm primary key, so two stored sessions cannot share one id. Nullable Int fields such as
 * categorySession and order keep null apart from zero, which is why they travel through the parcel
 * as values rather than plain ints.
 */
@Keep
open class Session(
    @PrimaryKey
    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("LabelTypeSession")
    var labelTypeSession: String? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Date")
    var date: String? = null,
    @SerializedName("Start")
    var start: String? = null,
    @SerializedName("Finish")
    var finish: String? = null,
    @SerializedName("RoomID")
    var roomId: Int = 0,
    @SerializedName("Room")
    var room: String? = null,
    @SerializedName("Number")
    var number: String? = null,
    @SerializedName("Summary")
    var summary: String? = null,
    @SerializedName("Tags")
    var tag: RealmList<LabelEntity2>? = null,
    @SerializedName("InteractiveUrl")
    var interactiveUrl: String? = null,
    @SerializedName("IdCategorySession")
    var categorySession: Int? = null,
    @SerializedName("LabelCategorySession")
    var labelCategorySession: String? = null,
    @SerializedName("IdTypeSession")
    var typeSession: Int? = null,
    @SerializedName("IdThemeSession")
    var themeSession: Int? = null,
    @SerializedName("LabelThemeSession")
    var labelThemeSession: String? = null,
    @SerializedName("LogoUrl")
    var logoUrl: String? = null,
    @SerializedName("Ordre")
    var order: Int? = null,
    @SerializedName("BackgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("ForegroundColor")
    var foregroundColor: String? = null,
    @SerializedName("rateSyncStatus")
    var rateSyncStatus: String? = null,
    @SerializedName("IsSendQuestionButtonVisible")
    var isSendQuestionButtonVisible: Boolean = false,
    @SerializedName("PoolStartDate")
    var poolStartDate: String? = null,
    @SerializedName("PoolEndDate")
    var poolEndDate: String? = null,
    @SerializedName("PoolUrl")
    var poolUrl: String? = null,
    var note: String? = null,
    var rating: Int = 0,
    var favorite: Boolean = false,
    var comment: String? = null
) : RealmObject(), Parcelable, Annotatable, com_drareren_startechup_cplf2020_repository_database_entities_SessionRealmProxyInterface {
    // Linked room entity kept outside the constructor: writeToParcel does not write it and the
    // Parcel constructor does not read it, so a session rebuilt from a parcel has it null until it
    // is set again.
    var roomObject: MapEntity? = null


    // True only when note holds at least one character; both null and an empty string count as not
    // noted.
    override fun isNoted(): Boolean {
        return !(note.isNullOrEmpty())
    }

    // Either signal is enough: rating 0 with comment "Great" gives true, rating 4 with a null
    // comment gives true, and rating 0 with a null or empty comment gives false. Negative ratings
    // count as unrated.
    open fun isRated(): Boolean {
        return rating > 0 || !comment.isNullOrEmpty()
    }

    // Returns the stored flag as is; favorite defaults to false for sessions built without it.
    override fun isFavorite(): Boolean {
        return favorite
    }

    // Reads the values in exactly the order writeToParcel writes them. A Parcel has no field
    // names, so one step out of line shifts every later value into the wrong parameter. Nullable
    // Ints come back through readValue and the as? Int cast, which turns a written null back into
    // null. Booleans are rebuilt from a byte, where any non-zero byte means true. Tags come back
    // as an ArrayList that is spread into a new RealmList, and a null written list yields a null
    // tag.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(LabelEntity2.CREATOR)?.let { RealmList(*it.toTypedArray()) },
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    ) {
    }

    // Writes thirty values in constructor order, reading each one through its realmGet accessor.
    // writeValue stores the nullable Ints so that null survives the trip, writeByte with 1 or 0
    // stores each Boolean, and writeTypedList stores the tags using each LabelEntity2's own parcel
    // code.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(`realmGet$id`())
        parcel.writeString(`realmGet$labelTypeSession`())
        parcel.writeString(`realmGet$title`())
        parcel.writeString(`realmGet$date`())
        parcel.writeString(`realmGet$start`())
        parcel.writeString(`realmGet$finish`())
        parcel.writeInt(`realmGet$roomId`())
        parcel.writeString(`realmGet$room`())
        parcel.writeString(`realmGet$number`())
        parcel.writeString(`realmGet$summary`())
        parcel.writeTypedList(`realmGet$tag`())
        parcel.writeString(`realmGet$interactiveUrl`())
        parcel.writeValue(`realmGet$categorySession`())
        parcel.writeString(`realmGet$labelCategorySession`())
        parcel.writeValue(`realmGet$typeSession`())
        parcel.writeValue(`realmGet$themeSession`())
        parcel.writeString(`realmGet$labelThemeSession`())
        parcel.writeString(`realmGet$logoUrl`())
        parcel.writeValue(`realmGet$order`())
        parcel.writeString(`realmGet$backgroundColor`())
        parcel.writeString(`realmGet$foregroundColor`())
        parcel.writeString(`realmGet$rateSyncStatus`())
        parcel.writeByte(if (`realmGet$isSendQuestionButtonVisible`()) 1 else 0)
        parcel.writeString(`realmGet$poolStartDate`())
        parcel.writeString(`realmGet$poolEndDate`())
        parcel.writeString(`realmGet$poolUrl`())
        parcel.writeString(`realmGet$note`())
        parcel.writeInt(`realmGet$rating`())
        parcel.writeByte(if (`realmGet$favorite`()) 1 else 0)
        parcel.writeString(`realmGet$comment`())
    }

    // Zero tells Android that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Field accessors required by the Realm proxy interface
    override fun `realmGet$id`(): String? {
        // Each realmGet accessor returns its property unchanged, and writeToParcel reads every
        // field through these methods rather than through the properties.
        return id
    }

    override fun `realmGet$labelTypeSession`(): String? {
        return labelTypeSession
    }

    override fun `realmGet$title`(): String? {
        return title
    }

    override fun `realmGet$date`(): String? {
        return date
    }

    override fun `realmGet$start`(): String? {
        return start
    }

    override fun `realmGet$finish`(): String? {
        return finish
    }

    // A non-null Int, so a session built without a room id reports 0 rather than null.
    override fun `realmGet$roomId`(): Int {
        return roomId
    }

    override fun `realmGet$room`(): String? {
        return room
    }

    override fun `realmGet$number`(): String? {
        return number
    }

    override fun `realmGet$summary`(): String? {
        return summary
    }

    override fun `realmGet$tag`(): RealmList<LabelEntity2>? {
        return tag
    }

    override fun `realmGet$interactiveUrl`(): String? {
        return interactiveUrl
    }

    // Returns null when no category id was set, and writeToParcel passes that null on through
    // writeValue.
    override fun `realmGet$categorySession`(): Int? {
        return categorySession
    }

    override fun `realmGet$labelCategorySession`(): String? {
        return labelCategorySession
    }

    override fun `realmGet$typeSession`(): Int? {
        return typeSession
    }

    override fun `realmGet$themeSession`(): Int? {
        return themeSession
    }

    override fun `realmGet$labelThemeSession`(): String? {
        return labelThemeSession
    }

    override fun `realmGet$logoUrl`(): String? {
        return logoUrl
    }

    override fun `realmGet$order`(): Int? {
        return order
    }

    override fun `realmGet$backgroundColor`(): String? {
        return backgroundColor
    }

    override fun `realmGet$foregroundColor`(): String? {
        return foregroundColor
    }

    override fun `realmGet$rateSyncStatus`(): String? {
        return rateSyncStatus
    }

    // Supplies the value behind the 1 or 0 byte written at the matching position in writeToParcel.
    override fun `realmGet$isSendQuestionButtonVisible`(): Boolean {
        return isSendQuestionButtonVisible
    }

    override fun `realmGet$poolStartDate`(): String? {
        return poolStartDate
    }

    override fun `realmGet$poolEndDate`(): String? {
        return poolEndDate
    }

    override fun `realmGet$poolUrl`(): String? {
        return poolUrl
    }

    override fun `realmGet$note`(): String? {
        return note
    }

    // Together with comment, this value decides isRated; 0 means no rating was given.
    override fun `realmGet$rating`(): Int {
        return rating
    }

    override fun `realmGet$favorite`(): Boolean {
        return favorite
    }

    override fun `realmGet$comment`(): String? {
        return comment
    }

    // Each realmSet method assigns its property directly, with no checks or conversion.
    override fun `realmSet$id`(value: String?) {
        id = value
    }

    override fun `realmSet$labelTypeSession`(value: String?) {
        labelTypeSession = value
    }

    override fun `realmSet$title`(value: String?) {
        title = value
    }

    override fun `realmSet$date`(value: String?) {
        date = value
    }

    override fun `realmSet$start`(value: String?) {
        start = value
    }

    override fun `realmSet$finish`(value: String?) {
        finish = value
    }

    override fun `realmSet$roomId`(value: Int) {
        roomId = value
    }

    override fun `realmSet$room`(value: String?) {
        room = value
    }

    override fun `realmSet$number`(value: String?) {
        number = value
    }

    override fun `realmSet$summary`(value: String?) {
        summary = value
    }

    // Null and an empty list behave differently: null is parceled as a missing list and read back
    // as null, while an empty list comes back as an empty RealmList.
    override fun `realmSet$tag`(value: RealmList<LabelEntity2>?) {
        tag = value
    }

    override fun `realmSet$interactiveUrl`(value: String?) {
        interactiveUrl = value
    }

    override fun `realmSet$categorySession`(value: Int?) {
        categorySession = value
    }

    override fun `realmSet$labelCategorySession`(value: String?) {
        labelCategorySession = value
    }

    override fun `realmSet$typeSession`(value: Int?) {
        typeSession = value
    }

    override fun `realmSet$themeSession`(value: Int?) {
        themeSession = value
    }

    override fun `realmSet$labelThemeSession`(value: String?) {
        labelThemeSession = value
    }

    override fun `realmSet$logoUrl`(value: String?) {
        logoUrl = value
    }

    override fun `realmSet$order`(value: Int?) {
        order = value
    }

    override fun `realmSet$backgroundColor`(value: String?) {
        backgroundColor = value
    }

    override fun `realmSet$foregroundColor`(value: String?) {
        foregroundColor = value
    }

    override fun `realmSet$rateSyncStatus`(value: String?) {
        rateSyncStatus = value
    }

    override fun `realmSet$isSendQuestionButtonVisible`(value: Boolean) {
        isSendQuestionButtonVisible = value
    }

    override fun `realmSet$poolStartDate`(value: String?) {
        poolStartDate = value
    }

    override fun `realmSet$poolEndDate`(value: String?) {
        poolEndDate = value
    }

    override fun `realmSet$poolUrl`(value: String?) {
        poolUrl = value
    }

    override fun `realmSet$note`(value: String?) {
        note = value
    }

    // Accepts any Int; isRated treats only values above zero as a rating.
    override fun `realmSet$rating`(value: Int) {
        rating = value
    }

    // Backs isFavorite, which returns this flag unchanged.
    override fun `realmSet$favorite`(value: Boolean) {
        favorite = value
    }

    override fun `realmSet$comment`(value: String?) {
        comment = value
    }

    // roomObject can be read and written through these accessors, but it is not part of the
    // parcel, so a value set here stays only on this instance.
    override fun `realmGet$roomObject`(): MapEntity? {
        return roomObject
    }

    override fun `realmSet$roomObject`(value: MapEntity?) {
        roomObject = value
    }

    // Named CREATOR so that Android finds the static CREATOR field it needs to rebuild a Session
    // from a parcel.
    companion object CREATOR : Parcelable.Creator<Session> {
        /**
         * Delegates to the Parcel constructor, so the reading order is defined in one place.
         */
        override fun createFromParcel(parcel: Parcel): Session {
            return Session(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<Session?> {
            return arrayOfNulls(size)
        }
    }

}
