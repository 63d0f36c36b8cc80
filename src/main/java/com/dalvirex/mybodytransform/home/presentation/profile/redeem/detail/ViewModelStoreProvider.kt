/*
 * Returns the ViewModelStore of whichever owner the wrapped provider supplies, looked up again on
 * every invoke call.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

class ViewModelStoreProvider(
    private val ownerProvider: kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStoreOwner>
): kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return ownerProvider().viewModelStore
    }
}
