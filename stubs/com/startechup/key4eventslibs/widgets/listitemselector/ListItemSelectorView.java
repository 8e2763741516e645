// Stand-in for the key4events library's ListItemSelectorView (the library is not served by any
// registry), written from the app's callers: a scrolling column of CheckBoxes over a button row.
package com.startechup.key4eventslibs.widgets.listitemselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each check box sets its item's checked state at once. OK reports the checked items; the clear
 * button reports that the selection is cleared and then shows the items' states again.
 */
public class ListItemSelectorView extends LinearLayout {
    private final LinearLayout column;
    private final List<ListItemOption> items = new ArrayList<>();
    private ListItemSelectorListener listener;

    public ListItemSelectorView(Context context) {
        this(context, null);
    }

    public ListItemSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        ScrollView scrollView = new ScrollView(context);
        column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        scrollView.addView(column);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        ImageButton clear = new ImageButton(context);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelectionCleared();
            }
            showItems();
        });
        buttons.addView(clear);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemsSelected(getCheckedItems());
            }
        });
        buttons.addView(ok);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListItems(List<ListItemOption> items) {
        this.items.clear();
        this.items.addAll(items);
        showItems();
    }

    public void setOnListItemSelectorListener(ListItemSelectorListener listener) {
        this.listener = listener;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    private List<ListItemOption> getCheckedItems() {
        List<ListItemOption> checked = new ArrayList<>();
        for (ListItemOption item : items) {
            if (item.isChecked()) {
                checked.add(item);
            }
        }
        return checked;
    }

    private void showItems() {
        column.removeAllViews();
        for (ListItemOption item : items) {
            CheckBox box = new CheckBox(getContext());
            box.setText(item.getName());
            box.setChecked(item.isChecked());
            box.setOnCheckedChangeListener((button, isChecked) -> item.setChecked(isChecked));
            column.addView(box);
        }
    }
}
