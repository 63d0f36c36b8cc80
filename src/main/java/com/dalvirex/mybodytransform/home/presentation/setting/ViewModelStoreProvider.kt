/*
 * Supplies the given activity's view model store each time it is invoked.
 */
package com.dalvirex.mybodytransform.home.presentation.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore
}
