/*
 * Gives subclass fragments an ActivityCateViewModel scoped to the nav_home_activity_cate_graph
 * navigation graph, so fragments within that graph share one instance.
 */
package com.dalvirex.mybodytransform.home.presentation.activity.category

import androidx.navigation.navGraphViewModels
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.mybodytransform.home.R

internal abstract class ActivityCateBaseFragment : BaseFragment() {

    protected val activityCateViewModel by navGraphViewModels<ActivityCateViewModel>(
        R.id.nav_home_activity_cate_graph
    )
}
