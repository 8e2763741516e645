/*
 * Binds a Faculty to a row in one session's list, showing a name built from first and last name, a
 * location line, and the quality of this person's entry for the session whose id was given at
 * construction. Parts that are empty become null. All three views are then passed to
 * ViewHelper.hideEmptyText.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.BindingViewHolder;
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty;
import com.drareren.startechup.cplf2020.repository.database.entities.Session2;
import com.drareren.startechup.cplf2020.ui.view.ViewHelper;

import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SessionViewHolder extends BindingViewHolder<Faculty> {
    private final String sessionId;
    private final TextView nameTextView;
    private final TextView cityTextView;
    private final TextView positionTextView;

    public SessionViewHolder(@NonNull View view, String sessionId, TextView textViewFullName, TextView textViewCountryAndLocation, TextView textViewQuality) {
        super(view);
        this.sessionId = sessionId;
        this.nameTextView = textViewFullName;
        this.cityTextView = textViewCountryAndLocation;
        this.positionTextView = textViewQuality;
    }

    // Kotlin default-arguments constructor: views whose bit is set in mask are looked up in the layout
    public SessionViewHolder(View view, String sessionId, TextView textViewFullName, TextView textViewCountryAndLocation, TextView textViewQuality, int mask, DefaultConstructorMarker marker) {
        // Bits 4, 8 and 16 select the full-name, city and position views; SessionAdapter passes
        // 28, which sets all three.
        this(view, sessionId,
                (mask & 4) != 0 ? (TextView) view.findViewById(R.id.textViewFullName) : textViewFullName,
                (mask & 8) != 0 ? (TextView) view.findViewById(R.id.textViewCity) : textViewCountryAndLocation,
                (mask & 0x10) != 0 ? (TextView) view.findViewById(R.id.textViewPosition) : textViewQuality);
    }

    /**
     * Metod za bindvane na View poletata za elementa ot spisuka
     */
    @Override
    public void bind(@NonNull Faculty item) {
        // If both parts are empty the result is null, and if one is empty the other is shown
        // alone. If both are present the result is the first name, a space, then the last name.
        nameTextView.setText(
                (TextUtils.isEmpty(item.getFirstName()) && TextUtils.isEmpty(item.getLastName())) ? null :
                        ( TextUtils.isEmpty(item.getFirstName()) ?  item.getLastName() : (TextUtils.isEmpty(item.getLastName()) ? item.getFirstName() : String.format("%s %s", item.getFirstName(), item.getLastName()) ) ));
        // Unlike the name, when both city and country are present only the city is shown; the
        // country appears only when the city is empty.
        cityTextView.setText(
                (TextUtils.isEmpty(item.getCity()) && TextUtils.isEmpty(item.getCountry())) ? null :
                        ( TextUtils.isEmpty(item.getCity()) ?  item.getCountry() : (TextUtils.isEmpty(item.getCountry()) ? item.getCity() : String.format("%s", item.getCity()) ) ));
        String quality = null;
        Session2 result = null;

        // A null session list leaves quality null, so the position text is cleared.
        if (item.getSessions() != null) {
            for (Session2 q : item.getSessions()) {
                // Ids are compared with Objects.equals, and the first matching session is used.
                if (Objects.equals(q.getId(), sessionId)) {
                    result = q;
                    break;
                }
            }
            if (result == null) {
                // A non-null session list with no entry for sessionId throws here, so every
                // faculty bound by this holder must either list this session or have no session
                // list at all.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            quality = result.getQuality();
        }
        positionTextView.setText(quality);
        ViewHelper.hideEmptyText(new TextView[]{nameTextView, cityTextView, positionTextView});
    }
}
