/*
 * Holds a session group with a count and compares items by both values; the second constructor
 * fills in a count of 0 when bit 2 of its mask is set.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchPageItem {

    private SessionGroup type;
    private int count;

    public SearchPageItem(SessionGroup type, int count) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.count = count;
    }

    /**
     * Example: mask 2 gives count 0 whatever count is passed, while mask 0 keeps the passed count.
     */
    public SearchPageItem(SessionGroup type, int count,int mask, DefaultConstructorMarker marker) {
        this(type,(mask & 2)!= 0 ? 0 : count);
    }

    public final SessionGroup getType() {
        return this.type;
    }

    /**
     * Count takes part in equals and hashCode, so changing it on an item held in a hash set or
     * used as a map key breaks lookups.
     */
    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if(other instanceof SearchPageItem) {
                SearchPageItem that = (SearchPageItem)other;
                if (Intrinsics.areEqual(this.type, that.type) && this.count == that.count)
                {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        SessionGroup type = this.type;
        return (type != null ? type.hashCode() : 0) * 31 + this.count;
    }

    @Override
    public String toString() {
        return "SearchPageItem(type=" + this.type + ", count=" + this.count + ")";
    }

}
