package com.dalvirex.mybodytransform.home.presentation.news

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvirex.core.presentation.extensions.observe
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.fragment.BaseFragment
import com.dalvirex.mybodytransform.home.HomeViewModel
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.NewsListDomainModel
import com.dalvirex.mybodytransform.home.presentation.news.detail.NewsDetailActivity
import kotlinx.android.synthetic.main.fragment_home_news.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsFragment : BaseFragment(), NewsAdapter.OnNewsItemListener {

    private lateinit var adapter: NewsAdapter

    private val viewModel: NewsViewModel by viewModel()
    private lateinit var homeViewModel: HomeViewModel

    companion object {
        fun newInstance(): NewsFragment {
            return NewsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared with the hosting activity
        activity?.let { homeViewModel = ViewModelProviders.of(it).get(HomeViewModel::class.java) }
        adapter = NewsAdapter(this)
        context?.let {
            rvHomeNews.layoutManager = LinearLayoutManager(it)
            rvHomeNews.adapter = adapter
        }
        bindViewModel(viewModel)

        singleEventObserve(viewLifecycleOwner, viewModel.getState) {
            setNewsList(it)
        }

        // Reload the news and the unread count when the home screen signals a change
        observe(viewLifecycleOwner, homeViewModel.refreshPhase) {
            viewModel.getNewsList()
            homeViewModel.getNewsUnreadAmount()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getNewsList()
        homeViewModel.getNewsUnreadAmount()
    }

    override val layoutId: Int
        get() = R.layout.fragment_home_news

    private fun setNewsList(domainModel: NewsListDomainModel) {
        adapter.newsList = domainModel.newsList
        adapter.itemCount = domainModel.newsList.size
        adapter.notifyDataSetChanged()
    }

    override fun onNewsItemClick(newsId: String) {
        activity?.let {
            startActivity(NewsDetailActivity.newIntent(it, newsId))
        }
    }
}
