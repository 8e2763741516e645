package com.drareren.startechup.cplf2020.network

import com.drareren.startechup.cplf2020.repository.database.entities.Faculty

object FacultyNumComparator : (Faculty, Faculty) -> Boolean {
    /**
     * Compares the faculty number, the key faculties are stored and looked up by.
     */
    override fun invoke(item: Faculty, other: Faculty) = item.num == other.num
}
