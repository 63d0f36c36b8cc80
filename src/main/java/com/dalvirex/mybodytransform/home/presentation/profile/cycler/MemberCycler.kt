/*
 * Shows a list of team members in a RecyclerView through the cycler library, one row layout per
 * member with name, proportion and a click action. setup must run once to attach the row
 * definition before any update call. update then replaces the whole list.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.cycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.cycler.BaseCycler
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.databinding.VhProfileMemberItemBinding
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import com.dalvirex.mybodytransform.home.presentation.profile.ProfileOnClickListener
import com.squareup.cycler.Recycler
import com.squareup.cycler.toDataSource

class MemberCycler(private val onClickListener: ProfileOnClickListener?) :
    BaseCycler<UserInfoDomainModel.TeamDomainModel>() {

    /**
     * Assigned in setup, so calling update before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cycler: Recycler<UserInfoDomainModel.TeamDomainModel>

    override fun setup(recyclerView: RecyclerView): BaseCycler<UserInfoDomainModel.TeamDomainModel> {
        cycler = Recycler.adopt(recyclerView) {
            row<UserInfoDomainModel.TeamDomainModel, View> {
                create(R.layout.vh_profile_member_item) {
                    // The binding is made once per created view and reused by every later bind of
                    // that recycled view.
                    val binding = VhProfileMemberItemBinding.bind(view)
                    bind { _, item ->
                        binding.tvMemberItemName.text = item.name
                        // An empty value shows as a dash: "" becomes "-", while "40%" stays
                        // unchanged.
                        binding.tvMemberItemProportionTotal.text =
                            item.proportionTotal.ifEmpty { "-" }
                        // The listener is reset on each bind so a recycled row reports the id of
                        // its current item; with a null listener a click does nothing.
                        binding.root.setOnClickListener {
                            onClickListener?.onClickMemberItem(item.id)
                        }
                    }
                }
            }
        }

        // Returning this lets the caller chain update after setup.
        return this
    }

    override fun update(data: List<UserInfoDomainModel.TeamDomainModel>) {
        cycler.update {
            // The new list replaces the previous data source as a whole.
            this.data = data.toDataSource()
        }
    }
}
