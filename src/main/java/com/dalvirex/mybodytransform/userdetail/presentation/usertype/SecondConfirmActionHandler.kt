package com.dalvirex.mybodytransform.userdetail.presentation.usertype

/**
 * Same shape as ConfirmActionHandler, but routes to onSecondConfirmed instead.
 */
internal class SecondConfirmActionHandler(private val fragment : UserDetailSelectUserTypeFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.onSecondConfirmed()
    }
}
