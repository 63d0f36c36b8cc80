package com.dalvirex.core.presentation.view

import android.content.Context

/** A two-button DialogFactory dialog; callers keep it to dismiss it from the button actions. */
class DialogConfirmCustom : DialogFactory() {

    open class Builder(context: Context?) : BaseBuilder<DialogConfirmCustom, Builder>(context, DialogConfirmCustom())

    class DialogConfirmCustomBuilder(context: Context?) : Builder(context)
}
