/*
 * Mirrors a set of layout view ids as constants of one class. Each field is read once when the
 * class initialises and holds the same int as its R.id counterpart, so either form finds the same
 * view. An id removed from the layouts stops this class compiling.
 */
package com.drareren.startechup.cplf2020;

/**
 * The view ids under the name the code uses for them: each field is the R.id of the same name.
 */
public final class ViewIds {
    /**
     * Fields run in alphabetical order of name; a new field should keep that order and use the
     * identical R.id name, as the class comment promises.
     */
    public static final int buttonEvaluate = R.id.buttonEvaluate;
    public static final int buttonInteract = R.id.buttonInteract;
    public static final int buttonModerator = R.id.buttonModerator;
    public static final int buttonMyVisits = R.id.buttonMyVisits;
    public static final int buttonNotes = R.id.buttonNotes;
    public static final int buttonSurvey = R.id.buttonSurvey;
    public static final int calendarViewProgram = R.id.calendarViewProgram;
    public static final int categorySelectorViewAbstract = R.id.categorySelectorViewAbstract;
    public static final int checkboxSelect = R.id.checkboxSelect;
    /**
     * The build assigns resource ids, so no code should depend on their numeric values or on the
     * order they fall in.
     */
    public static final int containerChairmen = R.id.containerChairmen;
    public static final int containerDate = R.id.containerDate;
    public static final int containerDetails = R.id.containerDetails;
    public static final int containerInteract = R.id.containerInteract;
    public static final int containerModerator = R.id.containerModerator;
    public static final int containerPresentation = R.id.containerPresentation;
    public static final int containerProgram = R.id.containerProgram;
    public static final int containerRoom = R.id.containerRoom;
    public static final int containerShortBio = R.id.containerShortBio;
    public static final int containerSurvey = R.id.containerSurvey;
    public static final int imageViewHeader = R.id.imageViewHeader;
    public static final int listItemSelectorViewAbstract = R.id.listItemSelectorViewAbstract;
    public static final int listRecyclerView = R.id.listRecyclerView;
    /**
     * The three listWithSearch ids are looked up one by one; nothing here ties them to a single
     * layout, so each must exist in whichever layout the caller searches.
     */
    public static final int listWithSearchRecyclerView = R.id.listWithSearchRecyclerView;
    public static final int listWithSearchSearchView = R.id.listWithSearchSearchView;
    public static final int listWithSearchSwipeResearch = R.id.listWithSearchSwipeResearch;
    public static final int recyclerViewAbstract = R.id.recyclerViewAbstract;
    public static final int recyclerViewChairmen = R.id.recyclerViewChairmen;
    public static final int recyclerViewPresentation = R.id.recyclerViewPresentation;
    public static final int recyclerViewProgram = R.id.recyclerViewProgram;
    public static final int scrollViewRoot = R.id.scrollViewRoot;
    public static final int searchProgramsView = R.id.searchProgramsView;
    public static final int searchViewAbstract = R.id.searchViewAbstract;
    public static final int swipeRefreshAbstract = R.id.swipeRefreshAbstract;
    public static final int swipeRefreshPrograms = R.id.swipeRefreshPrograms;
    public static final int swipeRefreshWebViewer = R.id.swipeRefreshWebViewer;
    /**
     * NetworkingActivity finds its tab bar through R.id.tabLayout directly, which is the same
     * value as this field.
     */
    public static final int tabLayout = R.id.tabLayout;
    public static final int textViewDate = R.id.textViewDate;
    public static final int textViewDetails = R.id.textViewDetails;
    public static final int textViewFName = R.id.textViewFName;
    public static final int textViewRoom = R.id.textViewRoom;
    public static final int textViewSessionDescription = R.id.textViewSessionDescription;
    public static final int textViewSessionTag = R.id.textViewSessionTag;
    public static final int textViewShortBio = R.id.textViewShortBio;
    public static final int textViewTime = R.id.textViewTime;
    public static final int textViewTitle = R.id.textViewTitle;
    /**
     * NetworkingActivity's pager uses R.id.viewPagerNetworking, which has no field here, so not
     * every view id the app uses is mirrored.
     */
    public static final int viewPagerCalendar = R.id.viewPagerCalendar;
    public static final int viewPagerPrograms = R.id.viewPagerPrograms;
    /**
     * WebViewerActivity reads R.id.webView directly, the same int this field holds.
     */
    public static final int webView = R.id.webView;
}
