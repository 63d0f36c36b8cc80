/*
 * Binds each news item's title, date, image and unread marker into a row and reports taps by news
 * id through OnNewsItemListener. The row count comes from itemCount, which is set apart from
 * newsList.
 */
package com.dalvirex.mybodytransform.home.presentation.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.dalvirex.core.presentation.state.gone
import com.dalvirex.core.presentation.state.show
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.NewsListDomainModel.NewsDomainModel
import kotlinx.android.synthetic.main.vh_home_news.view.*

/** The news list; an unread item shows its marker. NewsFragment sets newsList and itemCount. */
class NewsAdapter(private val listener: OnNewsItemListener) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {

    interface OnNewsItemListener {
        fun onNewsItemClick(newsId: String)
    }

    var newsList: List<NewsDomainModel> = emptyList()

    // The JVM names are changed because the property's getter would otherwise clash with
    // getItemCount() below.
    @get:JvmName("itemCountValue") @set:JvmName("setItemCountValue")
    var itemCount = 0

    // itemCount must not exceed the size of newsList, or binding a row beyond the list throws.
    override fun getItemCount() = itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vh_home_news, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.itemView.run {
        val news = newsList[position]
        tvHomeNewsItemTitle.text = news.title
        tvHomeNewsItemDateTime.text = news.dateTime
        imageHomeNewsItem.load(news.imageUrl)
        // Both branches are needed because recycled rows keep the marker state of their last item.
        if (news.isRead) viewHomeNewsItemUnread.gone() else viewHomeNewsItemUnread.show()
        setOnClickListener { listener.onNewsItemClick(news.newsId) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
