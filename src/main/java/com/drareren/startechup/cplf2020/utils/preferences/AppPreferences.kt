package com.drareren.startechup.cplf2020.utils.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored settings. Each key family lives in its own SharedPreferences store, and a key's
 * family picks the store that holds it.
 */
class AppPreferences(private val context: Context) {

    /** A stored key; [get] is the name it is stored under. */
    sealed interface BaseField {
        val name: String
        fun get(): String = name
    }

    /** The signed-in attendee: sign hash and number. */
    enum class SignKeys : BaseField { SIGNHASH, NUMBER }

    /** The exhibitors reference of the last download. */
    enum class ExhibitorKeys : BaseField { EXHIBITORS }

    /** The home references (sessions, settings) of the last download, kept with the exhibitors one. */
    enum class RefField : BaseField { SESSIONS, HOME }

    /** The versions and update dates of the last downloads. */
    enum class DataField : BaseField { ABSTRACTS, FACULTY, SESSIONS }

    enum class UserKeys : BaseField
    enum class AppKeys : BaseField
    enum class SettingsKeys : BaseField
    enum class CommonKeys : BaseField
    enum class BaseFieldKeys : BaseField

    fun signPreferences(): SharedPreferences = store("sign")
    fun exhibitorPreferences(): SharedPreferences = store("exhibitor")
    fun dataPreferences(): SharedPreferences = store("data")
    fun userPreferences(): SharedPreferences = store("user")
    fun appPreferences(): SharedPreferences = store("app")
    fun settingsPreferences(): SharedPreferences = store("settings")
    fun commonPreferences(): SharedPreferences = store("common")
    fun baseFieldPreferences(): SharedPreferences = store("base")

    /** The stored text of [key], or null. */
    fun get(key: BaseField): String? = preferencesOf(key).getString(key.get(), null)

    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: BaseField): T? = get(key) as T?

    /** Keeps the update date of the abstracts that were saved. */
    fun save(lastUpdateAbstract: String?) = put(DataField.ABSTRACTS, lastUpdateAbstract)

    /** Keeps the exhibitors reference that was saved. */
    fun saveHashes(exhibitors: String?) = put(ExhibitorKeys.EXHIBITORS, exhibitors)

    /** Keeps the versions given; a null one leaves the stored version as it is. */
    fun saveVersions(faculty: String? = null, sessions: String? = null) {
        put(DataField.FACULTY, faculty)
        put(DataField.SESSIONS, sessions)
    }

    /** Keeps the references given; a null one leaves the stored reference as it is. */
    fun update(sessions: String? = null, home: String? = null) {
        put(RefField.SESSIONS, sessions)
        put(RefField.HOME, home)
    }

    private fun put(key: BaseField, value: String?) {
        if (value != null) preferencesOf(key).edit().putString(key.get(), value).apply()
    }

    private fun preferencesOf(key: BaseField): SharedPreferences = when (key) {
        is SignKeys -> signPreferences()
        is ExhibitorKeys, is RefField -> exhibitorPreferences()
        is DataField -> dataPreferences()
        is UserKeys -> userPreferences()
        is AppKeys -> appPreferences()
        is SettingsKeys -> settingsPreferences()
        is CommonKeys -> commonPreferences()
        is BaseFieldKeys -> baseFieldPreferences()
    }

    private fun store(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
