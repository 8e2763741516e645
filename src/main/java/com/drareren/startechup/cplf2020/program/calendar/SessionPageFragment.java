/*
 * Shows one day's sessions in a RecyclerView and scrolls to those still ahead today. Sessions
 * arrive either from the argument Bundle written by Factory.newInstance, which initViews reads, or
 * later through setSessions from the pager adapter; setSessions sorts them, hands them to the
 * adapter and recounts. initViews needs the view to exist, since it finds the list through
 * findCachedView, whose cache onDestroyView clears.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.ViewIds;
import com.drareren.startechup.cplf2020.program.base.BaseFragment;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;
import com.drareren.startechup.cplf2020.adapters.ProgramAdapter;
import com.drareren.startechup.cplf2020.presentation.program.adapters.decorations.DividerDecoration;
import com.drareren.startechup.cplf2020.ui.view.DateUtils;
import com.drareren.startechup.cplf2020.ui.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class SessionPageFragment extends BaseFragment {

    private final ProgramAdapter adapter = new ProgramAdapter();
    /**
     * Size of the last sorted list; together with laterTodayCount it sets the initial scroll
     * position.
     */
    private int sortedCount;
    /**
     * Sessions in that list that start after now on today's date.
     */
    private int laterTodayCount;
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing them keeps a recreated view
        // from being handed stale ones.
        clearViewCache();
    }

    public final void setSessions(List<? extends Session> list) {
        // A null list leaves the adapter and both counts as they were.
        if (list != null) {

            // Keys compare in order: date, start, order, room order, finish, room name, title;
            // each later key only breaks ties left by the earlier ones, and null keys sort first.
            List<Session> sorted= CollectionsKt.sortedWith((Iterable) list, ComparisonsKt.compareBy(
                    DateSelector.INSTANCE,
                    StartSelector.INSTANCE,
                    OrderSelector.INSTANCE,
                    RoomOrderSelector.INSTANCE,
                    FinishSelector.INSTANCE,
                    RoomNameSelector.INSTANCE,
                    TitleSelector.INSTANCE
            ));

            adapter.setItems(sorted);

            sortedCount = sorted.size();
            laterTodayCount = 0;

            for (Session session : sorted) {
                // Date and start are joined with a space and parsed as year-month-day hour:minute;
                // a session that fails to parse makes this method throw.
                DateTime date =
                        DateUtils.DateFormatter.parse(
                                session.getDate() + " " + session.getStart(),
                                DateUtils.DateFormat.YYYY_MM_DD_kk_mm);
                if (date == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A session adds to laterTodayCount only when all three checks against DateTime.now() hold.
                boolean isLaterToday = date.isAfterNow() && Intrinsics.areEqual(date.year(), DateTime.now().year())
                        && Intrinsics.areEqual(date.dayOfYear(), DateTime.now().dayOfYear());
                if(isLaterToday) {
                    laterTodayCount++;
                }
            }
        }
    }

    @Override
    public void initViews(View view) {

        Intrinsics.checkNotNullParameter(view, "view");

        // A tap on a row opens that session through the row view's context.
        adapter.setOnItemClickListener(ItemClickAction.INSTANCE);

        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.listRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "listRecyclerView");
        recyclerView.setAdapter(adapter);

        ViewHelper viewHelper=ViewHelper.INSTANCE;
        recyclerView=(RecyclerView) findCachedView(ViewIds.listRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "listRecyclerView");
        viewHelper.addItemDecorationOnce(recyclerView, new DividerDecoration(null,null,3,null));

        Bundle bundle = getArguments();
        // Runs after the adapter is attached, so the sorted sessions show in the list set up
        // above; with no stored list the counts stay as they were.
        setSessions(bundle != null ? bundle.getParcelableArrayList(Session.class.getSimpleName()) : null);

        Log.i("Marlowen","countSortedItems : "+sortedCount+" count : "+laterTodayCount);

        recyclerView=(RecyclerView) findCachedView(ViewIds.listRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "listRecyclerView");

        RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Example: 10 sorted sessions with 3 later today scroll to position 7, the first of
            // those three when they end the list; with none later today it scrolls to position 10,
            // the list's size.
            layoutManager.scrollToPosition(sortedCount-laterTodayCount);
        }

    }

    /**
     * Caches findViewById results by id. A null lookup, or a null result from getView(), is tried again
     * on the next call.
     */
    public View findCachedView(int id) {
        // Created lazily on the first lookup and keyed by the boxed view id.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view1 = getView();
            if (view1 == null) {
                return null;
            }
            view = view1.findViewById(id);

            viewCache.put(id, view);
        }
        return view;
    }


    @Override
    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page_program;
    }

    public final void refresh() {
        // Redraws rows from the adapter's current items without sorting or counting again.
        adapter.notifyDataSetChanged();
    }


    public static final class Factory{

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final SessionPageFragment newInstance(List<? extends Session> list) {
            SessionPageFragment fragment = new SessionPageFragment();
            Bundle bundle = new Bundle();
            if (list != null) {
                // The list is copied into an ArrayList stored under the simple name of Session,
                // the key initViews reads back.
                bundle.putParcelableArrayList(
                        Session.class.getSimpleName(), new ArrayList(list));
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * The one factory that SessionDayPagerAdapter.getItem uses to build each page.
     */
    public static final Factory factory = new Factory(null);
}
