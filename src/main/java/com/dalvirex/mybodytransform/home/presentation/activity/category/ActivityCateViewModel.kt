/*
 * Backs the activity category screens: it sends analytics events, loads an event's activity detail
 * and adds a new detail with an optional uploaded image. uploadActivityImage runs in order: it
 * copies the picked file into the cache, uploads that copy, then sends the add request with the
 * returned server path. getActivityDetail keeps a copy of the returned list and publishes the
 * whole model through getState. Both requests report progress through the shared status value and
 * pass any Result.Failure to handleFailure.
 */
package com.dalvirex.mybodytransform.home.presentation.activity.category

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.usecase.UploadFileUseCase
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.FileUtils
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingActivityCategoryUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingActivityDetailUseCase
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingActivityUploadUseCase
import com.dalvirex.mybodytransform.home.data.model.ActivityDetailRequest
import com.dalvirex.mybodytransform.home.data.model.AddActivityDetailRequest
import com.dalvirex.mybodytransform.home.domain.model.ActivityDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.AddActivityDetailUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetActivityDetailUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class ActivityCateViewModel(
    private val context: Context,
    private val uploadFileUseCase: UploadFileUseCase,
    private val getActivityDetailUseCase: GetActivityDetailUseCase,
    private val addActivityDetailUseCase: AddActivityDetailUseCase,
    private val trackingActivityCategoryUseCase: TrackingActivityCategoryUseCase,
    private val trackingActivityDetailUseCase: TrackingActivityDetailUseCase,
    private val trackingActivityUploadUseCase: TrackingActivityUploadUseCase
) : BaseViewModel() {

    /**
     * Replaced, not changed in place, on each successful getActivityDetail, and stays empty until
     * the first one.
     */
    var activityCateDetailList: ArrayList<ActivityDetailDomainModel.ActivityCateDetailDomainModel> =
        ArrayList()


    /**
     * Gets a new SingleEvent only after the add request succeeds and passes validate, not after
     * the upload step alone.
     */
    private val _uploadActivityImageState = MutableLiveData<SingleEvent<Unit>>()
    val uploadActivityImageState: LiveData<SingleEvent<Unit>> =
        _uploadActivityImageState.toLiveData()

    private val _getState = MutableLiveData<ActivityDetailDomainModel>()
    val getState: LiveData<ActivityDetailDomainModel> = _getState.toLiveData()

    /**
     * Each tracking call runs in its own coroutine, and the returned Job lets the caller wait for
     * it or cancel it.
     */
    fun trackViewActivityCategory(): Job = viewModelScope.launch {
        trackingActivityCategoryUseCase(Unit)
    }

    fun trackViewActivityDetail(): Job = viewModelScope.launch {
        trackingActivityDetailUseCase(Unit)
    }

    fun trackViewActivityUpload(): Job = viewModelScope.launch {
        trackingActivityUploadUseCase(Unit)
    }

    private var fileName = "/imageCache_activity.jpg"

    fun uploadActivityImage(
        eventId: String,
        dataTypeId: Int,
        path: String
    ): Job = viewModelScope.launch {
        // LOADING is set before either request, so it covers both the upload and the add step.
        status.value = SingleEvent(Status.LOADING)
        // Stays empty when no path is given, so the add request is sent with an empty image path
        // and no upload takes place.
        var imagePath = ""
        // UPLOAD FILE
        if (path.isNotEmpty()) {
            // The name uses whole seconds since the epoch: 1700000000123 ms becomes
            // "/imageCache_1700000000.jpg".
            val fileName = "/imageCache_${System.currentTimeMillis() / 1000}.jpg"

            // The upload reads this cached copy rather than the path it was given.
            val fileDir =
                FileUtils.copyToCache(context, path, fileName)
            when (val result =
                uploadFileUseCase(UploadFileUseCase.FileUploadParams(fileDir))) {
                is Result.Success ->
                    if (validate(result.data.code, result.data.message)) {
                        // This server path, not the local file, is what the add request stores.
                        imagePath = result.data.data.path
                        Timber.d("imagePath: $imagePath")
                    } else {
                        // A refused upload stops here too, before the detail is added.
                        handleFeatureError(result.data.message)
                        return@launch
                    }
                is Result.Failure -> {
                    // Returning here means a failed upload never reaches the add request, so no
                    // detail is created without its image.
                    status.value = SingleEvent(Status.FAILURE)
                    handleFailure(result.error)
                    return@launch
                }
            }
        }
        // ADD ACTIVITY DETAIL
        when (val result =
            addActivityDetailUseCase(
                AddActivityDetailUseCase.Params(
                    AddActivityDetailRequest(
                        eventId,
                        AddActivityDetailRequest.Info(dataTypeId, "", imagePath)
                    )
                )
            )) {
            is Result.Success -> {
                // validate only checks that code and message are not null; it does not look at
                // their values.
                if (validate(result.data.code, result.data.message)) {
                    status.value = SingleEvent(Status.SUCCESS)
                    _uploadActivityImageState.value = SingleEvent(Unit)
                }
            }
            is Result.Failure -> {
                // A transport failure sets FAILURE, while a response that fails validate leaves
                // status unchanged.
                status.value = SingleEvent(Status.FAILURE)
                handleFailure(result.error)
            }
        }
    }

    fun getActivityDetail(eventId: String): Job = viewModelScope.launch {
        when (val result = getActivityDetailUseCase(
            GetActivityDetailUseCase.Params(
                ActivityDetailRequest(
                    eventId
                )
            )
        )) {
            is Result.Success -> {
                // The result is only used when validate passes; otherwise the list, getState and
                // status are all left as they were.
                if (validate(result.data.code, result.data.message)) {
                    status.value = SingleEvent(Status.SUCCESS)
                    // Copying into a new ArrayList keeps later changes to this field separate from
                    // the list held in result.data.
                    activityCateDetailList = ArrayList(result.data.list)
                    _getState.value = result.data
                }
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleFailure(result.error)
            }
        }
    }

    /** A response is used when every value it is checked by came back. */
    private fun validate(vararg values: Any?) = values.all { it != null }
}
