// Stand-in for the key4events library's SearchView (the library is not served by any registry),
// written from the app's callers: a search field built in code around an EditText.
package com.startechup.key4eventslibs.widgets.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Opens when the field is touched or takes text, reports every text change while open, and closes
 * from its close button or {@link #close()}: the text is cleared and the keyboard hidden.
 */
public class SearchView extends LinearLayout {
    private final EditText editText;
    private final ImageButton closeButton;
    private SearchListener listener;
    private boolean open;
    private boolean closing;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_search);
        addView(icon);

        editText = new EditText(context);
        editText.setHint(android.R.string.search_go);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setVisibility(GONE);
        closeButton.setOnClickListener(v -> close());
        addView(closeButton);

        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                open();
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (closing) {
                    return;
                }
                open();
                if (listener != null) {
                    listener.onSearchTextChanged(s.toString());
                }
            }
        });
    }

    public void setOnSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public String getSearchText() {
        return editText.getText().toString();
    }

    /**
     * Does nothing when the search is not open.
     */
    public void close() {
        if (!open) {
            return;
        }
        open = false;
        closing = true;
        editText.setText("");
        editText.clearFocus();
        closing = false;
        closeButton.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (listener != null) {
            listener.onSearchClosed();
        }
    }

    private void open() {
        if (open) {
            return;
        }
        open = true;
        closeButton.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onSearchOpened();
        }
    }
}
