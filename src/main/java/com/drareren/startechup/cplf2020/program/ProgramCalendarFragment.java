/*
 * Shows the event's sessions in a day-paged calendar. initViews subscribes to event settings to
 * tint the tab bar, builds a DayPagerAdapter on the child fragment manager and binds it to the
 * pager, and only then starts observing sessions. Each session update is grouped and pushed into
 * the adapter through showSessions. Child views are looked up through a per-fragment cache that is
 * emptied when the view is destroyed.
 */
package com.drareren.startechup.cplf2020.program;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.ViewIds;
import com.drareren.startechup.cplf2020.program.calendar.DayPagerAdapter;
import com.drareren.startechup.cplf2020.network.api.Resource;
import com.drareren.startechup.cplf2020.program.base.ScreenBaseFragment;
import com.drareren.startechup.cplf2020.repository.database.entities.EventSettings;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;
import com.drareren.startechup.cplf2020.ui.widgets.CalendarViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

public final class ProgramCalendarFragment extends ScreenBaseFragment {

  /**
   * Assigned in initViews; every read first checks it and throws an uninitialized-property
   * exception while it is still null.
   */
  private DayPagerAdapter sessionAdapter;
  /**
   * Maps view ids to the views found for them. It is created lazily on the first lookup and
   * cleared in onDestroyView, so views from a destroyed layout are not returned later.
   */
  private HashMap viewCache;

  /**
   * Each Resource emitted by the view model's sessions stream is unwrapped to its data list and
   * handed to showSessions.
   */
  protected final void observeSessions() {
    final class SessionsObserver extends Lambda implements Function1 {
      SessionsObserver() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        showResource((Resource) o);
        return Unit.INSTANCE;
      }

      public final void showResource(Resource<? extends List<? extends Session>> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ProgramCalendarFragment.this.showSessions(it.getData());
      }
    }
    this.getViewModel().getSessions().subscribeResource(new SessionsObserver());
  }

  /**
   * The list is passed through groupSessions before it reaches the adapter, so initViews must
   * already have assigned sessionAdapter.
   */
  @Override
  public void showSessions(List<? extends Session> sessions) {
    DayPagerAdapter adapter = sessionAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    adapter.setDateSessions(this.groupSessions(sessions));
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_program_calendar;
  }

  @Override
  public void initViews(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    final class SettingsObserver extends Lambda implements Function1 {
      SettingsObserver() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        applyTopBackgroundColor((EventSettings) o);
        return Unit.INSTANCE;
      }

      /**
       * A null color leaves the tab bar untouched, and Color.parseColor throws
       * IllegalArgumentException for an unparseable string. The tab layout lookup returns null
       * when the fragment has no view, and then nothing is set.
       */
      public final void applyTopBackgroundColor(EventSettings it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String color = it.getTopBackgroundColor();
        if (color != null) {
          ColorDrawable background = new ColorDrawable(Color.parseColor(color));
          TabLayout tabLayout =
              (TabLayout) ProgramCalendarFragment.this.findCachedViewById(ViewIds.tabLayout);
          if (tabLayout != null) {
            tabLayout.setBackground(background);
          }

        }
      }
    }
    this.getViewModel().getEventSettings().getSettings(new SettingsObserver());
    FragmentManager fragmentManager = this.getChildFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
    // The adapter must exist before observeSessions below, because showSessions throws while it is
    // unassigned.
    sessionAdapter = new DayPagerAdapter(fragmentManager);
    CalendarViewPager pager = (CalendarViewPager) this.findCachedViewById(ViewIds.viewPagerCalendar);
    Intrinsics.checkNotNullExpressionValue(pager, "viewPagerCalendar");
    DayPagerAdapter adapter = sessionAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    pager.setAdapter(adapter);
    this.observeSessions();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the cached views so the next layout's views are looked up afresh.
    this.clearFindViewByIdCache();
  }

  @Override
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }

    // A miss, or a previously stored null, falls through to findViewById on the root, and the
    // result is stored even when it is null. When there is no root view the method returns null
    // and caches nothing.
    View view = (View) viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      View found = root.findViewById(id);
      viewCache.put(id, found);
      view = found;
    }

    return view;
  }

  @Override
  public void clearFindViewByIdCache() {
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }

  }
}
