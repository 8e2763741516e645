/*
 * Shows the event's sessions as day pages with search, filters and pull-to-refresh. initViews
 * tints the header from event settings, subscribes to refresh events, creates the
 * SessionDayPagerAdapter on the pager, wires the search and swipe callbacks, and then loads the
 * sessions. Each list that reaches showSessions replaces the adapter items, stops the refresh
 * spinner and rebuilds the search filters from the category, type, theme, room and tag labels.
 * Searches query the repository directly and push their grouped results into the same adapter.
 */
package com.drareren.startechup.cplf2020.program;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.ViewIds;
import com.drareren.startechup.cplf2020.program.calendar.SessionDayPagerAdapter;
import com.drareren.startechup.cplf2020.network.ContentRepository;
import com.drareren.startechup.cplf2020.program.base.ScreenBaseFragment;
import com.drareren.startechup.cplf2020.repository.database.entities.EventSettings;
import com.drareren.startechup.cplf2020.repository.database.entities.LabelEntity2;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;
import com.drareren.startechup.cplf2020.ui.widgets.SearchView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ProgramListFragment extends ScreenBaseFragment {

  /**
   * Assigned in initViews; every read goes through a check that throws an uninitialized-property
   * exception before then.
   */
  private SessionDayPagerAdapter programAdapter;
  private HashMap viewCache;

  /**
   * Static accessor that the nested refresh observer uses to reach the adapter; calling it before
   * initViews throws.
   */
  public static final SessionDayPagerAdapter getAdapter(ProgramListFragment fragment) {
    SessionDayPagerAdapter adapter = fragment.programAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    return adapter;
  }

  /**
   * Removes duplicate labels while keeping first-seen order, then builds one filter per label
   * whose id is the label joined with filterType.getKey(). Because of that id, the same label
   * under two types with different keys gets two different ids. Filters whose value is null or
   * empty are dropped at the end.
   */
  private final List<SearchView.SearchFilter> buildFilters(List<String> labels,
      SearchView.SearchFilter.Type filterType) {
    Iterable distinctLabels = CollectionsKt.distinct((Iterable) labels);
    // Presizes the list to the number of distinct labels, with 10 as the fallback when the size is
    // unknown.
    ArrayList filters = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinctLabels, 10));
    for (String label : (Iterable<String>) distinctLabels) {
      filters.add(new SearchView.SearchFilter(label + filterType.getKey(), filterType, label, false));
    }

    ArrayList nonEmptyFilters = new ArrayList();
    Iterator iterator = filters.iterator();

    while (iterator.hasNext()) {
      Object item = iterator.next();
      CharSequence value = ((SearchView.SearchFilter) item).getValue();
      boolean isEmpty = value == null || value.length() == 0;

      if (!isEmpty) {
        nonEmptyFilters.add(item);
      }
    }

    return nonEmptyFilters;
  }

  /**
   * Runs the repository search over SEARCH_FIELDS with the prompt and filters, groups the matches
   * and replaces the adapter items. onQueryChanged passes null as the filter list.
   */
  private final void searchPrograms(String prompt, List<SearchView.SearchFilter> filters) {
    SessionDayPagerAdapter adapter = programAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    adapter.updateItems(this.groupSessions(
        getViewModel().getRepository().searchSessions(ContentRepository.SEARCH_FIELDS,
            prompt, filters)));
  }

  /**
   * Static bridges that the anonymous listeners call to search and reload.
   */
  public static final void forwardSearch(ProgramListFragment fragment,
      String prompt, List filters) {
    fragment.searchPrograms(prompt, filters);
  }

  public static final void requestRefresh(ProgramListFragment fragment) {
    fragment.loadSessions();
  }

  /**
   * Sorts by the room object's order and then by its name, using the two selector singletons.
   * Kotlin's compareBy places null keys first, so sessions with no room object lead. A null list
   * gives an empty result, and sessions whose room string is null are skipped. The names returned
   * come from getRoom(), not from the room object used for sorting.
   */
  private final List<String> collectRoomNames(List<? extends Session> sessions) {
    List sessionsByRoom;
    if (sessions != null) {
      sessionsByRoom = CollectionsKt.sortedWith((Iterable) sessions,
          ComparisonsKt.compareBy(RoomOrderSelector.INSTANCE, RoomNameSelector.INSTANCE));
    } else {
      sessionsByRoom = null;
    }

    ArrayList<String> roomNames = new ArrayList<>();
    if (sessionsByRoom != null) {
      for (Session session : (List<Session>) sessionsByRoom) {
        String room = session.getRoom();
        if (room != null) {
          roomNames.add(room);
        }
      }
    }

    return roomNames;
  }

  @Override
  public void showSessions(List<? extends Session> sessions) {
    // When getContext() is null, both the adapter and the filters are left untouched.
    if (this.getContext() == null) {
      return;
    }
    SessionDayPagerAdapter adapter = programAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    // The adapter is refreshed and the swipe spinner stopped even when sessions is null.
    adapter.updateItems(this.groupSessions(sessions));
    ((SwipeRefreshLayout) this.findCachedViewById(ViewIds.swipeRefreshPrograms)).setRefreshing(false);
    // A null session list keeps the previous filters. Otherwise filters are added in a fixed order
    // (category, type, theme, room, tag), and the search view receives the whole list in one call.
    if (sessions != null) {
      List<SearchView.SearchFilter> filters = new ArrayList<>();
      ArrayList<String> categories = new ArrayList<>();
      Iterator<? extends Session> categoryIterator = sessions.iterator();

      while (categoryIterator.hasNext()) {
        // Categories keep the order in which they are encountered; buildFilters only removes
        // duplicates.
        String labelCategorySession = categoryIterator.next().getLabelCategorySession();
        if (labelCategorySession != null) {
          categories.add(labelCategorySession);
        }
      }

      String categoryTitle = this.getString(R.string.category);
      Intrinsics.checkNotNullExpressionValue((Object) categoryTitle, "getString(R.string.category)");
      filters.addAll(this.buildFilters(categories,
          new SearchView.SearchFilter.Type("labelCategorySession", categoryTitle)));

      Collection sessionTypes = new ArrayList<>();
      Iterator<? extends Session> typeIterator = sessions.iterator();

      while (typeIterator.hasNext()) {
        String labelTypeSession = typeIterator.next().getLabelTypeSession();
        if (labelTypeSession != null) {
          sessionTypes.add(labelTypeSession);
        }
      }

      // Session types, unlike categories and themes, are sorted alphabetically before
      // deduplication.
      List typeLabels = CollectionsKt.sorted(sessionTypes);
      String typeTitle = this.getString(R.string.session_type);
      Intrinsics.checkNotNullExpressionValue((Object) typeTitle, "getString(R.string.session_type)");
      filters.addAll(this.buildFilters(typeLabels,
          new SearchView.SearchFilter.Type("labelTypeSession", typeTitle)));

      ArrayList<String> themes = new ArrayList<>();
      Iterator<? extends Session> themeIterator = sessions.iterator();

      while (themeIterator.hasNext()) {
        String labelThemeSession = themeIterator.next().getLabelThemeSession();
        if (labelThemeSession != null) {
          themes.add(labelThemeSession);
        }
      }

      String themeTitle = this.getString(R.string.theme);
      Intrinsics.checkNotNullExpressionValue((Object) themeTitle, "getString(R.string.theme)");
      filters.addAll(this.buildFilters(themes,
          new SearchView.SearchFilter.Type("labelThemeSession", themeTitle)));

      // Room labels follow the room order, not alphabetical order.
      List<String> roomNames = this.collectRoomNames(sessions);
      String roomTitle = this.getString(R.string.room);
      Intrinsics.checkNotNullExpressionValue((Object) roomTitle, "getString(R.string.room)");
      filters.addAll(this.buildFilters(roomNames,
          new SearchView.SearchFilter.Type("room", roomTitle)));

      Collection tagLists = new ArrayList<>();
      Iterator<? extends Session> tagIterator = sessions.iterator();

      while (tagIterator.hasNext()) {
        // A session with a null tag list contributes nothing, and null labels inside a list are
        // skipped.
        Iterable tags = tagIterator.next().getTag();
        Collection tagLabels;
        if (tags != null) {
          tagLabels = new ArrayList<>();
          for (LabelEntity2 tag : (Iterable<LabelEntity2>) tags) {
            String label = tag.getLabel();
            if (label != null) {
              tagLabels.add(label);
            }
          }
        } else {
          tagLabels = null;
        }

        if (tagLabels != null) {
          tagLists.add(tagLabels);
        }
      }

      // All tag labels are flattened into one list, sorted and deduplicated; for example
      // [["b","a"],["a"]] becomes ["a","b"].
      List tagNames = CollectionsKt.distinct((Iterable) CollectionsKt.sorted((Iterable) CollectionsKt.flatten((Iterable) tagLists)));
      String tagTitle = this.getString(R.string.tag);
      Intrinsics.checkNotNullExpressionValue((Object) tagTitle, "getString(R.string.tag)");
      filters.addAll(this.buildFilters(tagNames,
          new SearchView.SearchFilter.Type("tag", tagTitle)));
      SearchView searchView = (SearchView) this.findCachedViewById(ViewIds.searchProgramsView);
      if (searchView != null) {
        searchView.setFilters(filters);
      }
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearFindViewByIdCache();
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
       * A null color leaves every view untouched. Otherwise one ColorDrawable becomes the
       * background of the search view, the tab layout and the swipe layout, and parseColor throws
       * on an unparseable string.
       */
      public final void applyTopBackgroundColor(EventSettings it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String color = it.getTopBackgroundColor();
        if (color != null) {
          ColorDrawable background = new ColorDrawable(Color.parseColor(color));
          SearchView searchView =
              (SearchView) ProgramListFragment.this.findCachedViewById(ViewIds.searchProgramsView);
          if (searchView != null) {
            searchView.setBackground(background);
          }

          TabLayout tabLayout =
              (TabLayout) ProgramListFragment.this.findCachedViewById(ViewIds.tabLayout);
          if (tabLayout != null) {
            tabLayout.setBackground(background);
          }

          SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ProgramListFragment.this
              .findCachedViewById(ViewIds.swipeRefreshPrograms);
          if (swipeRefresh != null) {
            swipeRefresh.setBackground(background);
          }
        }

      }
    }
    this.getViewModel().getEventSettings().getSettings(new SettingsObserver());
    final class RefreshObserver extends Lambda implements Function0 {
      RefreshObserver() {
        super(0);
      }

      /**
       * The adapter is read when the refresh fires, not at subscription time, because
       * programAdapter is only assigned a few lines below.
       */
      public final void refreshAdapter() {
        ProgramListFragment.getAdapter(ProgramListFragment.this).refreshFragments();
      }

      @Override
      public Object invoke() {
        this.refreshAdapter();
        return Unit.INSTANCE;
      }
    }
    // Each refresh event makes the adapter refresh its page fragments.
    this.getViewModel().getSessions().subscribeRefresh(new RefreshObserver());
    FragmentManager fragmentManager = this.getChildFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
    programAdapter = new SessionDayPagerAdapter(fragmentManager);
    ViewPager pager = (ViewPager) this.findCachedViewById(ViewIds.viewPagerPrograms);
    Intrinsics.checkNotNullExpressionValue(pager, "viewPagerPrograms");
    SessionDayPagerAdapter adapter = programAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    }

    pager.setAdapter(adapter);
    ((SearchView) this.findCachedViewById(ViewIds.searchProgramsView))
        .setListener(new SearchView.OnSearchListener() {
          // Clearing the search reloads the full session list instead of running an empty search.
          @Override
          public void onClear() {
            ProgramListFragment.requestRefresh(ProgramListFragment.this);
          }

          @Override
          public void onSearch(String prompt, List<SearchView.SearchFilter> filters) {
            ProgramListFragment.forwardSearch(ProgramListFragment.this, prompt,
                filters);
          }

          @Override
          public void onEditingChanged(boolean editing) {
            // Pull-to-refresh is disabled while the search field is being edited, so pulling down
            // cannot start a reload mid-typing.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ProgramListFragment.this
                .findCachedViewById(ViewIds.swipeRefreshPrograms);
            Intrinsics.checkNotNullExpressionValue(swipeRefresh, "swipeRefreshPrograms");
            swipeRefresh.setEnabled(!editing);
          }

          // Live query changes search with no filters; filters are applied only through onSearch.
          @Override
          public void onQueryChanged(String prompt) {
            ProgramListFragment.this.searchPrograms(prompt, null);
          }
        });
    ((SwipeRefreshLayout) this.findCachedViewById(ViewIds.swipeRefreshPrograms))
        .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public final void onRefresh() {
            ProgramListFragment.requestRefresh(ProgramListFragment.this);
          }
        });
    // Initial load; its results arrive through showSessions.
    this.loadSessions();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_program_list;
  }

  @Override
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }

    // A miss, or a previously stored null, triggers findViewById on the root and stores the
    // result. When there is no root view the method returns null and caches nothing.
    Object view = viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      viewCache.put(id, view);
    }

    return (View) view;
  }

  @Override
  public void clearFindViewByIdCache() {
    // Emptied in onDestroyView so views from a destroyed layout are not returned later.
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }

  }
}
