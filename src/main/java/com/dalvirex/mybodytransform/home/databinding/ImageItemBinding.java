/*
 * Holds the image item's root layout, image view and primary and secondary text views. Both text
 * arguments are TextViews matched by position, so passing them in reverse compiles but swaps the
 * fields.
 */
package com.dalvirex.mybodytransform.home.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageItemBinding {
    public final ImageView imageView;

    public final ConstraintLayout rootView;

    public final TextView primaryText;

    public final TextView secondaryText;

    public ImageItemBinding(ConstraintLayout rootView, ImageView imageView, TextView primaryText, TextView secondaryText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
