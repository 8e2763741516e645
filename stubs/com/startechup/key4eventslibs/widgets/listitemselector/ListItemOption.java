// Stand-in for the key4events library's ListItemOption (the library is not served by any registry),
// written from the app's callers.
package com.startechup.key4eventslibs.widgets.listitemselector;

/**
 * One item of a {@link ListItemSelectorView}. Its check box reads and writes the checked state here.
 */
public class ListItemOption {
    private final String id;
    private final String name;
    private boolean checked;

    public ListItemOption(String id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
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
}
