package com.dalvirex.mybodytransform.userdetail.presentation.usertype

/**
 * Same shape as SelectTypeNavigationHandler, but routes to navigateToProfile instead.
 */
internal class ProfileNavigationHandler(private val fragment : UserDetailSelectUserTypeFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.navigateToProfile()
    }
}
