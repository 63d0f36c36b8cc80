/*
 * Shows the user's redeem history as a list. onCreate makes the toolbar's navigation button close
 * the screen and gives the list a linear layout. It then subscribes to the view model's history
 * result and starts the load. An empty result shows a placeholder group. Otherwise the adapter
 * receives the rows and is attached to the RecyclerView.
 */
package com.dalvirex.mybodytransform.home.presentation.setting.redeemhistory

import android.os.Bundle
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.core.presentation.view.ToolBarCustom
import com.dalvirex.mybodytransform.home.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedeemHistoryActivity : BaseActivity() {

    companion object

    private val viewModel by viewModel<RedeemHistoryViewModel>()
    private lateinit var adapter: RedeemHistoryAdapter

    override val layoutId: Int
        get() = R.layout.activity_redeem_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ToolBarCustom>(R.id.toolBarRedeemHistory)!!.setOnNavigationClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.rvRedeemHistory)!!.apply {
            layoutManager = LinearLayoutManager(this@RedeemHistoryActivity)
        }
        adapter = RedeemHistoryAdapter()

        observeBaseViewModel(viewModel)

        // The subscription is registered before the load is launched at the end of onCreate.
        singleEventObserve(viewModel.showRedeemHistory) {
            // On an empty result, the adapter and any list already on screen are left as they
            // were.
            if (it.redeemList.isEmpty()) {
                findViewById<Group>(R.id.groupRedeemHistoryNoItem).show()
            } else {
                findViewById<Group>(R.id.groupRedeemHistoryNoItem).gone()
                adapter.redeemList = it.redeemList
                adapter.notifyDataSetChanged()
                // The RecyclerView has no adapter until the first non-empty result arrives.
                findViewById<RecyclerView>(R.id.rvRedeemHistory)!!.adapter = adapter
            }
        }

        // These calls run as separate coroutines in the view model's scope, so the load and the
        // tracking call proceed independently of each other.
        viewModel.viewModelScope.launch { viewModel.getRedeemHistory() }
        viewModel.viewModelScope.launch { viewModel.trackViewRedeemHistory() }
    }

}
