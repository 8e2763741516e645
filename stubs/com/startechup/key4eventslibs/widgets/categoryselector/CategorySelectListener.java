// Stand-in for the key4events library's CategorySelectListener (the library is not served by any
// registry), written from the app's callers.
package com.startechup.key4eventslibs.widgets.categoryselector;

/**
 * What a {@link CategorySelectorView} reports when a category is tapped.
 */
public interface CategorySelectListener {
    /**
     * The selected category was tapped again: none is selected now.
     */
    void onCategoriesCleared();

    void onCategorySelected(CategoryOption category);
}
