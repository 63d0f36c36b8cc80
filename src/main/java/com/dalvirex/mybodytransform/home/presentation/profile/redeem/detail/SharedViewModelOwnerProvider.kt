package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

class SharedViewModelOwnerProvider(
    private val fragment: androidx.fragment.app.Fragment
): kotlin.jvm.functions.Function0<org.koin.androidx.viewmodel.ViewModelOwner> {
    override fun invoke(): org.koin.androidx.viewmodel.ViewModelOwner {
        // Owner is the hosting activity, so fragments share the ViewModel. requireActivity throws
        // when detached.
        val activity = fragment.requireActivity()
        return org.koin.androidx.viewmodel.ViewModelOwner.from(activity, activity)
    }
}
