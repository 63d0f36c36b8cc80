package com.dalvirex.core.presentation.view

import android.content.Context

/** A DialogFactory dialog with an icon beside its title. */
class DialogIconCustom : DialogFactory() {

    class Builder(context: Context?) : BaseBuilder<DialogIconCustom, Builder>(context, DialogIconCustom())
}
