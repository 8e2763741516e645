/*
 * Backs a day-by-day pager in which each item is one date with its sessions and each page is a
 * SessionPageFragment built from them. getItem records every fragment it builds by position, so
 * updateItems can push new sessions into live pages and refreshFragments can redraw them. An empty
 * update becomes a single page with no date, whose title is a fixed message.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.drareren.startechup.cplf2020.ui.pager.ListPagerAdapter;
import com.drareren.startechup.cplf2020.ui.view.DateUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SessionDayPagerAdapter extends ListPagerAdapter<DateSessions> {


    /**
     * Position to fragment, overwritten each time getItem builds that page again.
     */
    private final HashMap<Integer,SessionPageFragment> fragments=new HashMap<>();

    public SessionDayPagerAdapter(FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
    }

    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // Reporting every page as gone makes notifyDataSetChanged in updateItems rebuild all pages
        // instead of keeping their old content.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String date = ((DateSessions)getItems().get(position)).getDate();
        if (date != null) {
            // Example: a date with 4 sessions gives its formatted day and month, a newline, then
            // "(4)"; a null session list counts as 0.
            String title=new StringBuilder().append(DateUtils.DateFormatter.format(date,
                    DateUtils.DateFormat.YYYY_MM_DD, DateUtils.DateFormat.dd_MMM)).append("\n(").
                    append(((DateSessions)getItems().get(position)).getSessions() != null? ((DateSessions)getItems().get(position)).getSessions().size() :0 )
                    .append(')')
                    .toString();
            if(title!=null){
                return title;
            }
        }
        return "Aucun article disponible";
    }


    public void updateItems( List<DateSessions> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        super.setItems(newItems);
         if (getItems().isEmpty()) {
            // The placeholder has no date, so its title is the fixed message and its page gets no
            // sessions.
            super.setItems(CollectionsKt.arrayListOf(new DateSessions[]{new DateSessions(null, null)}));
        }

        for ( int pos=0;pos < getItems().size();pos++) {

            DateSessions item=(DateSessions) getItems().get(pos);
            // Only fragments already built by getItem get the new sessions; others read them from their
            // Bundle when getItem creates them.
            SessionPageFragment fragment= this.fragments.get(pos);
            if(fragment!=null)
            fragment.setSessions(item.getSessions());



        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int pos) {

        // The fragment receives its sessions through its argument Bundle; keeping it in the map
        // lets later updates reach it.
        SessionPageFragment fragment= SessionPageFragment.factory.newInstance(((DateSessions) getItems().get(pos)).getSessions());
        this.fragments.put(pos,fragment);
        return fragment;
    }

    public final void refreshFragments() {
        int pos=0;
        for ( Object item : getItems()) {
            int next = pos + 1;
            // pos turns negative only if the count overflows an int.
            if (pos < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            DateSessions dateSession=(DateSessions)item;
            SessionPageFragment fragment=(SessionPageFragment)this.fragments.get(Integer.valueOf(pos));

            if (fragment != null) {
                fragment.refresh();
            }
            pos = next;
        }

    }
}
