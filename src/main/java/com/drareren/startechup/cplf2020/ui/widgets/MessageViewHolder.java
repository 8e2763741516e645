/*
 * Holds the views of one message row: the constructor looks up the sender, date, text and image
 * views once, keeps them in final fields, and the getters hand them to whatever fills the row. The
 * constructor also requires the imageViewUser child to exist.
 */
package com.drareren.startechup.cplf2020.ui.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareren.startechup.cplf2020.R;

import kotlin.jvm.internal.Intrinsics;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    private final TextView senderView;
    private final TextView dateView;
    private final TextView textView;
    private final ImageView imageView;

    /**
     * Each findViewById must succeed in the order sender, date, text, image, user. The first
     * lookup that returns null goes to Intrinsics.throwNpe, which raises a NullPointerException,
     * so a layout missing any of the five ids cannot be built into a holder. A view of the wrong
     * type fails the cast with a ClassCastException instead.
     */
    public MessageViewHolder(View view) {
        super(view);
        rootView = view;
        View childView = rootView.findViewById(R.id.textViewSender);
        if (childView != null) {
            senderView = (TextView) childView;
            childView = rootView.findViewById(R.id.textViewDate);
            if (childView != null) {
                dateView = (TextView) childView;
                childView = rootView.findViewById(R.id.textViewText);
                if (childView != null) {
                    textView = (TextView) childView;
                    childView = rootView.findViewById(R.id.imageViewImage);
                    if (childView != null) {
                        imageView = (ImageView) childView;
                        childView = rootView.findViewById(R.id.imageViewUser);
                        if (childView != null) {
                            ImageView profileImageView = (ImageView) childView;
                            // Only when all five lookups succeed does the constructor return
                            // normally here.
                            return;
                        }

                    } else {
                        Intrinsics.throwNpe();
                        // The throw null after each throwNpe lets Java see that the constructor
                        // never falls off the end with final fields unassigned.
                        throw null;
                    }
                    // Reached when imageViewUser is missing, after the four fields are already
                    // set.
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;

    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final TextView getDateView() {
        return dateView;
    }

    public final TextView getSenderView() {
        return senderView;
    }

    public final TextView getTextView() {
        return textView;
    }
}
