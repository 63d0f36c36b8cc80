/*
 * A builder for a plain DialogFactory under this package, with every BaseBuilder setter.
 */
package com.dalvirex.core.presentation.view.dialog

import android.content.Context
import com.dalvirex.core.presentation.view.DialogFactory

class AlertDialogBuilder(context: Context?) : DialogFactory.DialogBuilder(context)
