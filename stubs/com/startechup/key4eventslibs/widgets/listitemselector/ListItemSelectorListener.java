// Stand-in for the key4events library's ListItemSelectorListener (the library is not served by any
// registry), written from the app's callers.
package com.startechup.key4eventslibs.widgets.listitemselector;

import java.util.List;

/**
 * What a {@link ListItemSelectorView} reports from its two buttons.
 */
public interface ListItemSelectorListener {
    /**
     * The clear button was tapped.
     */
    void onSelectionCleared();

    /**
     * The OK button was tapped; the list holds the shown items that are checked, maybe none.
     */
    void onItemsSelected(List<ListItemOption> selectedItems);
}
