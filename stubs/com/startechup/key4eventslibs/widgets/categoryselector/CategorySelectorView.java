// Stand-in for the key4events library's CategorySelectorView (the library is not served by any
// registry), written from the app's callers: a scrolling row with one TextView per category.
package com.startechup.key4eventslibs.widgets.categoryselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One category is selected at a time: tapping one selects it, tapping the selected one clears the
 * selection. The selected category is drawn light on dark, a checked one has a check mark.
 */
public class CategorySelectorView extends HorizontalScrollView {
    private static final int SELECTED_BACKGROUND = Color.rgb(0x37, 0x47, 0x4F);
    private static final int BACKGROUND = Color.rgb(0xE0, 0xE0, 0xE0);

    private final LinearLayout row;
    private final AdapterController adapterController = new AdapterController();
    private final List<CategoryOption> categories = new ArrayList<>();
    private CategorySelectListener listener;

    public CategorySelectorView(Context context) {
        this(context, null);
    }

    public CategorySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setCategories(List<CategoryOption> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        refresh();
    }

    public void setOnCategorySelectListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public AdapterController getAdapterController() {
        return adapterController;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Redraws every category from its current checked and selected states.
     */
    public void refresh() {
        row.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        for (CategoryOption category : categories) {
            TextView item = new TextView(getContext());
            item.setText(category.isChecked() ? "\u2713 " + category.getName() : category.getName());
            item.setTypeface(null, category.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
            item.setBackgroundColor(category.isSelected() ? SELECTED_BACKGROUND : BACKGROUND);
            item.setTextColor(category.isSelected() ? Color.WHITE : Color.BLACK);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(v -> onCategoryTapped(category));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
            row.addView(item, params);
        }
    }

    private void onCategoryTapped(CategoryOption category) {
        boolean wasSelected = category.isSelected();
        for (CategoryOption each : categories) {
            each.setSelected(false);
        }
        category.setSelected(!wasSelected);
        refresh();
        if (listener == null) {
            return;
        }
        if (wasSelected) {
            listener.onCategoriesCleared();
        } else {
            listener.onCategorySelected(category);
        }
    }

    /**
     * Acts on the selection without reporting to the listener.
     */
    public final class AdapterController {
        public void resetSelection() {
            for (CategoryOption category : categories) {
                category.setSelected(false);
            }
            refresh();
        }
    }
}
