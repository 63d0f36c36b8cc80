/*
 * Checks the shirt-text quota first and only then saves the text into the stored request,
 * answering with one of two one-shot events: quota full or saved.
 */
package com.dalvirex.mybodytransform.userdetail.presentation.shirttext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.data.Result
import com.dalvirex.core.presentation.domain.invoke
import com.dalvirex.core.presentation.extensions.toLiveData
import com.dalvirex.core.presentation.state.Status
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.core.presentation.viewmodel.SingleEvent
import com.dalvirex.mybodytransform.userdetail.presentation.isSuccessResponse
import com.dalvirex.mybodytransform.userdetail.usecase.CheckQuotaShirtTextUseCase
import com.dalvirex.mybodytransform.userdetail.usecase.SaveShirtTextRequestUseCaseImpl
import kotlinx.coroutines.launch

/**
 * The shirt text step: the text is saved only while the shirt-text quota is not full (the quota
 * check's data is "true" once it is).
 */
class UserDetailSelectShirtTextViewModel(
    private val checkQuotaShirtTextUseCase: CheckQuotaShirtTextUseCase,
    private val saveShirtTextRequestUseCase: SaveShirtTextRequestUseCaseImpl,
) : BaseViewModel() {

    private val _saveState = MutableLiveData<SingleEvent<Unit>>()
    val saveState = _saveState.toLiveData()

    private val _showDialogQuotaFull = MutableLiveData<SingleEvent<Unit>>()
    val showDialogQuotaFull = _showDialogQuotaFull.toLiveData()

    fun saveShirtText(shirtText: String) = viewModelScope.launch {
        status.value = SingleEvent(Status.LOADING)
        // The quota check takes no params and is asked afresh on each save, so a quota that fills
        // between visits is still caught.
        when (val result = checkQuotaShirtTextUseCase()) {
            is Result.Success -> {
                status.value = SingleEvent(Status.SUCCESS)
                // Any code other than SUCCESS_CODE ends the call here with status already SUCCESS
                // and no event, so the screen neither moves nor warns.
                if (!isSuccessResponse(result.data.code, result.data.message)) return@launch
                // toBoolean ignores case and treats null as false: "true" or "TRUE" shows the full
                // dialog, while null, "false" or "yes" saves the text.
                if (result.data.data.toBoolean()) {
                    _showDialogQuotaFull.value = SingleEvent(Unit)
                } else {
                    // The save is a direct execute call, so it sets no status of its own.
                    saveShirtTextRequestUseCase.execute(SaveShirtTextRequestUseCaseImpl.Params(shirtText))
                    _saveState.value = SingleEvent(Unit)
                }
            }
            is Result.Failure -> {
                status.value = SingleEvent(Status.FAILURE)
                handleError(result.error)
            }
        }
    }
}
