// Stand-in for the key4events library's SearchListener (the library is not served by any registry),
// written from the app's callers.
package com.startechup.key4eventslibs.widgets.search;

/**
 * What a {@link SearchView} reports: it opened, its text changed, it closed.
 */
public interface SearchListener {
    void onSearchOpened();

    void onSearchTextChanged(String text);

    void onSearchClosed();
}
