/*
 * Holds the thumbnail item's root layout, image view, title and subtitle text views. The
 * constructor takes title before subtitle; both are TextViews, so a swapped call compiles but
 * mislabels them.
 */
package com.dalvirex.mybodytransform.home.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbItemBinding {
    public final ImageView imageView;

    public final ConstraintLayout rootView;

    public final TextView subtitleText;

    public final TextView titleText;

    public ThumbItemBinding(ConstraintLayout rootView, ImageView imageView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
