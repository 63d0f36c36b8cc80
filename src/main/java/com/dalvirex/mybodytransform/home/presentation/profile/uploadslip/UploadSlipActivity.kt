package com.dalvirex.mybodytransform.home.presentation.profile.uploadslip

import com.dalvirex.core.presentation.activity.BaseActivity
import com.dalvirex.mybodytransform.home.R

/** Hosts UploadSlipFragment, which finishes this activity when it is done. */
class UploadSlipActivity : BaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_upload_slip
}
