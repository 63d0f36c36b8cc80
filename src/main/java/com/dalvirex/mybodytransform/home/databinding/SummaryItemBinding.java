/*
 * Wraps a summary row's root layout with its title and value text views.
 */
package com.dalvirex.mybodytransform.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvirex.mybodytransform.home.R;

public final class SummaryItemBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final TextView valueText;

    public SummaryItemBinding(ConstraintLayout rootView, TextView titleText, TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * Missing IDs are not reported here: findViewById results go straight into the fields, so a
     * binding can hold null text views. The root cast throws if the view is not a
     * ConstraintLayout.
     */
    public static SummaryItemBinding bind(View view) {
        return new SummaryItemBinding((ConstraintLayout) view, (TextView) view.findViewById(R.id.titleText),
                (TextView) view.findViewById(R.id.valueText));
    }
}
