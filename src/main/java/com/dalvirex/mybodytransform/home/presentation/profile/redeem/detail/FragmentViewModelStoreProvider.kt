package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreProvider(
    private val ownerProvider: kotlin.jvm.functions.Function0<org.koin.androidx.viewmodel.ViewModelOwner>
): kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // An owner of the owner's ViewModelStore, resolved anew each call.
        return ownerProvider().store.let { ViewModelStoreOwner { it } }
    }
}
