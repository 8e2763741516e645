/*
 * RecyclerView holder that shows one Session as a row: its time range, day, title, joined labels
 * and room, plus the note and star images handled by its parent. The views come either from the
 * caller or, through the masked constructor, from ids in the inflated layout. bind first lets the
 * parent set the two images, then fills each text view through ViewHelper.
 */
package com.drareren.startechup.cplf2020.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.drareren.startechup.cplf2020.R;
import com.drareren.startechup.cplf2020.presentation.program.adapters.holders.NoteStarViewHolder;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;
import com.drareren.startechup.cplf2020.ui.view.DateUtils;
import com.drareren.startechup.cplf2020.ui.view.TextFormatter;
import com.drareren.startechup.cplf2020.ui.view.ViewHelper;

public final class SessionViewHolder2 extends NoteStarViewHolder<Session> {
    private final TextView startTimeView;
    private final TextView dateView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView roomView;

    public SessionViewHolder2(View view, TextView textViewTimeStart, TextView textViewDate, TextView textViewTitle, TextView textViewDescription, TextView textViewRoom) {
        // Mask 6 sets bits 2 and 4 of the parent's masked constructor, so both the note and star
        // images are looked up by id and the null arguments are ignored.
        super(view, null, null, 6, null);
        this.startTimeView = textViewTimeStart;
        this.dateView = textViewDate;
        this.titleView = textViewTitle;
        this.descriptionView = textViewDescription;
        this.roomView = textViewRoom;
    }

    // Each set bit of mask (2 to 32) replaces the matching view argument with the one found in the layout.
    public SessionViewHolder2(View view, TextView textViewTimeStart, TextView textViewDate, TextView textViewTitle, TextView textViewDescription, TextView textViewRoom, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 62 (2+4+8+16+32) looks up all five views, while mask 0 keeps every
        // argument as given.
        this(view, (mask & 2) != 0 ? (TextView) view.findViewById(R.id.textViewtime) : textViewTimeStart,
                (mask & 4) != 0 ? (TextView) view.findViewById(R.id.textViewDate) : textViewDate,
                (mask & 8) != 0 ? (TextView) view.findViewById(R.id.textViewTitle) : textViewTitle,
                (mask & 16) != 0 ? (TextView) view.findViewById(R.id.textViewDescription) : textViewDescription,
                (mask & 32) != 0 ? (TextView) view.findViewById(R.id.textViewRoom) : textViewRoom);
    }

    @Override
    public void bind(Session session) {
        super.bind(session);
        // Start and finish go on two lines and every colon becomes h, so 09:30 and 10:15 give
        // 09h30 and 10h15.
        ViewHelper.INSTANCE.setTextOrHide(this.startTimeView, String.format("%s\n%s", session.getStart(), session.getFinish()).replace(":", "h"));
        // The stored date is parsed as YYYY_MM_DD and shown in the dd_MMM pattern.
        ViewHelper.INSTANCE.setTextOrHide(this.dateView, DateUtils.DateFormatter.format(session.getDate(), DateUtils.DateFormat.YYYY_MM_DD, DateUtils.DateFormat.dd_MMM));
        ViewHelper.INSTANCE.setTextOrHide(this.titleView, session.getTitle());
        ViewHelper.INSTANCE.setTextOrHide(this.descriptionView, TextFormatter.joinLabels(new String[]{session.getLabelThemeSession(), session.getLabelTypeSession(), session.getLabelCategorySession()}));
        CharSequence backgroundColor = session.getBackgroundColor();
        // The label color changes only for a non-empty value, which must be a string
        // Color.parseColor accepts, such as #3F51B5, or it throws IllegalArgumentException.
        if (!(backgroundColor == null || backgroundColor.length() == 0)) {
            this.descriptionView.setTextColor(Color.parseColor(session.getBackgroundColor()));
        }
        ViewHelper.INSTANCE.setTextOrHide(this.roomView, session.getRoom());
        ViewHelper.INSTANCE.hideEmptyText(new TextView[]{this.titleView, this.descriptionView, this.roomView});
    }
}
