/*
 * Sends contact screen analytics through two use cases. Each call is launched in viewModelScope,
 * so it is cancelled with the view model and returns its Job.
 */
package com.dalvirex.mybodytransform.home.presentation.setting.contactus

import androidx.lifecycle.viewModelScope
import com.dalvirex.core.presentation.analytics.TSClickTarget
import com.dalvirex.core.presentation.viewmodel.BaseViewModel
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickContactUs
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingContactUsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContactUsViewModel(
        private val trackingContactUsUseCase: TrackingContactUsUseCase,
        private val trackClickContactUs: TrackClickContactUs
): BaseViewModel() {

    fun trackViewContactUs(): Job = viewModelScope.launch {
        trackingContactUsUseCase(Unit)
    }

    fun trackClickContactUs(type: String): Job = viewModelScope.launch {
        // Any type other than "line", including "facebook", is recorded as the Facebook target.
        val target = if (type == "line") TSClickTarget.CONTACT_US_LINE else TSClickTarget.CONTACT_US_FACEBOOK
        trackClickContactUs(TrackClickContactUs.ClickParams(target))
    }
}
