/*
 * Pager with one ProgramCalendarFragment per date, fed by a list of DateSessions. getItem builds
 * each page fragment and remembers it by position in fragmentCache. setDateSessions later pushes
 * new sessions into the cached pages that still have a view. An empty list becomes a single
 * placeholder page with no date.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.drareren.startechup.cplf2020.ui.pager.ListPagerAdapter;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;
import com.drareren.startechup.cplf2020.ui.view.DateUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DayPagerAdapter extends ListPagerAdapter<DateSessions> {
    /**
     * Keyed by page position; getItem adds entries and nothing here removes them.
     */
    private final HashMap<Integer, ProgramCalendarFragment> fragmentCache = new HashMap<>();

    public DayPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // The title is the formatted date, a line break and the session count in brackets, so a
        // date with 4 sessions ends in \n(4); a null date, as on the placeholder page, gets the
        // fixed fallback text.
        String date = ((DateSessions) getItems().get(i)).getDate();
        if (date != null) {
            StringBuilder sb = new StringBuilder();
            String formattedDate = DateUtils.DateFormatter.format(date, DateUtils.DateFormat.YYYY_MM_DD, DateUtils.DateFormat.dd_MMM);
            if (formattedDate != null) {
                formattedDate = StringsKt.replace(formattedDate, ":", "h", false);
            }
            sb.append(formattedDate).append("\n(");
            List<Session> sessions = ((DateSessions) getItems().get(i)).getSessions();
            sb.append(sessions != null ? sessions.size() : 0).append(')');
            String pageTitle = sb.toString();
            if (pageTitle != null) {
                return pageTitle;
            }
        }
        return "Aucun article disponible";
    }

    public void setDateSessions(List<DateSessions> list) {
        setItems(list);
        if (getItems().isEmpty()) {
            // The placeholder keeps the pager at one page, whose date and sessions are both null.
            setItems(CollectionsKt.arrayListOf(new DateSessions[]{new DateSessions(null, null)}));
        }
        notifyDataSetChanged();
        int i = 0;
        for (Object next : getItems()) {
            int i2 = i + 1;
            // The counter goes negative only after overflowing int, and then the Kotlin helper
            // throws.
            if (i >= 0) {
                DateSessions dateSessions = (DateSessions) next;
                // Pages not yet created, or whose view is destroyed, are skipped; they get their
                // sessions when getItem builds them.
                ProgramCalendarFragment programCalendarFragment = this.fragmentCache.get(i);
                if (programCalendarFragment != null && programCalendarFragment.getView() != null) {
                    programCalendarFragment.showSessions(dateSessions.getSessions());
                }
                i = i2;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    @Override
    public Fragment getItem(int i) {
        ProgramCalendarFragment dayFragment = ProgramCalendarFragment.Companion.newInstance(((DateSessions) getItems().get(i)).getSessions());
        this.fragmentCache.put(i, dayFragment);
        return dayFragment;
    }
}
