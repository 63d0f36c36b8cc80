/*
 * Turns an Exception into an ErrorModel only by delegating to BaseErrorMapper's transform, with no
 * handling of its own.
 */
package com.dalvirex.mybodytransform.login.mapper

import com.dalvirex.core.presentation.data.BaseErrorMapper
import com.dalvirex.core.presentation.data.ErrorModel

class ReqLoginErrorMapper : BaseErrorMapper() {
    override fun transform(exception: Exception): ErrorModel {
        return super.transform(exception)
    }
}
