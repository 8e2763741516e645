/*
 * Treats two exhibitors as the same entry when their ids are equal; no other field is compared.
 */
package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor

object ExhibitorIdComparator : (Exhibitor, Exhibitor) -> Boolean {
    /**
     * Compares ids only.
     */
    override fun invoke(item: Exhibitor, other: Exhibitor) = item.id == other.id
}
