/*
 * Shows one news item whose id arrives as the intent extra that newIntent puts in. onCreate reads
 * the id, makes the toolbar's navigation click finish the screen, binds the view model, subscribes
 * bindNewsDetail to showContent, and then requests the detail. bindNewsDetail fills in the title
 * and date, loads the image, and renders the description from HTML with tappable links. It hides
 * the image view when there is no image URL.
 */
package com.dalvirex.mybodytransform.home.presentation.news.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.parseAsHtml
import coil.api.load
import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.core.presentation.extensions.singleEventObserve
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.NewsDetailDomainModel
import kotlinx.android.synthetic.main.fragment_home_news_detail.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsDetailActivity : BaseActivity() {

    companion object {

        private const val EXTRAS_NEWS_ID = "EXTRAS_NEWS_ID"
        fun newIntent(context: Context, newsId: String) =
            Intent(context, NewsDetailActivity::class.java).apply {
                putExtra(EXTRAS_NEWS_ID, newsId)
            }
    }

    private val viewModel by viewModel<NewsDetailViewModel>()

    override val layoutId: Int
        get() = R.layout.fragment_home_news_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent or extra gives an empty id instead of null, and that empty id is still
        // passed to getNewsDetail.
        val newsId = intent?.extras?.getString(EXTRAS_NEWS_ID).orEmpty()

        toolBarHomeNewsDetail.setOnNavigationClickListener { onNavigationClicked(it) }

        bindViewModel(viewModel)
        singleEventObserve(viewModel.showContent, ::bindNewsDetail)
        viewModel.getNewsDetail(newsId)
    }

    private fun onNavigationClicked(v: View) {
        finish()
    }

    private fun bindNewsDetail(domainModel: NewsDetailDomainModel) {
        tvHomeNewsDetailTitle.text = domainModel.title
        tvHomeNewsDetailDateTime.text = domainModel.dateTime
        imageHomeNewsDetailImage.load(domainModel.imageUrl)
        // A null description renders as empty text, and LinkMovementMethod below lets links in the
        // parsed HTML respond to taps.
        tvHomeNewsDetailDesc.text = domainModel.description.orEmpty().parseAsHtml()
        tvHomeNewsDetailDesc.movementMethod = LinkMovementMethod.getInstance()
        when {
            domainModel.imageUrl.isNullOrEmpty() -> imageHomeNewsDetailImage.gone()
            else -> imageHomeNewsDetailImage.show()
        }
    }
}
