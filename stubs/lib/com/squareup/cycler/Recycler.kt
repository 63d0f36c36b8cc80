// Stand-in for square cycler (com.squareup.cycler), which no registry serves: the RecyclerView
// adapter DSL members the app calls (adopt, row, create, bind, update, toDataSource), as a working
// adapter that picks each item's row by its type and binds it on the views created for that row.
package com.squareup.cycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface DataSource<out T> {
    val size: Int

    operator fun get(i: Int): T
}

fun <T> List<T>.toDataSource(): DataSource<T> = object : DataSource<T> {
    override val size get() = this@toDataSource.size

    override fun get(i: Int) = this@toDataSource[i]
}

class Recycler<I : Any> private constructor(val view: RecyclerView, private val rows: List<StandardRowSpec<I, *, *>>) {

    private var data: DataSource<I> = emptyList<I>().toDataSource()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = data.size

        override fun getItemViewType(position: Int) = rows.indexOfFirst { it.matches(data[position]) }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = rows[viewType].createHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder as StandardRowSpec.Holder).bind(position, data[position])
    }

    init {
        view.adapter = adapter
    }

    /** Runs the block on the current data; what it sets as data is shown. */
    fun update(block: Update<I>.() -> Unit) {
        data = Update(data).apply(block).data
        adapter.notifyDataSetChanged()
    }

    class Update<I : Any>(var data: DataSource<I>)

    class Config<I : Any> {
        @PublishedApi
        internal val rows = mutableListOf<StandardRowSpec<I, *, *>>()

        /** A row for the items of type S, shown on views of type V. */
        inline fun <reified S : I, reified V : View> row(block: StandardRowSpec<I, S, V>.() -> Unit) {
            rows += StandardRowSpec<I, S, V> { it is S }.apply(block)
        }
    }

    companion object {
        fun <I : Any> adopt(view: RecyclerView, block: Config<I>.() -> Unit): Recycler<I> {
            requireNotNull(view.layoutManager) { "RecyclerView needs a layoutManager assigned." }
            return Recycler(view, Config<I>().apply(block).rows)
        }
    }
}

class StandardRowSpec<I : Any, S : I, V : View>(internal val matches: (I) -> Boolean) {

    private var layoutId = 0
    private var createBlock: Creator<S, V>.() -> Unit = {}

    /** Views of this row are inflated from layoutId; the block runs once for each new view. */
    fun create(layoutId: Int, block: Creator<S, V>.() -> Unit) {
        this.layoutId = layoutId
        createBlock = block
    }

    @Suppress("UNCHECKED_CAST")
    internal fun createHolder(parent: ViewGroup): Holder {
        val creator = Creator<S, V>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false) as V).apply(createBlock)
        return Holder(creator.view) { position, item -> creator.binder(position, item as S) }
    }

    class Creator<S, V : View>(val view: V) {
        internal var binder: (Int, S) -> Unit = { _, _ -> }

        /** Runs on every bind of this view, with the item's position and the item. */
        fun bind(block: (Int, S) -> Unit) {
            binder = block
        }
    }

    internal class Holder(view: View, val bind: (Int, Any) -> Unit) : RecyclerView.ViewHolder(view)
}
