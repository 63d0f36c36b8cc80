package com.dalvirex.mybodytransform.userdetail.presentation

/** The result code the server gives a call that did what was asked. */
internal const val SUCCESS_CODE = "200"

/** Whether a wizard call's answer carries the success code; message is the server's text for it. */
@Suppress("UNUSED_PARAMETER")
internal fun isSuccessResponse(code: String?, message: String?): Boolean = code == SUCCESS_CODE
