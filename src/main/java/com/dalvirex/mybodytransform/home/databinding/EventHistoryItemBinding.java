/*
 * Binds an inflated event history row by finding its guideline, status text and title text under
 * the given view and wrapping them with that view as root. The constructor is private, so from
 * outside the class bind is the only way to get an instance. It either returns a binding with all
 * three views present or throws.
 */
package com.dalvirex.mybodytransform.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dalvirex.mybodytransform.home.R;

public final class EventHistoryItemBinding {
    public final Guideline guideline;

    private final ConstraintLayout rootView;

    public final TextView statusView;

    public final TextView titleView;

    private EventHistoryItemBinding(ConstraintLayout rootView, Guideline guideline, TextView statusView, TextView titleView) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.statusView = statusView;
        this.titleView = titleView;
    }

    public static EventHistoryItemBinding bind(View view) {
        int id = R.id.guideline;
        // Lookups run in a fixed order and id is reassigned before each one, so when a lookup
        // returns null the exception below names that first missing view's resource; the root cast
        // throws if the view is not a ConstraintLayout.
        Guideline guideline = (Guideline) view.findViewById(id);
        if (guideline != null) {
            id = R.id.tvEventHistoryItemStatus;
            TextView statusView = (TextView) view.findViewById(id);
            if (statusView != null) {
                id = R.id.tvEventHistoryItemTitle;
                TextView titleView = (TextView) view.findViewById(id);
                if (titleView != null) {
                    return new EventHistoryItemBinding((ConstraintLayout) view, guideline, statusView, titleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
