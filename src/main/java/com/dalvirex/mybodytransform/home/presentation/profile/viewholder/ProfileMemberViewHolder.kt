/*
 * Fills the profile's member section from a MembersUiModel. A non-empty list is handed to a
 * MemberCycler attached to the row's RecyclerView and capped at three entries, with a "more" link
 * for longer lists. An empty list hides the headers, the list and the link, and shows the
 * no-member text instead. The same listener goes to the cycler and to the link, so every click in
 * the section reaches one ProfileOnClickListener. Both branches set the visibility of every view
 * they touch, so a recycled row is fully reset on each bind.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel.MembersUiModel
import com.dalvirex.mybodytransform.home.domain.model.UserInfoUiModel
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileOnClickListener
import com.dalvirex.mybodytransform.home.presentation.profile.cycler.MemberCycler

class ProfileMemberViewHolder(
    itemView: View,
    private val onClickListener: ProfileOnClickListener?
) : ProfileItemViewHolder(itemView) {

    /**
     * Created once per holder, so the same instance is set up again on every non-empty bind.
     */
    private val memberCycler = MemberCycler(onClickListener)

    override fun bindUiModel(uiModel: UserInfoUiModel) {
        // Any other UserInfoUiModel subtype is ignored, and the row keeps the views left by its
        // last bind.
        val model = uiModel as? MembersUiModel ?: return
        with(itemView) {
            if (model.members.isNotEmpty()) {
                // A fresh LinearLayoutManager is assigned on each bind, before the cycler is set
                // up on the same RecyclerView.
                findViewById<RecyclerView>(R.id.rvProfileMember)!!.layoutManager = LinearLayoutManager(context)
                memberCycler.setup(findViewById<RecyclerView>(R.id.rvProfileMember)!!)
                // Only the first three members are listed; the rest are behind the "more" link
                if (model.members.size > 3) {
                    // For example, five members show indices 0 to 2, while exactly three members
                    // take the else branch and show all three without the link.
                    memberCycler.update(model.members.subList(0, 3))
                    findViewById<TextView>(R.id.tvProfileMemberMore)!!.show()
                    // The click listener is replaced on each bind, and a null onClickListener
                    // makes the tap do nothing.
                    findViewById<TextView>(R.id.tvProfileMemberMore)!!.setOnClickListener {
                        onClickListener?.onClickTeamListMoreButton()
                    }
                } else {
                    findViewById<TextView>(R.id.tvProfileMemberMore)!!.gone()
                    memberCycler.update(model.members)
                }

                findViewById<TextView>(R.id.tvProfileMemberNameTitle)!!.show()
                findViewById<TextView>(R.id.tvProfileMemberProportionTotalTitle)!!.show()
                findViewById<RecyclerView>(R.id.rvProfileMember)!!.show()
                findViewById<TextView>(R.id.tvProfileMemberNoMember)!!.gone()
            } else {
                findViewById<TextView>(R.id.tvProfileMemberNameTitle)!!.gone()
                findViewById<TextView>(R.id.tvProfileMemberProportionTotalTitle)!!.gone()
                findViewById<RecyclerView>(R.id.rvProfileMember)!!.gone()
                findViewById<TextView>(R.id.tvProfileMemberMore)!!.gone()
                findViewById<TextView>(R.id.tvProfileMemberNoMember)!!.show()
            }
        }
    }
}
