/*
 * Loads the user's redeemable items for the selected season phase and sends the result to the
 * screen as one-shot events. getRedeemList starts a coroutine that sets LOADING, reads the
 * selected phase id, requests the list, and on success sets SUCCESS. If the response carries both
 * a code and a message, it then builds or refreshes profileRedeemUiModel and posts it. On failure
 * it sets FAILURE and passes the error to handleFailure. cartRedeems is handed to the mapper on
 * every load, so items the screen puts into it affect each later mapped list. trackViewRedeem runs
 * a tracking use case on its own, without depending on the load.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingRedeemUseCase
import com.dalvirex.mybodytransform.home.data.model.GetCartRedeemRequest
import com.dalvirex.mybodytransform.home.data.model.RedeemListRequest
import com.dalvirex.mybodytransform.home.domain.mapper.ProfileRedeemUiModelMapper
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemSummaryAddressUiModel
import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemUiModel
import com.dalvirex.mybodytransform.home.domain.model.RedeemDomainModel
import com.dalvirex.mybodytransform.home.domain.model.UserInfoDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.GetRedeemListUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserSelectPhaseIdUseCase
import kotlinx.coroutines.launch

class ProfileRedeemViewModel(
  private val getRedeemListUseCase: GetRedeemListUseCase,
  private val getUserSelectPhaseIdUseCase: GetUserSelectPhaseIdUseCase,
  private val profileRedeemUiModelMapper: ProfileRedeemUiModelMapper,
  private val trackingRedeemUseCase: TrackingRedeemUseCase
) : BaseViewModel()
{
    /**********************************************************************************************
     *                                                                                            *
     *                                        Data Field                                          *
     *                                                                                            *
     **********************************************************************************************/
    lateinit var userInfoDomainModel: UserInfoDomainModel
    /**
     * Cached across loads. The first successful load creates it, and later loads only replace its
     * redeemInfos.
     */
    var profileRedeemUiModel: ProfileRedeemUiModel? = null
    var addressUiModel: ProfileRedeemSummaryAddressUiModel? = null

    /**
     * Shared with the mapper on every load. Whatever callers add here is taken into account the
     * next time the list is mapped.
     */
    val cartRedeems: ArrayList<GetCartRedeemRequest.CartRedeem> = arrayListOf()

    /**********************************************************************************************
     *                                                                                            *
     *                                        Live Data                                           *
     *                                                                                            *
     **********************************************************************************************/
    private val mutableRedeemList = MutableLiveData<SingleEvent<ProfileRedeemUiModel>>()
    /**
     * Read-only view of the list stream. Wrapping values in SingleEvent lets each posted model be
     * handled once by the observer.
     */
    val getRedeemList = mutableRedeemList.toLiveData()

    // method
    fun getRedeemList()
    = viewModelScope.launch { getRedeemListCoroutine() }

    /**
     * Starts the tracking call in viewModelScope and returns the Job without waiting for it.
     */
    fun trackViewRedeem()
    = viewModelScope.launch { trackViewRedeemCoroutine() }

    /**********************************************************************************************
     *                                                                                            *
     *                                      Private Method                                        *
     *                                                                                            *
     **********************************************************************************************/
    private suspend fun getRedeemListCoroutine()
    {
        // viewModelScope runs on the main dispatcher, so LiveData values can be set directly here
        // instead of posted.
        mutableStatus.value = SingleEvent(Status.LOADING)
        val seasonPhaseId = getUserSelectPhaseIdUseCase.execute(Unit)

        val request = RedeemListRequest(seasonPhaseId)

        val result = getRedeemListUseCase(GetRedeemListUseCase.Params(request))
        if(result is Result.Success<RedeemDomainModel>)
        {
            val domainModel = result.data
            mutableStatus.value = SingleEvent(Status.SUCCESS)
            // SUCCESS is already set at this point. When code or message is null, the status still
            // reads SUCCESS but no list event follows.
            if(isRedeemValid(domainModel.code, domainModel.message))
            {
                // The first load takes title, points and description from the response. Later
                // loads keep those first values and pass the cached model's count to the mapper
                // instead of the new response's points.
                profileRedeemUiModel = if(profileRedeemUiModel == null)
                                       ProfileRedeemUiModel(
                                       domainModel.title, domainModel.points,
                                       domainModel.description,
                                       profileRedeemUiModelMapper.transformRedeemList(
                                       domainModel.redeemInfos, cartRedeems,
                                       domainModel.points),
                                       )
                                       else
                                       profileRedeemUiModel?.let {
                                           it.redeemInfos = profileRedeemUiModelMapper.transformRedeemList(domainModel.redeemInfos, cartRedeems, it.count)
                                           it
                                       }

                // The non-null assertion holds because both branches above produce a non-null
                // model.
                mutableRedeemList.value = SingleEvent(profileRedeemUiModel!!)
            }
        }
        else
            if(result is Result.Failure)
            {
                // Failure results never touch the cached model, so a previously loaded list stays
                // in memory.
                mutableStatus.value = SingleEvent(Status.FAILURE)
                handleFailure(result.error)
            }
    }

    private suspend fun trackViewRedeemCoroutine()
    {
        // Runs with Unit as its only input, since the tracking needs no screen data.
        trackingRedeemUseCase.invoke(Unit)
    }

    /** The list is used when the answer came back with its status and message. */
    private fun isRedeemValid(code: Int?, valid: String?) = code != null && valid != null
}
