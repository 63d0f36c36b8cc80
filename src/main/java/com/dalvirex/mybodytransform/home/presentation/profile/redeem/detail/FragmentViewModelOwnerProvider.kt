/*
 * Supplies a Koin ViewModelOwner scoped to this fragment, which serves as both the store owner and
 * the state registry owner.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem.detail

class FragmentViewModelOwnerProvider(
    private val fragment: androidx.fragment.app.Fragment
): kotlin.jvm.functions.Function0<org.koin.androidx.viewmodel.ViewModelOwner> {
    override fun invoke(): org.koin.androidx.viewmodel.ViewModelOwner {
        return org.koin.androidx.viewmodel.ViewModelOwner.from(fragment, fragment)
    }
}
