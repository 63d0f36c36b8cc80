/*
 * Loads a user's team info through the use case and publishes it as a list of UI sections, while
 * reporting progress on the status stream inherited from BaseViewModel. getTeamInfo sets LOADING,
 * then either checks the id and name and posts SUCCESS followed by the mapped sections, or posts
 * FAILURE and passes the exception to handleError. The mapper turns one domain model into five
 * section models in a fixed order. A separate call records a profile-view tracking event.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.member

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingProfileMemberUseCase
import com.dalvirex.mybodytransform.home.domain.mapper.TeamInfoUiModelMapper
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.model.TeamInfoUiModel
import com.dalvirex.mybodytransform.home.domain.usecase.GetTeamInfoUseCase
import kotlinx.coroutines.launch

class ProfileMemberViewModel(
    private val context: Context,
    private val getTeamInfoUseCase: GetTeamInfoUseCase,
    private val mapper: TeamInfoUiModelMapper,
    private val trackingProfileMemberUseCase: TrackingProfileMemberUseCase
) : BaseViewModel() {

    /**
     * Only this class writes the backing holder; observers get the read-only getTeamInfo view,
     * with each list wrapped in a SingleEvent.
     */
    private val _getTeamInfo = MutableLiveData<SingleEvent<List<TeamInfoUiModel>>>()
    val getTeamInfo: LiveData<SingleEvent<List<TeamInfoUiModel>>> = _getTeamInfo.toLiveData()

    /**
     * LOADING is posted before the use case is called, so the view sees it while the call
     * suspends.
     */
    fun getTeamInfo(userId: String) = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        when (val result = getTeamInfoUseCase(GetTeamInfoUseCase.Params(userId))) {
            is Result.Success -> {
                // An id of "" or null fails this check, but a name of "" passes because only null
                // is rejected.
                if (isValidTeamInfo(result.data.id, result.data.name)) {
                    status.value = SingleEvent(Status.SUCCESS)
                    // SUCCESS is posted before the list, so status observers are notified first.
                    _getTeamInfo.value = SingleEvent(transformUiModel(result.data))
                }
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.exception)
            }
        }
    }

    /**
     * Launched without awaiting a result; the use case takes Unit as its parameter.
     */
    fun trackViewProfileMember() = viewModelScope.launch {
        trackingProfileMemberUseCase(Unit)
    }

    /**
     * List order sets the section order: score, information, activities, events, products, one
     * entry per mapper call.
     */
    private fun transformUiModel(domainModel: TeamInfoDomainModel): List<TeamInfoUiModel> {
        return listOf(
            mapper.transformScore(domainModel),
            mapper.transformInformation(domainModel),
            mapper.transformTeamActivityList(domainModel),
            mapper.transformTeamEventList(domainModel),
            mapper.transformTeamProductList(domainModel)
        )
    }

    /** Team info is used when it names the team. */
    private fun isValidTeamInfo(id: String?, name: String?) = !id.isNullOrEmpty() && name != null
}
