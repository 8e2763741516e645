// Stand-in for the key4events library's CategoryOption (the library is not served by any registry),
// written from the app's callers.
package com.startechup.key4eventslibs.widgets.categoryselector;

/**
 * One category of a {@link CategorySelectorView}. Checked and selected states live here: the view
 * shows them and sets the selection when a category is tapped.
 */
public class CategoryOption {
    private final String id;
    private final String name;
    private boolean checked;
    private boolean selected;

    public CategoryOption(String id, String name, boolean checked, boolean selected) {
        this.id = id;
        this.name = name;
        this.checked = checked;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
