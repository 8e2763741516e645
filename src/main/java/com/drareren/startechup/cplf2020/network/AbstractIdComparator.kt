/*
 * Treats two abstracts as the same entry when their ids are equal; no other field is compared.
 */
package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.repository.database.entities.Abstract

object AbstractIdComparator : (Abstract, Abstract) -> Boolean {
    /**
     * Compares ids only.
     */
    override fun invoke(item: Abstract, other: Abstract) = item.id == other.id
}
