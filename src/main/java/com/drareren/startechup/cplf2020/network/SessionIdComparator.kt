/*
 * Tests whether two sessions share the same id, callable by name or as a two-argument function
 * value.
 */
package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.repository.database.entities.Session

object SessionIdComparator : (Session, Session) -> Boolean {
    fun hasSameId(session: Session, other: Session) = (session.id == other.id)

    override fun invoke(session: Session, other: Session) = hasSameId(session, other)
}
