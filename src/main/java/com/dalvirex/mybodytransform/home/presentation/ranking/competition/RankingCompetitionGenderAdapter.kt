/*
 * Holds one gender's ranking rows and binds rank, image, name and score into views found through
 * Kotlin synthetic properties on the row's itemView. setItems is the only way to change the list.
 */
package com.dalvirex.mybodytransform.home.presentation.ranking.competition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.dalvirex.mybodytransform.home.R
import com.dalvirex.mybodytransform.home.domain.model.RankingDomainModel.RankingItemDomainModel
import kotlinx.android.synthetic.main.vh_ranking_competition_gender.view.*

/** One gender's ranking: place, picture, name and score. */
class RankingCompetitionGenderAdapter : RecyclerView.Adapter<RankingCompetitionGenderAdapter.ViewHolder>() {

    private var items: List<RankingItemDomainModel> = emptyList()

    // Replaces the whole list and redraws every row, since notifyDataSetChanged tells RecyclerView
    // nothing finer.
    fun setItems(items: List<RankingItemDomainModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vh_ranking_competition_gender, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.itemView.run {
        val item = items[position]
        // Rank and score are shown with plain toString, with no grouping or padding.
        tvRankingCompetitionRank.text = item.rank.toString()
        // Coil loads the image asynchronously into the row's ImageView.
        imageRankingCompetitionUser.load(item.imageUrl)
        tvRankingCompetitionName.text = item.name
        tvRankingCompetitionScore.text = item.score.toString()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
