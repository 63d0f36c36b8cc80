package com.dalvirex.core.presentation.cycler

import androidx.recyclerview.widget.RecyclerView

/**
 * The base class of the cycler module: a list that is set up on a RecyclerView, then updated.
 */
abstract class BaseCycler<T> {
    abstract fun setup(recyclerView: RecyclerView): BaseCycler<T>

    abstract fun update(data: List<T>)
}
