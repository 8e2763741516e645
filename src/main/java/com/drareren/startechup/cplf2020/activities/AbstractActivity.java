/*
 * Shows the event's abstracts in a list that the user can narrow with a search bar and a two-level
 * category selector. loadAbstracts fetches the abstracts from the repository, stores them in
 * items, hands them to the adapter and rebuilds the theme and sub-theme categories with their
 * options. The selector listeners set checked flags on the shared categories and listItems
 * objects. applySearchFilter reads those flags together with the search text to decide which
 * abstracts the adapter shows. initialize wires the adapter, pull-to-refresh and listeners, then
 * starts the first load.
 */
package com.drareren.startechup.cplf2020.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.ViewIds;
import com.drareren.startechup.cplf2020.activities.base.ActivityListType;
import com.drareren.startechup.cplf2020.activities.base.BaseActivity;
import com.drareren.startechup.cplf2020.network.api.Resource;
import com.drareren.startechup.cplf2020.network.status.ResourceStatus;
import com.drareren.startechup.cplf2020.repository.database.entities.Abstract;
import com.drareren.startechup.cplf2020.repository.database.entities.Attendee;
import com.drareren.startechup.cplf2020.repository.database.entities.Category;
import com.drareren.startechup.cplf2020.repository.database.entities.EventSettings;
import com.drareren.startechup.cplf2020.repository.database.entities.IdOrderEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.Option;
import com.drareren.startechup.cplf2020.repository.database.entities.Topic;
import com.drareren.startechup.cplf2020.services.sync.SyncType;
import com.drareren.startechup.cplf2020.adapters.AbstractItemAdapter;
import com.drareren.startechup.cplf2020.presentation.program.adapters.decorations.DividerDecoration;
import com.drareren.startechup.cplf2020.ui.view.StringUtils;
import com.drareren.startechup.cplf2020.ui.view.ViewHelper;
import com.startechup.key4eventslibs.widgets.categoryselector.CategoryOption;
import com.startechup.key4eventslibs.widgets.categoryselector.CategorySelectListener;
import com.startechup.key4eventslibs.widgets.categoryselector.CategorySelectorView;
import com.startechup.key4eventslibs.widgets.listitemselector.ListItemOption;
import com.startechup.key4eventslibs.widgets.listitemselector.ListItemSelectorListener;
import com.startechup.key4eventslibs.widgets.listitemselector.ListItemSelectorView;
import com.startechup.key4eventslibs.widgets.search.SearchListener;
import com.startechup.key4eventslibs.widgets.search.SearchView;

import core.util.checks.ids.IdChecks;

import io.realm.RealmList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A class representing the Abstract activity.
 */
public final class AbstractActivity extends BaseActivity {

    /**
     * Last list received from the repository. Every filter and text search in applySearchFilter
     * starts from this full list, never from what the adapter shows now, so each new filter begins
     * from the whole set.
     */
    private List<? extends Abstract> items = new ArrayList<>();
    /**
     * Categories offered by the selector, rebuilt by populateCategories on each load.
     * updateCategoryCheckStates recomputes their checked flags, and getActiveCategory treats the
     * one whose selected flag is set as the category being edited.
     */
    private final java.util.ArrayList<CategoryOption> categories = new java.util.ArrayList<>();
    /**
     * Options of every category kept in one flat list, each with an id of the form
     * "$<category>:<id>" such as "$theme:4". An option is tied to its category only by a substring
     * match on this id.
     */
    private final java.util.ArrayList<ListItemOption> listItems = new java.util.ArrayList<>();
    /**
     * Lazy holder for the list adapter, created in the constructor and resolved by getAdapter.
     */
    private final Lazy adapterDelegate;
    /**
     * Views found by id, keyed by the id; _$_findCachedViewById creates the map on first use.
     */
    private HashMap _$_findViewCache;

    @Override
    public int getLayoutId() {
        // The search view, both selectors, the swipe-refresh layout and the recycler view are
        // looked up in this layout through the ViewIds constants.
        return R.layout.activity_abstract;
    }

    @Override
    public void onActionSelected(@NonNull View v) {
        // Nothing is done for the selected view beyond the non-null check.
        Intrinsics.checkParameterIsNotNull(v, "view");
    }

    @NonNull
    @Override
    public SyncType[] getSyncTypes() {
        // Abstracts are the only sync type listed for this screen.
        return new SyncType[]{SyncType.ABSTRACTS};
    }

    @NonNull
    @Override
    public ActivityListType getListType() {
        return ActivityListType.LIST;
    }

    /**
     * Asks the repository for abstracts and handles each Resource the callback delivers. Because
     * populateCategories clears and recreates listItems, any checked option is lost on every load,
     * whether it is started by a refresh, by closing the search or by an empty filter.
     */
    private final void loadAbstracts() {
        repository().fetchAbstracts(new Function1() {
            @Override
            public Object invoke(Object o) {
                Resource resource = (Resource) o;
                Intrinsics.checkParameterIsNotNull(resource, "resource");
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipeRefreshAbstract);
                Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeRefreshAbstract");
                // The spinner shows only while the status is LOADING; any other status, success or
                // not, stops it.
                swipeRefreshLayout.setRefreshing(resource.getStatus() == ResourceStatus.LOADING);
                AbstractActivity abstractActivity = AbstractActivity.this;
                Object data = resource.getData();
                // A null payload becomes an empty list, so the adapter is emptied and
                // populateCategories offers no categories.
                if (data == null) {
                    data = new ArrayList();
                }

                abstractActivity.items = (List) data;
                // The adapter and the category rebuild both receive the same list object now held
                // in items.
                AbstractActivity.this.getAdapter().setItems(items);
                AbstractActivity.this.populateCategories(items);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Registers the handlers of the search view, the category selector and the list-item selector;
     * initialize calls this once, before the first load.
     */
    private final void setupListeners() {
        ((SearchView)_$_findCachedViewById(ViewIds.searchViewAbstract)).setOnSearchListener((SearchListener)(new SearchListener() {

            @Override
            public void onSearchOpened() {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)_$_findCachedViewById(ViewIds.swipeRefreshAbstract);
                Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeRefreshAbstract");
                swipeRefreshLayout.setEnabled(false);
                ((CategorySelectorView)_$_findCachedViewById(ViewIds.categorySelectorViewAbstract)).hide();
            }

            @Override
            public void onSearchTextChanged(@NonNull String text) {
                Intrinsics.checkParameterIsNotNull(text, "text");
                // Each change refilters from items. An empty text with no checked option falls
                // back to a full reload.
                AbstractActivity.this.applySearchFilter();
                ((ListItemSelectorView)_$_findCachedViewById(ViewIds.listItemSelectorViewAbstract)).hide();
            }

            @Override
            public void onSearchClosed() {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)_$_findCachedViewById(ViewIds.swipeRefreshAbstract);
                Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeRefreshAbstract");
                swipeRefreshLayout.setEnabled(true);
                ((ListItemSelectorView)_$_findCachedViewById(ViewIds.listItemSelectorViewAbstract)).hide();
                ((CategorySelectorView)_$_findCachedViewById(ViewIds.categorySelectorViewAbstract)).show();
                ((CategorySelectorView)_$_findCachedViewById(ViewIds.categorySelectorViewAbstract)).getAdapterController().resetSelection();
                // Unchecks all options before the reload. The reload then rebuilds listItems
                // anyway, so the screen ends with the unfiltered list and nothing checked.
                AbstractActivity.this.clearSelection();
                AbstractActivity.this.loadAbstracts();
            }
        }));
        ((CategorySelectorView)_$_findCachedViewById(ViewIds.categorySelectorViewAbstract))
                .setOnCategorySelectListener((CategorySelectListener)(new CategorySelectListener() {
            // Hiding the option list leaves the options' checked flags as they are, so the current
            // filter stays in force.
            @Override
            public void onCategoriesCleared() {
                ((ListItemSelectorView)_$_findCachedViewById(ViewIds.listItemSelectorViewAbstract)).hide();
            }

            @Override
            public void onCategorySelected(@NonNull CategoryOption category) {
                Intrinsics.checkParameterIsNotNull(category, "category");
                // The list view is given the same ListItemOption objects held in listItems, so any
                // checked flag the view sets on them is seen by getCheckedItems and
                // updateCategoryCheckStates.
                AbstractActivity.this.showCategoryItems(category);
                ((SearchView)_$_findCachedViewById(ViewIds.searchViewAbstract)).close();
            }
        }));
        ((ListItemSelectorView)_$_findCachedViewById(ViewIds.listItemSelectorViewAbstract))
                .setOnListItemSelectorListener((ListItemSelectorListener)(new ListItemSelectorListener() {
            @Override
            public void onSelectionCleared() {
                // Only the options of the category being shown are unchecked. Neither the category
                // checked flags nor the adapter contents are updated here.
                AbstractActivity.this.deselectMatchingItems();
            }

            @Override
            public void onItemsSelected(@NonNull List<ListItemOption> selectedItems) {
                Intrinsics.checkParameterIsNotNull(selectedItems, "selectedItems");
                // The selectedItems argument is not read; category states are derived from the
                // checked flags in listItems. The selector is refreshed after the flags change so
                // it redraws them, and filtering runs last so it sees the new states.
                AbstractActivity.this.updateCategoryCheckStates();
                ((ListItemSelectorView)_$_findCachedViewById(ViewIds.listItemSelectorViewAbstract)).hide();
                ((CategorySelectorView)_$_findCachedViewById(ViewIds.categorySelectorViewAbstract)).refresh();
                AbstractActivity.this.applySearchFilter();
            }
        }));
    }

    /**
     * Unchecks every option of every category; the categories' own checked flags are not touched.
     */
    private final void clearSelection() {
        Iterator<ListItemOption> iterator = listItems.iterator();

        while(iterator.hasNext()) {
            ListItemOption it = iterator.next();
            it.setChecked(false);
        }

    }

    // Unchecks every list item belonging to the currently selected category
    private final void deselectMatchingItems() {
        // getActiveCategory throws NoSuchElementException when no category is selected, so this
        // only works while one is.
        String activeCategoryId = getActiveCategory().getId();
        Collection<ListItemOption> matchingItems = new java.util.ArrayList<>();

        // Matches are gathered in a first pass and unchecked in a second.
        for (ListItemOption item : listItems) {
            String itemId = item.getId();
            if (itemId != null && StringsKt.contains((CharSequence) itemId, (CharSequence) activeCategoryId, false)) {
                matchingItems.add(item);
            }
        }

        for (ListItemOption item : matchingItems) {
            item.setChecked(false);
        }

    }

    /**
     * Returns, in listItems order, the options whose id contains the category id. For example,
     * "subThemes" yields "$subThemes:5" but no "$theme:…" ids.
     */
    private final List<ListItemOption> getItemsForCategory(CategoryOption category) {
        List<ListItemOption> result = new java.util.ArrayList<>();

        for (ListItemOption item : listItems) {
            String itemId = item.getId();
            if (itemId != null && StringsKt.contains((CharSequence) itemId, (CharSequence) category.getId(), false)) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Checked subset of getItemsForCategory. applySearchFilter joins these lists over the checked
     * categories to form the options it filters by.
     */
    private final List<ListItemOption> getCheckedItemsForCategory(CategoryOption category) {
        List<ListItemOption> result = new java.util.ArrayList<>();

        for (ListItemOption item : getItemsForCategory(category)) {
            if (item.isChecked()) {
                result.add(item);
            }
        }

        return result;
    }

    // A category is checked when at least one of its list items is checked
    private final void updateCategoryCheckStates() {
        // For example, with "$theme:4" checked and no sub-theme checked, theme becomes checked and
        // subThemes unchecked. A category that has no options always ends up unchecked.
        for (CategoryOption category : categories) {
            boolean hasCheckedItem = false;

            for (ListItemOption item : listItems) {
                String itemId = item.getId();
                if (itemId != null && StringsKt.contains((CharSequence) itemId, (CharSequence) category.getId(), false)
                        && item.isChecked()) {
                    hasCheckedItem = true;
                    break;
                }
            }

            category.setChecked(hasCheckedItem);
        }

    }

    /**
     * Categories whose checked flag is set, in selector order.
     */
    private final List<CategoryOption> getCheckedCategories() {
        List<CategoryOption> result = new java.util.ArrayList<>();

        for (CategoryOption category : categories) {
            if (category.isChecked()) {
                result.add(category);
            }
        }

        return result;
    }

    /**
     * Checked options across all categories; applySearchFilter uses only whether this list is
     * empty.
     */
    private final List<ListItemOption> getCheckedItems() {
        List<ListItemOption> result = new java.util.ArrayList<>();

        for (ListItemOption item : listItems) {
            if (item.isChecked()) {
                result.add(item);
            }
        }

        return result;
    }

    // Shows the abstracts matching the checked categories and the search text
    private final void applySearchFilter() {
        boolean searchActive = false;
        // The query is normalized like the fields it is compared with.
        String query = StringUtils.normalize(((SearchView)_$_findCachedViewById(ViewIds.searchViewAbstract)).getSearchText());
        // Text search runs only when the normalized query is non-empty.
        boolean hasQuery = query.length() > 0;
        boolean hasSelectedItems = !this.getCheckedItems().isEmpty();
        if (hasQuery || hasSelectedItems) {
            searchActive = true;
        }

        // With neither text nor a checked option, the full list is reloaded from the repository
        // instead of filtered, which also rebuilds the categories.
        if (!searchActive) {
            this.loadAbstracts();
        } else {
            // Session types, themes, labels and attendees whose normalized label or name contains
            // the query, ignoring case, are collected first. matchesSearch can then accept an
            // abstract that refers to one of them by id.
            Iterable typeList = repository().getSessionTypes();
            List topics = new java.util.ArrayList();
            for (Object element : typeList) {
                String name = ((Topic) element).getLabel();
                String normalizedName;
                if (name != null && (normalizedName = StringUtils.normalize(name)) != null
                        && StringsKt.contains(normalizedName, query, true)) {
                    topics.add(element);
                }
            }

            Iterable themeList = repository().getThemes();
            List categories = new java.util.ArrayList();
            for (Object element : themeList) {
                String name = ((Category) element).getLabel();
                String normalizedName;
                if (name != null && (normalizedName = StringUtils.normalize(name)) != null
                        && StringsKt.contains(normalizedName, query, true)) {
                    categories.add(element);
                }
            }

            Iterable subThemeList = repository().getLabels();
            List options = new java.util.ArrayList();
            for (Object element : subThemeList) {
                String name = ((Option) element).getLabel();
                String normalizedName;
                if (name != null && (normalizedName = StringUtils.normalize(name)) != null
                        && StringsKt.contains(normalizedName, query, true)) {
                    options.add(element);
                }
            }

            Iterable attendeeList = repository().getAttendees(new Integer[0]);
            List attendees = new java.util.ArrayList();
            // An attendee matches when its normalized first name contains the query. Only when
            // that fails is the last name tried, and a null name counts as no match.
            for (Object element : attendeeList) {
                Attendee attendee = (Attendee) element;
                String firstName = attendee.getFirstName();
                String normalizedFirstName;
                boolean matches;
                if (firstName == null || (normalizedFirstName = StringUtils.normalize(firstName)) == null
                        || !StringsKt.contains(normalizedFirstName, query, true)) {
                    String lastName = attendee.getLastName();
                    if (lastName != null) {
                        String normalizedLastName = StringUtils.normalize(lastName);
                        matches = normalizedLastName != null && StringsKt.contains(normalizedLastName, query, true);
                    } else {
                        matches = false;
                    }
                } else {
                    matches = true;
                }
                if (matches) {
                    attendees.add(element);
                }
            }

            // The filter uses only options checked inside checked categories; a checked option
            // under an unchecked category is left out.
            List<CategoryOption> selectedCategories = this.getCheckedCategories();
            java.util.ArrayList<ListItemOption> selectedItems = new java.util.ArrayList<>();
            for (CategoryOption category : selectedCategories) {
                selectedItems.addAll(this.getCheckedItemsForCategory(category));
            }

            // Each flag records whether that category takes part. The passes below run type, then
            // theme, then sub-theme, each narrowing the previous result. Categories therefore
            // combine with AND, while options within one category combine with OR.
            boolean filterByType = false;
            for (CategoryOption category : selectedCategories) {
                if (Intrinsics.areEqual((Object) category.getId(), (Object) "type")) {
                    filterByType = true;
                    break;
                }
            }

            boolean filterByTheme = false;
            for (CategoryOption category : selectedCategories) {
                if (Intrinsics.areEqual((Object) category.getId(), (Object) "theme")) {
                    filterByTheme = true;
                    break;
                }
            }

            boolean filterBySubTheme = false;
            for (CategoryOption category : selectedCategories) {
                if (Intrinsics.areEqual((Object) category.getId(), (Object) "subThemes")) {
                    filterBySubTheme = true;
                    break;
                }
            }

            boolean filterByCategory = filterByType || filterByTheme || filterBySubTheme;
            // Category filtering starts from the whole loaded list; without a type filter this is
            // items itself.
            List filtered = items;
            if (filterByType) {
                List byType = new java.util.ArrayList();
                for (Object element : filtered) {
                    Abstract abs = (Abstract) element;
                    boolean matches = false;
                    for (ListItemOption item : selectedItems) {
                        String itemId = item.getId();
                        String selectedId;
                        // The selected id must be "$type:" and the abstract's type value. Only
                        // "$type:" ids pass the first test, because "theme" and "subThemes" do not
                        // contain "type".
                        if (itemId != null
                                && StringsKt.contains((CharSequence) itemId, (CharSequence) "type", false)
                                && (selectedId = item.getId()) != null
                                && selectedId.equals("$type:" + abs.getType())) {
                            matches = true;
                            break;
                        }
                    }
                    if (matches) {
                        byType.add(element);
                    }
                }
                filtered = byType;
            }

            List filteredByTheme;
            if (filterByTheme) {
                filteredByTheme = new java.util.ArrayList();
                for (Object element : filtered) {
                    Abstract abs = (Abstract) element;
                    boolean matches = false;
                    for (ListItemOption item : selectedItems) {
                        String itemId = item.getId();
                        String selectedId;
                        // The same rule applies as for types. The test is case-sensitive, so
                        // "$subThemes:" ids never pass the "theme" check.
                        if (itemId != null
                                && StringsKt.contains((CharSequence) itemId, (CharSequence) "theme", false)
                                && (selectedId = item.getId()) != null
                                && selectedId.equals("$theme:" + abs.getTheme())) {
                            matches = true;
                            break;
                        }
                    }
                    if (matches) {
                        filteredByTheme.add(element);
                    }
                }
            } else {
                filteredByTheme = filtered;
            }

            Collection filteredBySubTheme;
            if (filterBySubTheme) {
                Collection bySubTheme = new java.util.ArrayList();
                for (Object element : filteredByTheme) {
                    Abstract abs = (Abstract) element;
                    boolean matches = false;
                    for (ListItemOption item : selectedItems) {
                        String itemId = item.getId();
                        if (itemId != null
                                && StringsKt.contains((CharSequence) itemId, (CharSequence) "subThemes", false)) {
                            RealmList<Integer> subThemeIds = abs.getSubThemes();
                            if (subThemeIds != null) {
                                // Selected item ids have the form "$<category>:<id>"
                                String selectedId = item.getId();
                                List parts;
                                String idPart;
                                Integer subThemeId;
                                // Example: "$subThemes:12" splits into "$subThemes" and "12", so
                                // the abstract passes when its sub-theme ids contain 12.
                                if (selectedId != null
                                        && (parts = StringsKt.split((CharSequence) selectedId, new String[]{":"}, false, 0)) != null
                                        && (idPart = (String) parts.get(1)) != null) {
                                    subThemeId = Integer.parseInt(idPart);
                                } else {
                                    subThemeId = null;
                                }
                                if (subThemeIds.contains(subThemeId)) {
                                    matches = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (matches) {
                        bySubTheme.add(element);
                    }
                }
                filteredBySubTheme = bySubTheme;
            } else {
                filteredBySubTheme = filteredByTheme;
            }

            // Text search also scans the whole loaded list, not the category result.
            List searchResults = new java.util.ArrayList();
            if (hasQuery) {
                List matchingItems = new java.util.ArrayList();
                for (Object element : items) {
                    Abstract abs = (Abstract) element;
                    if (this.matchesSearch(query, abs, topics, categories, options, attendees)) {
                        matchingItems.add(element);
                    }
                }
                searchResults = matchingItems;
            }

            // With category filtering, the category result is followed by the text matches: the
            // lists are joined, not intersected, so an abstract passing both appears in both
            // parts. With no query the category result alone is shown. Without category filtering
            // only the text matches are shown.
            List combined = filterByCategory ? CollectionsKt.toList(CollectionsKt.plus(filteredBySubTheme, searchResults)) : searchResults;
            this.getAdapter().setItems(combined);
        }

    }

    // True when a text field of the abstract contains the query, or it refers to a matching type, theme, sub theme or attendee
    private final boolean matchesSearch(String query, Abstract abs, List<? extends Topic> topics,
            List<? extends Category> categories, List<? extends Option> options, List<? extends Attendee> attendees) {
        // Fields are tried in order: number, title, then area fields 1 to 10. The method returns
        // at the first one whose normalized text contains the query, ignoring case; a null field
        // or a null normalization is skipped.
        String number = abs.getNumber();
        String normalizedNumber;
        if (number != null && (normalizedNumber = StringUtils.normalize(number)) != null
                && StringsKt.contains((CharSequence) normalizedNumber, (CharSequence) query, true)) {
            return true;
        }

        String title = abs.getTitle();
        if (title != null) {
            String normalizedTitle = StringUtils.normalize(title);
            if (normalizedTitle != null && StringsKt.contains((CharSequence) normalizedTitle, (CharSequence) query, true)) {
                return true;
            }
        }

        String authors = abs.getArea1();
        if (authors != null) {
            String normalizedAuthors = StringUtils.normalize(authors);
            if (normalizedAuthors != null && StringsKt.contains((CharSequence) normalizedAuthors, (CharSequence) query, true)) {
                return true;
            }
        }

        String affiliations = abs.getArea2();
        if (affiliations != null) {
            String normalizedAffiliations = StringUtils.normalize(affiliations);
            if (normalizedAffiliations != null && StringsKt.contains((CharSequence) normalizedAffiliations, (CharSequence) query, true)) {
                return true;
            }
        }

        String introduction = abs.getArea3();
        if (introduction != null) {
            String normalizedIntroduction = StringUtils.normalize(introduction);
            if (normalizedIntroduction != null && StringsKt.contains((CharSequence) normalizedIntroduction, (CharSequence) query, true)) {
                return true;
            }
        }

        String objectives = abs.getArea4();
        if (objectives != null) {
            String normalizedObjectives = StringUtils.normalize(objectives);
            if (normalizedObjectives != null && StringsKt.contains((CharSequence) normalizedObjectives, (CharSequence) query, true)) {
                return true;
            }
        }

        String methodology = abs.getArea5();
        if (methodology != null) {
            String normalizedMethodology = StringUtils.normalize(methodology);
            if (normalizedMethodology != null && StringsKt.contains((CharSequence) normalizedMethodology, (CharSequence) query, true)) {
                return true;
            }
        }

        String results = abs.getArea6();
        if (results != null) {
            String normalizedResults = StringUtils.normalize(results);
            if (normalizedResults != null && StringsKt.contains((CharSequence) normalizedResults, (CharSequence) query, true)) {
                return true;
            }
        }

        String discussion = abs.getArea7();
        if (discussion != null) {
            String normalizedDiscussion = StringUtils.normalize(discussion);
            if (normalizedDiscussion != null && StringsKt.contains((CharSequence) normalizedDiscussion, (CharSequence) query, true)) {
                return true;
            }
        }

        String conclusion = abs.getArea8();
        if (conclusion != null) {
            String normalizedConclusion = StringUtils.normalize(conclusion);
            if (normalizedConclusion != null && StringsKt.contains((CharSequence) normalizedConclusion, (CharSequence) query, true)) {
                return true;
            }
        }

        String references = abs.getArea9();
        if (references != null) {
            String normalizedReferences = StringUtils.normalize(references);
            if (normalizedReferences != null && StringsKt.contains((CharSequence) normalizedReferences, (CharSequence) query, true)) {
                return true;
            }
        }

        String keywords = abs.getArea10();
        if (keywords != null) {
            String normalizedKeywords = StringUtils.normalize(keywords);
            if (normalizedKeywords != null && StringsKt.contains((CharSequence) normalizedKeywords, (CharSequence) query, true)) {
                return true;
            }
        }

        // Reference matches: the abstract passes when its type, theme, any sub-theme id or any
        // co-author id equals the id of a matching entry. For example, a theme with id 4 whose
        // label contains the query selects every abstract with theme 4, even if its own text never
        // contains the query.
        for (Topic topic : topics) {
            Integer id = topic.getId();
            if (id != null && id.equals(abs.getType())) {
                return true;
            }
        }

        for (Category category : categories) {
            Integer id = category.getId();
            if (id != null && id.equals(abs.getTheme())) {
                return true;
            }
        }

        for (Option option : options) {
            RealmList<Integer> subThemeIds = abs.getSubThemes();
            if (subThemeIds != null && subThemeIds.contains(option.getId())) {
                return true;
            }
        }

        for (Attendee attendee : attendees) {
            RealmList<IdOrderEntity> coAuthors = abs.getCoAuthors();
            if (coAuthors != null && !coAuthors.isEmpty()) {
                for (IdOrderEntity coAuthor : coAuthors) {
                    // Intrinsics.areEqual compares with equals and treats two nulls as equal.
                    if (Intrinsics.areEqual(coAuthor.getId(), attendee.getId())) {
                        return true;
                    }
                }
            }
        }

        // No field and no reference matched.
        return false;
    }

    // List item ids have the form "$<category>:<id>"
    private final void addCategoryItems(CategoryOption category) {
        // Builds one unchecked option per distinct repository entry of the given category and
        // appends them to listItems. For example, a theme with id 4 becomes the option "$theme:4"
        // showing that theme's label.
        String categoryId = category.getId();
        Collection<ListItemOption> itemsToAdd;
        if (Intrinsics.areEqual((Object) categoryId, (Object) "type")) {
            // distinct drops entries that are equal under equals; the size hint only presizes the
            // new list.
            Iterable types = CollectionsKt.distinct((Iterable) repository().getSessionTypes());
            itemsToAdd = new java.util.ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
            for (Object element : types) {
                Topic topic = (Topic) element;
                itemsToAdd.add(new ListItemOption("$" + category.getId() + ":" + topic.getId(), topic.getLabel(), false));
            }
        } else if (Intrinsics.areEqual((Object) categoryId, (Object) "theme")) {
            Iterable themes = CollectionsKt.distinct((Iterable) repository().getThemes());
            itemsToAdd = new java.util.ArrayList<>(CollectionsKt.collectionSizeOrDefault(themes, 10));
            for (Object element : themes) {
                Category theme = (Category) element;
                itemsToAdd.add(new ListItemOption("$" + category.getId() + ":" + theme.getId(), theme.getLabel(), false));
            }
        } else {
            // Any category id other than type, theme or subThemes adds nothing.
            if (!Intrinsics.areEqual((Object) categoryId, (Object) "subThemes")) {
                return;
            }

            Iterable subThemes = CollectionsKt.distinct((Iterable) repository().getLabels());
            itemsToAdd = new java.util.ArrayList<>(CollectionsKt.collectionSizeOrDefault(subThemes, 10));
            for (Object element : subThemes) {
                Option subTheme = (Option) element;
                itemsToAdd.add(new ListItemOption("$" + category.getId() + ":" + subTheme.getId(), subTheme.getLabel(), false));
            }
        }

        // Options are appended, so a rebuild needs listItems cleared first, which
        // populateCategories does.
        listItems.addAll(itemsToAdd);
    }

    private final void populateCategories(List<? extends Abstract> items) {
        // A null list leaves the previous categories and options in place.
        if (items != null) {
            // Both lists are cleared first, so a reload does not add a second copy of each option.
            categories.clear();
            listItems.clear();

            // Abstracts with a type are collected, but no type category is offered
            Collection<Abstract> withType = new java.util.ArrayList<>();
            for (Abstract item : items) {
                if (IdChecks.isValid(item.getType())) {
                    withType.add(item);
                }
            }
            withType.isEmpty();

            Collection<Abstract> withTheme = new java.util.ArrayList<>();
            for (Abstract item : items) {
                if (IdChecks.isValid(item.getTheme())) {
                    withTheme.add(item);
                }
            }
            // The theme category is offered only when at least one abstract has a valid theme id.
            // Its options still come from all repository themes, not only the themes in use. It is
            // added before subThemes, which fixes their order in the selector.
            if (!withTheme.isEmpty()) {
                String themeLabel = getString(R.string.theme);
                Intrinsics.checkExpressionValueIsNotNull(themeLabel, "getString(R.string.theme)");
                CategoryOption category = new CategoryOption("theme", themeLabel, false, false);
                categories.add(category);
                addCategoryItems(category);
            }

            Collection<Abstract> withSubThemes = new java.util.ArrayList<>();
            for (Abstract item : items) {
                RealmList<Integer> subThemeIds = item.getSubThemes();
                if (subThemeIds != null && !subThemeIds.isEmpty()) {
                    withSubThemes.add(item);
                }
            }
            // The sub-theme category is offered only when at least one abstract has a non-empty
            // sub-theme list. The rebuilt list, even an empty one, is then handed to the selector
            // view.
            if (!withSubThemes.isEmpty()) {
                String subThemeLabel = getString(R.string.sub_theme);
                Intrinsics.checkExpressionValueIsNotNull(subThemeLabel, "getString(R.string.sub_theme)");
                CategoryOption category = new CategoryOption("subThemes", subThemeLabel, false, false);
                categories.add(category);
                addCategoryItems(category);
            }

            ((CategorySelectorView)_$_findCachedViewById(ViewIds.categorySelectorViewAbstract)).setCategories(categories);
        }
    }

    /**
     * Returns the first category whose selected flag is set, and throws NoSuchElementException
     * when none is.
     */
    private final CategoryOption getActiveCategory() {
        for (CategoryOption category : categories) {
            if (category.isSelected()) {
                return category;
            }
        }

        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Shows the option list, filled with the options of the chosen category.
     */
    private final void showCategoryItems(CategoryOption category) {
        ((ListItemSelectorView)_$_findCachedViewById(ViewIds.listItemSelectorViewAbstract)).show();
        ((ListItemSelectorView)_$_findCachedViewById(ViewIds.listItemSelectorViewAbstract)).setListItems(this.getItemsForCategory(category));
    }

    /**
     * Reflection descriptor of the adapter property. getAdapter reads it, but the adapter itself
     * comes from adapterDelegate.
     */
    static final KProperty[] adapterProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AbstractActivity.class), "adapter", "getAdapter()Lcom/drareren/startechup/cplf2020/ui/adapters/recyclerview/AbstractAdapter;"))};

    private final AbstractItemAdapter getAdapter() {
        Lazy delegate = this.adapterDelegate;
        KProperty property = adapterProperties[0];
        // The first call builds the adapter through the delegate; later calls return that same
        // instance.
        return (AbstractItemAdapter) delegate.getValue();
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState, @NonNull Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // Settings arrive through a callback. A non-null top background colour is parsed with
        // Color.parseColor, which throws IllegalArgumentException on a string it cannot parse, and
        // is applied to the search view if that view exists.
        this.settingsRepository().getSettings(new Function1() {
            @Override
            public Object invoke(Object o) {
                EventSettings it = (EventSettings) o;
                Intrinsics.checkParameterIsNotNull(it, "it");
                String hexColor = it.getTopBackgroundColor();
                if (hexColor != null) {
                    ColorDrawable backgroundColor = new ColorDrawable(Color.parseColor(hexColor));
                    SearchView searchView = (SearchView)_$_findCachedViewById(ViewIds.searchViewAbstract);
                    if (searchView != null) {
                        searchView.setBackground(backgroundColor);
                    }
                }

                return Unit.INSTANCE;
            }
        });
        // A click hands the abstract to ItemClickHandler, which opens it.
        this.getAdapter().setOnItemClickListener(ItemClickHandler.instance);
        // The instance from getAdapter backs the recycler view and also receives every later
        // setItems call from loading and filtering.
        RecyclerView recyclerView = (RecyclerView)_$_findCachedViewById(ViewIds.recyclerViewAbstract);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerViewAbstract");
        recyclerView.setAdapter(this.getAdapter());
        ViewHelper viewHelper = ViewHelper.INSTANCE;
        RecyclerView decoratedView = (RecyclerView)_$_findCachedViewById(ViewIds.recyclerViewAbstract);
        Intrinsics.checkExpressionValueIsNotNull(decoratedView, "recyclerViewAbstract");
        viewHelper.addItemDecorationOnce(decoratedView, new DividerDecoration(null, null, 3, null));
        ((SwipeRefreshLayout)_$_findCachedViewById(ViewIds.swipeRefreshAbstract)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A refresh reloads through loadAbstracts, which also rebuilds the categories and
                // clears the selection.
                AbstractActivity.this.loadAbstracts();
            }
        }));
        // Listeners are registered before the first load, so the views already have handlers when
        // the loaded categories reach them.
        this.setupListeners();
        this.loadAbstracts();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The cache map is created on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        // A null lookup result is stored, but it fails this null test on the next call, so an id
        // that is not found is searched for again each time.
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public AbstractActivity() {
        // The adapter is built on the first getAdapter call, so repository() is not touched during
        // construction.
        this.adapterDelegate = LazyKt.lazy(new Function0<AbstractItemAdapter>() {
            @NonNull
            @Override
            public final AbstractItemAdapter invoke() {
                return AbstractItemAdapter.FACTORY.create(AbstractActivity.this.repository());
            }
        });
    }
}
