/*
 * Keeps the detail item's root layout, image and four text views together so callers reach them
 * without lookups. The four text views share one type and are assigned purely by argument
 * position, so a misordered call compiles but wires the wrong views.
 */
package com.dalvirex.mybodytransform.home.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailItemBinding {
    public final ImageView imageView;

    public final ConstraintLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public DetailItemBinding(ConstraintLayout rootView, ImageView imageView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
