/*
 * Adapts a Koin ViewModelOwner supplier into a ViewModelStoreOwner. It resolves the owner on each
 * call and exposes only that owner's store.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProvider: kotlin.jvm.functions.Function0<org.koin.androidx.viewmodel.ViewModelOwner>
): kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider().store.let { ViewModelStoreOwner { it } }
    }
}
