/*
 * bind looks up both text views by id in the given row view and keeps them, with the root, as
 * final fields for the holder to fill.
 */
package com.dalvirex.mybodytransform.home.databinding;

import android.view.View;
import android.widget.TextView;

import com.dalvirex.mybodytransform.home.R;

/** The views of vh_profile_member_item: a member's name and proportion total. */
public final class VhProfileMemberItemBinding {
    public final View root;

    public final TextView tvMemberItemName;

    public final TextView tvMemberItemProportionTotal;

    private VhProfileMemberItemBinding(View root, TextView tvMemberItemName, TextView tvMemberItemProportionTotal) {
        this.root = root;
        this.tvMemberItemName = tvMemberItemName;
        this.tvMemberItemProportionTotal = tvMemberItemProportionTotal;
    }

    /**
     * A cast throws ClassCastException if an id resolves to a view that is not a TextView. An id
     * absent from the layout leaves that field null.
     */
    public static VhProfileMemberItemBinding bind(View view) {
        return new VhProfileMemberItemBinding(view, (TextView) view.findViewById(R.id.tvMemberItemName),
                (TextView) view.findViewById(R.id.tvMemberItemProportionTotal));
    }
}
