package com.drareren.startechup.cplf2020.program.calendar;

import com.drareren.startechup.cplf2020.ui.pager.ListPagerAdapter;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;
import com.drareren.startechup.cplf2020.ui.view.DateUtils;

import java.util.HashMap;
import java.util.List;

/**
 * One page per date. Fragments are kept by position so that a new list can be pushed into pages
 * already created.
 */
public final class DayPagerAdapter extends ListPagerAdapter<DateSessions> {
    private final HashMap<Integer, ProgramCalendarFragment> fragmentCache = new HashMap<>();

    public DayPagerAdapter(android.support.v4.app.m fm) {
        super(fm);
    }

    @Override
    public CharSequence a(int i) {
        // The title is the formatted date, a newline, then the session count in brackets, so a
        // date with 3 sessions ends in "(3)". A null date gives the fallback text.
        String date = ((DateSessions) getItems().get(i)).getDate();
        if (date != null) {
            StringBuilder sb = new StringBuilder();
            String format = DateUtils.DateFormatter.format(date, DateUtils.DateFormat.YYYY_MM_DD, DateUtils.DateFormat.dd_MMM);
            if (format != null) {
                format = e.y.e_2.a(format, ":", "h", false, 4, null);
            }
            sb.append(format).append("\n(");
            List<Session> sessions = ((DateSessions) getItems().get(i)).getSessions();
            sb.append(sessions != null ? sessions.size() : 0).append(')');
            String sb2 = sb.toString();
            if (sb2 != null) {
                return sb2;
            }
        }
        return "Aucun article disponible";
    }

    public void setDateSessions(List<DateSessions> list) {
        setItems(list);
        // An empty list becomes one DateSessions with a null date and null sessions, so a single
        // placeholder page remains.
        if (getItems().isEmpty()) {
            setItems(e.q.h_2.a(new DateSessions[]{new DateSessions(null, null)}));
        }
        b();
        int i = 0;
        for (Object next : getItems()) {
            int i2 = i + 1;
            if (i >= 0) {
                DateSessions dateSessions = (DateSessions) next;
                // Pages not yet created have no cached fragment and are skipped; they get their
                // sessions when c(int) builds them.
                ProgramCalendarFragment programCalendarFragment = this.fragmentCache.get(i);
                if (programCalendarFragment != null) {
                    programCalendarFragment.showSessions(dateSessions.getSessions());
                }
                i = i2;
            } else {
                e.q.h_2.c();
                throw null;
            }
        }
    }

    @Override
    public android.support.v4.app.h_2 c(int i) {
        ProgramCalendarFragment newInstance = ProgramCalendarFragment.Companion.newInstance(((DateSessions) getItems().get(i)).getSessions());
        // Replaces any fragment already cached for this position.
        this.fragmentCache.put(i, newInstance);
        return newInstance;
    }
}
