/*
 * Loads the news list on demand, reports progress through the inherited status LiveData, and
 * publishes an accepted result as a SingleEvent. getNewsList sets LOADING, calls the use case, and
 * on success passes the model on only when both its items and code are non-null. On failure it
 * sets FAILURE. A success with a null list or null code leaves status at LOADING and publishes
 * nothing.
 */
package com.dalvirex.mybodytransform.home.presentation.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.domain.model.NewsListDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.GetNewsListUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewsViewModel(
    private val getNewsListUseCase: GetNewsListUseCase
) : BaseViewModel() {

    private val stateMutable = MutableLiveData<SingleEvent<NewsListDomainModel>>()

    val getState: LiveData<SingleEvent<NewsListDomainModel>> = stateMutable.toLiveData()

    fun getNewsList(): Job = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        when (val result = getNewsListUseCase(Unit)) {
            is Result.Success -> {
                val domainModel = result.data
                // Status is set to SUCCESS before the data is posted, so status observers are
                // updated first.
                if (checkNewsList(domainModel.items, domainModel.code)) {
                    status.value = SingleEvent(Status.SUCCESS)
                    stateMutable.value = SingleEvent(domainModel)
                }
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
            }
        }
    }

    /** A response is used when its list and code came back. */
    private fun checkNewsList(items: List<*>?, code: Int?) = items != null && code != null
}
