/*
 * Holds one event's body information for editing and sending. getEventDetail loads the event,
 * preferring a draft saved in SharedPreferences under a key built from the event id, and update
 * publishes it together with whether submit may be pressed. setImage edits entries of that same
 * object in place and rewrites the draft. addEventDetail uploads local photos, swaps in their
 * server url, sends everything through the mapper and removes the draft. getEventDetail must run
 * first, because it sets the id and the detail the other methods use, and getUserInfo decides
 * whether calculateEvent emits a level.
 */
package com.dalvirex.mybodytransform.home.presentation.information.upload

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.domain.usecase.UploadFileUseCase
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.FileUtils
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingInformationUploadUseCase
import com.dalvirex.mybodytransform.home.data.model.CalculateEventRequest
import com.dalvirex.mybodytransform.home.data.model.EventDetailRequest
import com.dalvirex.mybodytransform.home.domain.model.EventDetailDomainModel
import com.dalvirex.mybodytransform.home.domain.usecase.AddEventDetailUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.CalculateEventUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetEventDetailUseCase
import com.dalvirex.mybodytransform.home.domain.usecase.GetUserInfoUseCase
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Body information of one event: the categories with their values and photos, edited entry by
 * entry and kept as a draft until sent; photos taken on the device are uploaded on submit.
 */
class InformationUploadViewModel(
    private val context: Context,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getEventDetailUseCase: GetEventDetailUseCase,
    private val addEventDetailUseCase: AddEventDetailUseCase,
    private val uploadFileUseCase: UploadFileUseCase,
    private val mapper: EventDetailRequestMapper,
    private val calculateEventUseCase: CalculateEventUseCase,
    private val trackingInformationUploadUseCase: TrackingInformationUploadUseCase,
    private val gson: Gson,
    private val sharePrefs: SharePrefs
) : BaseViewModel() {

    /**
     * This is empty until getEventDetail sets it, and draftKey reads it.
     */
    private var eventId = ""
    /**
     * This is false until getUserInfo succeeds, and calculateEvent emits a level only when it is
     * true.
     */
    private var isProfessional = false

    private val _eventDetail = MutableLiveData<EventDetailDomainModel>()
    val eventDetail: LiveData<EventDetailDomainModel> = _eventDetail.toLiveData()

    private val _isSubmitEnabled = MutableLiveData<Boolean>()
    val isSubmitEnabled: LiveData<Boolean> = _isSubmitEnabled.toLiveData()

    private val _submitSuccessMessage = MutableLiveData<SingleEvent<String>>()
    val submitSuccessMessage: LiveData<SingleEvent<String>> = _submitSuccessMessage.toLiveData()

    private val _professionalLevel = MutableLiveData<SingleEvent<String>>()
    val professionalLevel: LiveData<SingleEvent<String>> = _professionalLevel.toLiveData()

    /**
     * Professional means the selected ticket has professionalType 1. With no selected ticket this
     * is false, and a failed call leaves the previous value.
     */
    fun getUserInfo(): Job = viewModelScope.launch {
        (getUserInfoUseCase() as? Result.Success)?.let { result ->
            isProfessional = result.data.tickets.firstOrNull { it.isSelected }?.professionalType == 1
        }
    }

    /** A draft kept for this event replaces the server's copy until the event is sent. */
    fun getEventDetail(eventId: String): Job = viewModelScope.launch {
        // The id is stored first so that draftKey below refers to this event.
        this@InformationUploadViewModel.eventId = eventId
        status.value = SingleEvent(Status.LOADING)
        when (val result = getEventDetailUseCase(GetEventDetailUseCase.Params(EventDetailRequest(eventId)))) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                // A draft is used only when visible is not true, that is false or null, so for an
                // event already sent the server copy wins. For example, visible null with a saved
                // draft shows the draft.
                val draft = sharePrefs.sharedPreferences.getString(draftKey(), null)
                    ?.takeIf { result.data.visible != true }
                    ?.let { gson.fromJson(it, EventDetailDomainModel::class.java) }
                update(draft ?: result.data)
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.error)
            }
        }
    }

    fun trackViewInformationUpload(): Job = viewModelScope.launch { trackingInformationUploadUseCase(Unit) }

    /** Sets the value (when given) and the photo of one entry, and keeps the draft. */
    fun setImage(catePos: Int, typePos: Int, value: String?, path: String?) {
        val detail = _eventDetail.value ?: return
        // Positions are matched against ids, not list indexes. If none match, nothing changes and
        // no draft is written.
        findItem(detail, catePos, typePos)?.let { item ->
            value?.let { item.value = it }
            path?.let { item.imagePath = it }
            // The whole detail is saved as JSON, so the draft keeps every entry's value and path;
            // apply writes it in the background.
            sharePrefs.sharedPreferences.edit().putString(draftKey(), gson.toJson(detail)).apply()
            // The same object is published again so that observers and the submit flag see the
            // in-place change.
            update(detail)
        }
    }

    /**
     * An empty path counts as no image and gives null.
     */
    fun getImageUrl(catePos: Int, typePos: Int): String? =
        _eventDetail.value?.let { findItem(it, catePos, typePos) }?.imagePath?.takeIf { it.isNotEmpty() }

    /** The event was already sent once. */
    fun isResubmit() = _eventDetail.value?.visible == true

    /** The server's text for confirming the submission. */
    fun getConfirmDesc() = _eventDetail.value?.category.orEmpty()

    fun calculateEvent(eventId: String): Job = viewModelScope.launch {
        when (val result = calculateEventUseCase(CalculateEventUseCase.Params(CalculateEventRequest(eventId)))) {
            is Result.Success -> if (isProfessional && result.data.level.isNotEmpty()) {
                _professionalLevel.value = SingleEvent(result.data.level)
            }
            is Result.Failure -> handleError(result.error)
        }
    }

    /**
     * Uploads the photos taken on the device (not yet on the server), then sends the event; the
     * draft is dropped once the server has it.
     */
    fun addEventDetail(eventId: String): Job = viewModelScope.launch {
        // With nothing loaded, the call returns without changing status.
        val detail = _eventDetail.value ?: return@launch
        status.value = SingleEvent(Status.LOADING)
        // Local photos are those whose path is non-empty and does not start with "http", and each
        // is uploaded in turn. A path on device storage is uploaded, while a server url is
        // skipped.
        for (item in detail.sections.flatMap { it.items }.filter { it.imagePath.isNotEmpty() && !it.imagePath.startsWith("http") }) {
            // Before upload the photo is copied into the cache under a name taken from the current
            // time.
            val file = FileUtils.copyToCache(context, item.imagePath, "/imageCache_${System.currentTimeMillis()}.jpg")
            when (val result = uploadFileUseCase(UploadFileUseCase.FileUploadParams(file))) {
                is Result.Success -> {
                    // unit takes the server path, which the mapper sends, and imagePath takes the
                    // url, so an item already uploaded is skipped on a retry after a later
                    // failure.
                    item.unit = result.data.data.path
                    item.imagePath = result.data.data.url
                }
                is Result.Failure -> return@launch fail(result)
            }
        }
        // This is reached only when every local photo has uploaded, because one failure above
        // stops the loop and skips the send.
        when (val result = addEventDetailUseCase(AddEventDetailUseCase.Params(mapper.transform(eventId, detail.sections)))) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                // The draft is removed only after the server has accepted the event.
                sharePrefs.sharedPreferences.edit().remove(draftKey()).apply()
                _submitSuccessMessage.value = SingleEvent(result.data.message)
            }
            is Result.Failure -> fail(result)
        }
        // This runs after the send, whether it succeeded or failed, so the screen shows the server
        // urls now stored in the items.
        update(detail)
    }

    /**
     * Submit is enabled only when there is at least one category and every entry has a photo; a
     * category with no items does not block it. For example, two categories with one entry that
     * has an empty path give false.
     */
    private fun update(detail: EventDetailDomainModel) {
        _eventDetail.value = detail
        _isSubmitEnabled.value = detail.sections.isNotEmpty() &&
            detail.sections.all { cate -> cate.items.all { it.imagePath.isNotEmpty() } }
    }

    private fun findItem(detail: EventDetailDomainModel, catePos: Int, typePos: Int) =
        detail.sections.firstOrNull { it.id == catePos }?.items?.firstOrNull { it.typeId == typePos }

    /**
     * There is one draft per event id.
     */
    private fun draftKey() = "EVENT_DETAIL_DRAFT_$eventId"

    private fun fail(result: Result.Failure) {
        status.value = SingleEvent(Status.FAILURE)
        handleError(result.error)
    }
}
