/*
 * Loads one news item through the use case on the view model's coroutine scope and reports the
 * outcome as one-shot events. A LOADING status goes out first, then either a SUCCESS status
 * followed by the item on showContent, or a FAILURE status followed by BaseViewModel's failure
 * handling. Callers start a load with getNewsDetail and observe both status and showContent.
 */
package com.dalvirex.mybodytransform.home.presentation.news.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.domain.model.NewsDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.GetNewsDetailUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewsDetailViewModel(
    private val getNewsDetailUseCase: GetNewsDetailUseCase
) : BaseViewModel() {

    /**
     * Only this class writes here; observers get the read-only showContent view.
     */
    private val _showContent = MutableLiveData<SingleEvent<NewsDetailDomainModel>>()
    val showContent: LiveData<SingleEvent<NewsDetailDomainModel>> = _showContent.toLiveData()

    /**
     * The launched Job is returned so a caller can cancel or join the load; viewModelScope cancels
     * it when the view model is cleared.
     */
    fun getNewsDetail(newsId: String): Job = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        when (val result = getNewsDetailUseCase(GetNewsDetailUseCase.Params(newsId))) {
            is Result.Success -> {
                // SUCCESS and the content are published only when isValid accepts the returned
                // status and message; otherwise nothing further is emitted.
                if (isValid(result.data.code, result.data.message)) {
                    // Status is set before the content, so an observer of status sees SUCCESS
                    // before the item arrives.
                    status.value = SingleEvent(Status.SUCCESS)
                    _showContent.value = SingleEvent(result.data)
                }
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                // FAILURE is published first, then the exception goes to the base class's
                // handleFailure.
                handleFailure(result.exception)
            }
        }
    }

    /** The detail is shown when the answer came back with both of them. */
    private fun isValid(code: Int?, message: String?) = code != null && message != null
}
