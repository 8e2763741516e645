/*
 * Value that pairs a date string with the sessions on that date and serves as one page of
 * DayPagerAdapter. equals and hashCode cover both fields and accept null in either, as in the
 * empty placeholder that DayPagerAdapter creates.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import com.drareren.startechup.cplf2020.repository.database.entities.Session;

import java.util.List;

public final class DateSessions {
    private final String date;
    private final List<Session> sessions;

    @SuppressWarnings("unchecked")
    public DateSessions(String date, List<? extends Session> sessions) {
        this.date = date;
        // The caller's list itself is stored, not a copy; the cast only widens the element type
        // the compiler sees.
        this.sessions = (List<Session>) sessions;
    }

    public final String getDate() {
        return this.date;
    }

    public final List<Session> getSessions() {
        return this.sessions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DateSessions) {
                DateSessions dateSessions = (DateSessions) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual((Object) this.date, (Object) dateSessions.date) && kotlin.jvm.internal.Intrinsics.areEqual(this.sessions, dateSessions.sessions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.date;
        int i = 0;
        // Null fields count as 0: a null date and null sessions give 0, otherwise the result is 31
        // times the date hash plus the list hash.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<Session> list = this.sessions;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "DateSession(date=" + this.date + ", sessions=" + this.sessions + ")";
    }
}
