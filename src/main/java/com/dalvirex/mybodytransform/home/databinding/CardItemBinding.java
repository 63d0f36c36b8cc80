/*
 * Holds the card item's root layout, icon and three text views for direct access. The constructor
 * takes them in a different order than the fields are declared, and swapping two TextView
 * arguments would still compile.
 */
package com.dalvirex.mybodytransform.home.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardItemBinding {
    public final ImageView icon;

    public final ConstraintLayout rootView;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView detailText;

    public CardItemBinding(ConstraintLayout rootView, TextView titleText, ImageView icon, TextView subtitleText, TextView detailText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
