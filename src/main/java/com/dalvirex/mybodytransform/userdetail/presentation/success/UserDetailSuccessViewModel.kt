package com.dalvirex.mybodytransform.userdetail.presentation.success

import com.dalvirex.core.presentation.viewmodel.BaseViewModel

/** The success screen loads nothing; it only carries the base status and error events. */
class UserDetailSuccessViewModel : BaseViewModel()
